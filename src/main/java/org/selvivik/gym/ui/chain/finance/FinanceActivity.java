/*
 * Lists finance staff loaded from the chain finance endpoint, and opens the operate-info screen
 * with type 5 either to add an entry or to edit the tapped one. initViews wires the
 * pull-to-refresh and item-child listeners and starts the first load. onRefresh calls refresh,
 * which parses the response's "data" array into Staff objects and passes them to the base class
 * through setData. A RESULT_OK coming back from the operate-info screen starts another refresh, so
 * the list shows the change.
 */
package org.selvivik.gym.ui.chain.finance;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StaffAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.chain.operate.OperateInfoActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class FinanceActivity extends BaseAdapterActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * The add launch and the edit launch share this request code. onActivityResult does not check
     * it, so any RESULT_OK result triggers a refresh.
     */
    private static final int REQUEST_CODE_OPERATE = 0x2329;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new StaffAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("财务");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.add);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        // Unlike onItemChildClick, no staffId extra is put here, and that is the only difference
        // between adding and editing.
        Intent intent = new Intent(this,OperateInfoActivity.class);
        intent.putExtra("type",5);
        startActivityForResult(intent,REQUEST_CODE_OPERATE);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }


    /**
     * Both dividers are attached to the recycler view here, not returned. The cast requires the
     * adapter from createAdapter to implement StickyHeaderAdapter, or it throws.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration((StickyHeaderAdapter) adapter));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        return null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current list as it is.
        if(resultCode==RESULT_OK) {
            startRefreshing();
        }
    }
    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        ChainApi.getFinanceList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                // optJSONArray returns null when "data" is missing or is not an array. That case
                // is reported as a failed load, and setData is not called.
                JSONArray array=res.optJSONArray("data");
                if(array==null) {
                    onLoadFailed();
                    return;
                }
                try {
                    // The array is turned back into text and mapped by the shared Jackson mapper,
                    // one Staff per element. A malformed element fails the whole list.
                    List<Staff> staffs= JsonMapper.getMapper().readValue(array.toString(),new TypeReference<List<Staff>>(){});
                    setData(staffs);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        });
    }




    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the clicked adapter holding Staff items. The staffId extra is what
        // sets an edit apart from the add launch.
        Staff staff= (Staff) adapter.getItem(position);
        Intent intent=new Intent(this,OperateInfoActivity.class);
        intent.putExtra("staffId",staff.getStaffId());
        intent.putExtra("type",5);
        startActivityForResult(intent,REQUEST_CODE_OPERATE);

    }

}
