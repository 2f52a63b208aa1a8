/*
 * Lets an adviser search members by free text and by filter criteria, showing a total count and a
 * paged list. The search view is expanded at once, and every text change stores the query and
 * restarts loading. The filter dialog hands back new BaseSearchVo parameters through onSearch,
 * which also restarts loading. Both refresh and load-more send the same request with the current
 * page index, query and parameters, and the response's list is mapped into Member objects. Tapping
 * a row dials the member's phone, while a row's child view opens a client or member profile
 * depending on member type.
 */
package org.selvivik.gym.ui.adviser.member;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSearchAdapter2;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MaintainDetail;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.BaseSearchVo;

/**
 * 顾问端会员总汇
 */
public class MemberVenueSearchActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, MemberVenueSearchDialog.OnSearchListener {
    /**
     * Latest search text. It is null until the user types and is sent unchanged with each request.
     */
    private String query;
    private MenuItem searchMenuItem;
    /**
     * Created in initViews with the staff id, and replaced as a whole by onSearch.
     */
    private BaseSearchVo searchParams;
    private MemberVenueSearchDialog filterDialog;
    private List<MaintainDetail> maintainDetails;

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        showSearchMenu();
        searchMenuItem = getSearchItem();
        // The item is hidden but expanded, so the search field shows straight away. Collapsing it,
        // for example with back, closes the activity.
        searchMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // 当SearchView关闭的时候，finish当前activity
                        finish();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                });
        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads, so typing "ab" starts two loads.
                query = newText;
                startRefreshing();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The dialog is created once with the parameters current at first open, then reused, so
        // later opens keep the dialog's own state.
        if (filterDialog==null){
            filterDialog = new MemberVenueSearchDialog(this, searchParams, this);
        }
        filterDialog.show();
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        // Binds label before base setup, so the field is set before any load writes to it.
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        searchParams = new BaseSearchVo(0);
        searchParams.setAdvisterId(AppPreferences.getUserStaff(this));
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSearchAdapter2();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A member type below 2, such as 0 or 1, opens the client profile. A type of 2 or above
        // opens the member profile.
        if (adapter.getItem(position).getMemberType() < 2)
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", (adapter.getItem(position)).getMemberId()));
        else
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", (adapter.getItem(position)).getMemberId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Member member = adapter.getItem(position);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + member.getMemberPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void refresh() {
        // The adviser id is read from searchParams, so a parameter object from the filter dialog
        // supplies its own id.
        AdviserApi.searchMembers(this, pageIndex, query, searchParams.getAdvisterId(), searchParams, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject dataObject = response.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray jsonArray = dataObject.optJSONArray("list");
                    int count = dataObject.optInt("count");
                    // The total comes from the response and can exceed the number of rows on this
                    // page.
                    label.setText("会员:" + count + "人");
                    if (jsonArray != null) {
                        try {
                            List<Member> members = JsonMapper.getMapper()
                                    .readValue(jsonArray.toString(), new TypeReference<List<Member>>() {
                                    });
                            setData(members);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A data object without a list is treated as an empty result rather than a
                        // failure.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @BindView(R.id.label)
    TextView label;

    @Override
    public void onSearch(BaseSearchVo params) {
        // Swaps in the dialog's parameters and reloads with the new filters.
        this.searchParams = params;
        startRefreshing();
    }
}
