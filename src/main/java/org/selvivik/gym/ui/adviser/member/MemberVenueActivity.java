/*
 * Shows the adviser's member-maintenance menu: a fixed list of labelled entries in two groups,
 * each entry opening a filtered member list, with counts fetched from the server on refresh.
 * initViews flattens the parallel label, description and icon tables into one list, so group 0
 * fills positions 0–4 and group 1 fills positions 5–6. The refresh request then overwrites each
 * entry's description with its count, chosen by that same flat position. Tapping an entry maps its
 * position to a search type for VenueActivity. The tables, the count switch and the search-type
 * switch must stay aligned whenever an entry is added or reordered.
 */
package org.selvivik.gym.ui.adviser.member;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicLabelAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PicLabelDescVo;

/**
 * 顾问版维护页面导航
 */
public class MemberVenueActivity extends BaseAdapterActivity<PicLabelDescVo>
        implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * Kept apart from the base adapter field because createItemDecoration needs the concrete
     * adapter type.
     */
    private PicLabelAdapter picLabelAdapter;

    /**
     * Parallel tables indexed as [group][entry]. descriptions and iconResIds must match the shape
     * of labels exactly, or initViews throws an index error.
     */
    private String[][] labels = {{"近期生日", "未到场", "定期维护", "快到期", "请假到期"},
            {"近期生日", "定期维护"}};
    private String[][] descriptions = {{"生日将近，电话送祝福", "多日不见，甚是想念", "很久没联系了", "该提醒会员续卡了哦", "该提醒会员续卡了哦"},
            {"生日将近，电话送祝福", "很久没联系了"}};
    private int[][] iconResIds = {{R.drawable.venue_icon_1, R.drawable.venue_icon_2, R.drawable.venue_icon_3,
            R.drawable.venue_icon_4, R.drawable.venue_icon_5},
            {R.drawable.venue_icon_1, R.drawable.venue_icon_3}};

    @Override
    public BaseQuickAdapter<PicLabelDescVo> createAdapter() {
        picLabelAdapter = new PicLabelAdapter();
        return picLabelAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        List<PicLabelDescVo> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            String[] s = labels[i];
            for (int j = 0; j < s.length; j++) {
                // The group index stored on each item is later sent as the "type" extra, so group
                // 1 entries open VenueActivity with type 1.
                PicLabelDescVo labelDescVo = new PicLabelDescVo(iconResIds[i][j], s[j], descriptions[i][j]);
                labelDescVo.setIndex(i);
                labelDescVo.setIndexName(i == 0 ? "会员" : "过期会员");
                list.add(labelDescVo);
            }
        }
        setData(list);
        addOnItemChildClickListener(this);
        setOnRefreshListener(this);
       // Starts a first load so the server counts replace the placeholder descriptions.
       startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Passes picLabelAdapter, so createAdapter must have run before this. The base class's
        // decoration is still returned.
        recyclerView.addItemDecoration(new ItemDividerDecoration(picLabelAdapter));
        return super.createItemDecoration();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PicLabelDescVo vo = adapter.getItem(position);
        int searchType;
        // 过期会员分组的条目沿用会员分组中同类条目的搜索类型
        switch (position) {
            // For example, position 5 (the first entry of the second group) uses search type 0,
            // like position 0. Position 6 uses type 2, like position 2.
            case 5:
                searchType = 0;
                break;
            case 6:
                searchType = 2;
                break;
            default:
                searchType = position;
        }
        startActivity(new Intent(this, VenueActivity.class)
                .putExtra("type", vo.getIndex())
                .putExtra("searchType", searchType)
                .putExtra("title", vo.getLabel())
        );
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.search_icon);
        setToolbarTitle("会员维护");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        startActivity(new Intent(this, MemberVenueSearchActivity.class));
    }


    private void refresh() {
        // The request is scoped to the logged-in staff member read from preferences.
        AdviserApi.getVisitCount(this, AppPreferences.getUserStaff(this), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    int birthdayCount = object.optInt("birthdayCount");
                    int birthdayCount_gq = object.optInt("birthdayCount_gq");
                    int leaveCount = object.optInt("leaveCount");
                    int overCount = object.optInt("overCount");
                    int signCount = object.optInt("signCount");
                    int visitCount = object.optInt("visitCount");
                    int visitCount_gq = object.optInt("visitCount_gq");
                    // Counts are assigned by flat list position; for example, position 6 gets
                    // visitCount_gq. optInt reads a missing key as 0, and any position past 6 gets
                    // an empty description.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        String desc = "";
                        switch (i) {
                            case 0:
                                desc = birthdayCount + "";
                                break;
                            case 1:
                                desc = signCount + "";
                                break;
                            case 2:
                                desc = visitCount + "";
                                break;
                            case 3:
                                desc = overCount + "";
                                break;
                            case 4:
                                desc = leaveCount + "";
                                break;
                            case 5:
                                desc = birthdayCount_gq + "";
                                break;
                            case 6:
                                desc = visitCount_gq + "";
                                break;
                            default:
                                break;
                        }
                        adapter.getItem(i).setDesc(desc);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Refreshing stops whether or not the response had a data object. onError also
                // stops it, so the indicator is cleared on failure too.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
