/*
 * Shows one row per staff member for customer transfer, under a header that summarises the public
 * pool and the overall totals, and routes taps to the search or transfer screens. initViews
 * attaches the listeners, adds the header to the adapter and starts the first load. refresh
 * fetches the transfer list and fills both the rows and the two header labels from the same
 * response. A row tap opens TurnActivity for that row's staff id, and the header's public-pool
 * button opens it with id -1.
 */
package org.selvivik.gym.ui.adviser.turn;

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

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.AdviserTurnIndexAdapter;
import org.selvivik.gym.entity.AdviserTurn;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class TurnIndexActivity extends BaseAdapterActivity<AdviserTurn> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemChildClickListener {

    /**
     * Header labels, written by refresh from the "public" and "total" objects of the response.
     */
    private TextView publicLabel, totalLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviser_turn_index;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdviserTurnIndexAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("转客");
        setNavigationIcon(R.drawable.return_back);
    }

    /**
     * Handles two ids: turnSearchBtn through the ButterKnife binding, and turnPublicBtn through
     * the listener set on the header in initViews. Any other id is ignored.
     */
    @Override
    @OnClick({R.id.turnSearchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.turnSearchBtn://转客搜索
                // TurnSearchActivity reads this -1 as its turnType and sends it with every search
                // request.
                startActivity(new Intent(this, TurnSearchActivity.class).putExtra("type", -1));
                break;
            case R.id.turnPublicBtn://公海池
                // The public pool is opened with id -1, whereas a row tap passes a real staff id.
                startActivity(new Intent(this, TurnActivity.class).putExtra("title", "公共池").putExtra("id", -1));
                break;
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);

        //head
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_turn_head, null);
        adapter.addHeaderView(headerView);
        // The header views are looked up on headerView itself, since they are not part of the
        // activity layout.
        publicLabel = (TextView) headerView.findViewById(R.id.turnPublicLabel);
        totalLabel = (TextView) headerView.findViewById(R.id.turnLabel);
        headerView.findViewById(R.id.turnPublicBtn).setOnClickListener(this);

        // The first load starts only after the header exists, because refresh writes into
        // publicLabel and totalLabel.
        startRefreshing();
    }

    private void refresh() {
        AdviserApi.getTransferMemberList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // A response without "data" updates neither the list nor the labels.
                if (data != null) {
                    try {
                        // "list" is parsed with Jackson into AdviserTurn objects. An IOException
                        // here skips setData and both label updates, because they follow in the
                        // same try block.
                        List<AdviserTurn> dataList = JsonMapper.getMapper().readValue(data.optJSONArray("list")
                                                                                            .toString(), new TypeReference<List<AdviserTurn>>() {
                        });
                        setData(dataList);

                        JSONObject publicObj = data.optJSONObject("public");
                        if (publicObj != null) {
                            int cusomerCount = publicObj.optInt("cusomerCount");
                            int overdueCount = publicObj.optInt("overdueCount");
                            // optInt gives 0 for a missing key. For example, cusomerCount 12 and
                            // overdueCount 3 show "资源：12\t过期会员：3".
                            publicLabel.setText("资源：" + cusomerCount + "\t过期会员：" + overdueCount);
                        }

                        JSONObject totalObj = data.optJSONObject("total");
                        if (totalObj != null) {
                            int cusomerCount = totalObj.optInt("cusomerCount");
                            int memberCount = totalObj.optInt("memberCount");
                            int overdueCount = totalObj.optInt("overdueCount");
                            // The label spans three lines: member total, resource total and
                            // overdue total, each followed by 人.
                            totalLabel.setText("会员共计：" + memberCount + "人\n"
                                                + "资源共计：" + cusomerCount + "人\n"
                                                + "过期会员：" + overdueCount + "人");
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
        AdviserTurn item = this.adapter.getItem(position);
        // The tapped row's user name becomes the title and its staff id the id of TurnActivity.
        startActivity(new Intent(this, TurnActivity.class).putExtra("title", item.getUserName()).putExtra("id", item.getStaffId()));
    }
}
