/*
 * Shows a coach's body-check list as a paged, pull-to-refresh list. The coach id is read from
 * preferences in initVariables. initViews then wires the refresh, load-more and item-click
 * listeners and starts the first refresh. Refresh and load-more both call the same request, which
 * sends the base class's pageIndex. On page 1, reserved checks (group type 1) are placed ahead of
 * the member records and the old rows are cleared. Tapping an item opens its detail screen, and an
 * OK result from that screen reloads the list.
 */
package org.selvivik.gym.ui.coach.bodyCheck;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachTestAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachTest;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

/**
 * 体测
 */
public class TestListActivity extends BaseAdapterActivity<CoachTest> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {

    /**
     * Staff id of the signed-in user, read once in initVariables and sent with each list request.
     */
    private int coachId;

    @Override
    public void initVariables() {
        super.initVariables();
        this.coachId = AppPreferences.getUserStaff(this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("体测");
        setNavigationIcon(R.drawable.return_back);
    }

    /**
     * Assigned only in createAdapter; createItemDecoration hands this same instance to the divider
     * decoration.
     */
    private CoachTestAdapter testAdapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        return testAdapter = new CoachTestAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // Starts the first load only after the refresh, load-more and click listeners are in
        // place.
        startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDividerDecoration(testAdapter);
    }

    private void refresh() {
        CoachApi.getBodyCheckList(this, coachId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject obj = response.optJSONObject("data");
                if (obj != null) {
                    try {
                        JSONArray memberList = obj.optJSONArray("memberList");
                        JSONArray reserve = obj.optJSONArray("reserve");
                        List<CoachTest> list = new ArrayList<>();
                        // Reserved checks are taken only with the first page, so later pages do
                        // not repeat them; each one is tagged with group type 1, while records
                        // keep their parsed type.
                        if (reserve != null && pageIndex == 1) { //预约体测
                            List<CoachTest> data = JsonMapper.getMapper().readValue(reserve.toString(), new TypeReference<List<CoachTest>>() {
                            });
                            for (CoachTest test : data) {
                                test.setGroupType(1);
                            }
                            list.addAll(data);
                        }
                        if (memberList != null) {        //体测记录
                            List<CoachTest> data = JsonMapper.getMapper().readValue(memberList.toString(), new TypeReference<List<CoachTest>>() {
                            });
                            // A page shorter than Constant.pageSize means there are no more
                            // records: with a page size of 10, receiving 7 ends load-more. Only
                            // member records are counted here, not reserved entries.
                            if (data.size() < Constant.pageSize)
                                adapter.loadMoreEnd();
                            list.addAll(data);
                        }

                        // Clearing happens only after both arrays have parsed, so a parse error
                        // leaves the old rows on screen; page 1 replaces everything while later
                        // pages append.
                        if (pageIndex == 1)
                            clearData();

                        adapter.addData(list);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when "data" is absent or parsing failed, so the refresh indicator
                // stops on every success callback.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable t) {
                // Errors skip parsing and stopRefreshing; onLoadFailed is called instead.
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that returns RESULT_OK triggers a
        // reload from the current page state.
        if (resultCode == RESULT_OK)
            startRefreshing();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The clicked CoachTest is passed under the key "data"; the 9001 request code is not
        // looked at when the result comes back.
        startActivityForResult(new Intent(this, TestInfoActivity.class)
                .putExtra("data", adapter.getItem(position)), 9001);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
