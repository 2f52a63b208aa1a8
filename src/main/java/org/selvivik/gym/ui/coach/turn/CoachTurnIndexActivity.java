/*
 * Shows the coach transfer home screen: a list of staff rows under a header holding pool and
 * overall counts. initViews binds the views, adds the header and starts a load. refresh() fetches
 * the transfer member list, fills the adapter from data.list, and writes the counts from
 * data.public and data.total into the header labels. Tapping a row or the header's pool button
 * opens the transfer list for that staff id or for id -1, and the search button opens the search
 * screen with type -1. All three use request code 9001, and a RESULT_OK return triggers a fresh
 * load.
 */
package org.selvivik.gym.ui.coach.turn;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.AdviserTurnAdapter;
import org.selvivik.gym.entity.AdviserTurn;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CoachTurnIndexActivity extends BaseAdapterActivity<AdviserTurn> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemChildClickListener {
    /**
     * Header labels are filled on each successful refresh and stay null until initViews inflates
     * the header.
     */
    private TextView publicLabel, totalLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviser_turn_index;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("转客");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdviserTurnAdapter();
    }

    /**
     * Only the search button is bound through the annotation. turnPublicBtn lives in the header
     * added at runtime and gets this same listener in initViews, so both cases reach this switch.
     */
    @OnClick({R.id.turnSearchBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.turnSearchBtn:
                startActivityForResult(new Intent(this, CoachTurnSearchActivity.class).putExtra("type", -1), 9001);
                break;
            case R.id.turnPublicBtn:
                // Passes id -1 together with the pool title in place of a staff id; the opened
                // screen receives the same extra keys a staff row sends.
                startActivityForResult(new Intent(this, CoachTurnActivity.class).putExtra("title", "公共池").putExtra("id", -1), 9001);
                break;
        }
    }

    @Override
    public void initViews() {
        // This bind attaches the search button listener through
        // CoachTurnIndexActivity_ViewBinding.
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        // The labels and pool button are looked up on head rather than on the activity, because
        // they belong to the inflated header and not to the activity layout.
        View head = LayoutInflater.from(this).inflate(R.layout.list_turn_head, null);
        adapter.addHeaderView(head);
        publicLabel = (TextView) head.findViewById(R.id.turnPublicLabel);
        totalLabel = (TextView) head.findViewById(R.id.turnLabel);
        head.findViewById(R.id.turnPublicBtn).setOnClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        CoachApi.getTransferMemberList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A response without a data object leaves the list and the labels as they were.
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        // A missing "list" reads as an empty list. The catch covers only
                        // Jackson read errors.
                        JSONArray list = data.optJSONArray("list");
                        List<AdviserTurn> datas = JsonMapper.getMapper().readValue(list != null ? list.toString() : "[]", new TypeReference<List<AdviserTurn>>() {
                        });
                        setData(datas);
                        JSONObject publicdata = data.optJSONObject("public");
                        if (publicdata != null) {
                            // optInt yields 0 for a missing or non-numeric count, so a partial
                            // object still renders. For example, memberCount 12 with no
                            // overdueCount shows 12 and 0.
                            int memberCount = publicdata.optInt("memberCount");
                            int overdueCount = publicdata.optInt("overdueCount");
                            publicLabel.setText("会员：" + memberCount + "\t过期学员：" + overdueCount);
                        }
                        // The total block is read independently of public, so either one can be
                        // absent without affecting the other or the list.
                        JSONObject totaldata = data.optJSONObject("total");
                        if (totaldata != null) {
                            int courseCount = totaldata.optInt("courseCount");
                            int memberCount = totaldata.optInt("memberCount");
                            int overdueCount = totaldata.optInt("overdueCount");
                            totalLabel.setText("学员：" + courseCount + "人\n会员：" + memberCount + "人\n过期学员：" + overdueCount + "人");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the transfer list for this row's staff, passing the user name as the title and the
        // staff id as id.
        AdviserTurn adviserTurn = this.adapter.getItem(position);
        startActivityForResult(new Intent(this, CoachTurnActivity.class).putExtra("title", adviserTurn.getUserName()).putExtra("id", adviserTurn.getStaffId()), 9001);
    }

    /** Back from a list or search whose members were transferred: the counts show it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) startRefreshing();
    }
}
