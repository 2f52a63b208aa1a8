/*
 * Lists the students or members of one adviser group, paging through AdviserApi.searchMembers with
 * an empty keyword. The filter is a BaseSearchVo built from the Intent's type and groupId. Pull to
 * refresh and load more both call refresh(), which uses the base class's pageIndex. The response's
 * count fills the label, and its list is parsed with Jackson into Member rows. Tapping a row opens
 * client info or member info depending on the member type.
 */
package org.selvivik.gym.ui.adviser.search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.SearchMemberAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.vo.BaseSearchVo;

/**
 * 顾问人员列表-学员、会员具体信息
 */

public class AdviserMemberActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.label)
    TextView label;

    /**
     * Built in initViews from type and groupId; its adviser id is left at whatever BaseSearchVo
     * holds by default.
     */
    private BaseSearchVo searchVo;
    private int type;
    private int groupId;

    @Override
    public void initVariables() {
        super.initVariables();

        // Both extras fall back to -1 when absent; a type of 0 titles the screen "学员" and any
        // other value titles it "会员".
        type = getIntent().getIntExtra("type", -1);
        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share one request; the page sent comes from the base class's
        // pageIndex.
        refresh();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("筛选");
        setToolbarTitle(type == 0 ? "学员" : "会员");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        // Only forwards to the base class; no filter dialog is opened here.
        super.onMenuOneClick(item);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SearchMemberAdapter();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        // searchVo must exist before startRefreshing, because refresh reads the adviser id and
        // filters from it.
        searchVo = new BaseSearchVo();
        searchVo.setType(type);
        searchVo.setGroupId(groupId);

        startRefreshing();
    }

    private void refresh() {
        // Always searches with an empty keyword; only the type and group in searchVo narrow the
        // result.
        AdviserApi.searchMembers(this, pageIndex, "", searchVo.getAdvisterId(), searchVo, new
                ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        JSONObject data = responseObj.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("list");
                            int count = data.optInt("count");
                            // optInt gives 0 when count is missing, so the label reads 0 people in
                            // that case.
                            label.setText("共计:" + count + "人");
                            if (array != null) {
                                try {
                                    List<Member> list = JsonMapper.getMapper()
                                            .readValue(array.toString(), new TypeReference<List<Member>>() {
                                            });
                                    setData(list);
                                } catch (IOException e) {
                                    // A malformed list is logged and reported as a failed load; the
                                    // adapter keeps its previous data.
                                    e.printStackTrace();
                                    onLoadFailed();
                                }
                            } else {
                                // A data object without a list counts as an empty result: the rows
                                // are cleared and the spinner stops.
                                clearData();
                                stopRefreshing();
                            }
                        } else {
                            // A response without a data object is handled the same way as a
                            // network error.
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
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A memberType below 2 opens ClientInfoActivity and any other value opens
        // MemberInfoActivity; both receive the memberId as "id".
        if (adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", adapter.getItem(position)
                    .getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(position)
                    .getMemberId()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null adds no divider between rows.
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
