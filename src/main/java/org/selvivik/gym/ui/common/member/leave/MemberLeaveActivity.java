/*
 * Lists a member's leave records and their remaining leave days, and lets users of type 1 open the
 * add-leave screen. The base recycler activity drives loading through onRefresh, which fetches the
 * records and the remaining day count in a single request. The list is replaced as a whole on each
 * load, and paging is switched off. When the add screen returns RESULT_OK, the list reloads
 * itself.
 */
package org.selvivik.gym.ui.common.member.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.old.BaseRecyclerActivity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberLeaveAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.MemberLeave;
import org.selvivik.gym.utils.AppPreferences;

public class MemberLeaveActivity extends BaseRecyclerActivity<MemberLeave> {
    private int memberId;
    private TextView amountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // memberId is read before super.onCreate so that it is already set if the base class's
        // setup starts a refresh.
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MemberLeaveAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_leave;
    }

    @Override
    public void initViews() {
        // amountText is bound before the base initViews runs, so it exists by the time any load
        // can fill it in.
        amountText = (TextView) findViewById(R.id.memberLeaveAmount);
        super.initViews();
    }

    @Override
    public void initMenu() {
        setTitle2("请假");
        setNavigationIcon(R.drawable.return_back);
        // The add menu item appears only for user type 1, and onMenuOneClick repeats the same
        // check.
        if (AppPreferences.getUserType(this) == 1) {
            setMenuOneTitle("新增");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (AppPreferences.getUserType(this) == 1) {
            // Request code 9001 is passed, but onActivityResult reacts to any RESULT_OK regardless
            // of the code.
            startActivityForResult(new Intent(this, MemberLeaveAddActivity.class)
                    .putExtra("id", memberId), 9001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful save on the add screen ends with RESULT_OK, which reloads both the
            // record list and the remaining-day count.
            autoRefresh();
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // All records come back in one response, so there is no next page to fetch.
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
    }

    @Override
    public void onRefresh() {
        loadLeaveRecords();

    }

    private void loadLeaveRecords() {
        MemberApi2.getMemberLeaveRecord(this, memberId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Refreshing is stopped in both onSuccess and onError so the spinner never stays
                // on.
                setRefreshing(false);
                JSONObject obj = data.optJSONObject("data");
                if (obj != null) {
                    JSONArray array = obj.optJSONArray("record");
                    // optInt falls back to 0 when "surplusDays" is missing, so the label reads as
                    // zero days rather than staying blank.
                    int acDays = obj.optInt("surplusDays");
                    amountText.setText(acDays + "天");
                    // If "record" is absent, the day count still updates but the current list is
                    // left as it was.
                    if (array != null) {
                        try {
                            List<MemberLeave> list = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<MemberLeave>>() {
                            });
                            // Clearing first makes each refresh replace the list instead of
                            // appending duplicates.
                            clearItems();
                            setItems(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                setRefreshing(false);
            }
        });
    }
}
