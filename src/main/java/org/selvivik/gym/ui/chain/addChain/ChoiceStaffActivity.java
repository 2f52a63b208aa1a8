/*
 * Lists staff fetched from StaffServiceApi.getStaffDepartment in a pull-to-refresh list and
 * returns the phone of the one the user taps. BaseAdapterActivity drives the list: createAdapter
 * supplies a StaffChoiceAdapter, and initViews registers the refresh and item-child-click
 * listeners and starts the first load. Each refresh parses the "data" array into Staff objects
 * with Jackson and replaces the shown rows. Tapping an item child sends that staff member's phone
 * back under the "phone" extra with RESULT_OK, which ChainUpStoreActivity reads.
 */
package org.selvivik.gym.ui.chain.addChain;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StaffChoiceAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.StaffServiceApi;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 选择总帐号电话页面
 */

public class ChoiceStaffActivity extends BaseAdapterActivity<Staff> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    private StaffChoiceAdapter staffAdapter;
    private List<Staff> staffList;

    @Override
    public int getLayoutId() {
        getIntent().getStringExtra("ids");
        getIntent().getStringExtra("string");
        return R.layout.activity_choice_store;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        staffAdapter = new StaffChoiceAdapter();
        return staffAdapter;
    }

    @Override
    public void initViews() {
        TextView tvChoice = (TextView) findViewById(R.id.tvChoice);
        // Base setup runs first; the listeners are then registered and startRefreshing triggers
        // the first load through onRefresh.
        super.initViews();
        findViewById(R.id.rlAll).setVisibility(View.GONE);
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }


    @Override
    public void initMenu() {
        setTitle("总帐号电话");
        setNavigationIcon(R.drawable.return_back);
    }


    @Override
    public void onRefresh() {
        refresh();
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        StaffServiceApi.getStaffDepartment(this, 6, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject json) {
                // A missing array is parsed as an empty list, so the list ends up cleared instead
                // of failing.
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                try {
                    // A parse failure is logged and ends in onLoadFailed.
                    staffList = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Staff>>() {
                    });
                    // clearData before setData makes each refresh replace the rows rather than
                    // append to them.
                    clearData();
                    ChoiceStaffActivity.this.setData(staffList);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes straight into the adapter's items.
        Staff staff = (Staff) adapter.getItem(position);
        Intent intent = new Intent().putExtra("phone", staff.getUserPhone());
        setResult(RESULT_OK, intent);
        finish();
    }
}
