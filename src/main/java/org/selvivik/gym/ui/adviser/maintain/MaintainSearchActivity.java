/*
 * Searches the adviser's customers by free text and by a filter dialog, showing paged results and
 * the total count. Each change to the search text stores keyword and restarts loading. The filter
 * dialog's onSearch swaps in a new searchVo and restarts loading in the same way. refresh sends
 * pageIndex, keyword, the advister id and searchVo to searchMembers, and parses the "list" array
 * into MaintainDetail rows. Tapping a row's child view opens a client or member profile, chosen by
 * member type.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.content.Intent;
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
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MaintainDetailAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MaintainDetail;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.BaseSearchVo;

public class MaintainSearchActivity extends BaseAdapterActivity<MaintainDetail> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener, MaintainFilterDialog.OnSearchListener {
    private MaintainDetailAdapter detailAdapter;
    private MaintainFilterDialog filterDialog;
    /**
     * This holds the search action item, not the filter icon; collapsing it closes the screen.
     */
    private MenuItem filterMenuItem;
    private BaseSearchVo searchVo;
    private String keyword;
    private boolean filterApplied = false;
    @BindView(R.id.label)
    TextView label;

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        showSearchMenu();
        filterMenuItem = getSearchItem();
        // The item is hidden but expanded, so the search field is open from the start and the
        // toolbar shows no collapsed search icon.
        filterMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(filterMenuItem);
        MenuItemCompat.setOnActionExpandListener(this.filterMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the expanded search, for example with back, finishes the activity
                // instead of returning to a collapsed toolbar.
                finish();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }
        });
        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling. Searching
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a refresh with the new text. Clearing the field sends an
                // empty keyword.
                keyword = newText;
                startRefreshing();
                return false;
            }
        });
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The dialog is built once, with the searchVo current at that moment. Later replacements
        // made in onSearch are not handed to the existing dialog.
        if (filterDialog == null) {
            filterDialog = new MaintainFilterDialog(this, searchVo, this);
        }
        filterDialog.show();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        searchVo = new BaseSearchVo(1);
        // refresh reads the advister id back out of searchVo, so this must be set before the first
        // load.
        searchVo.setAdvisterId(AppPreferences.getUserStaff(this));
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        detailAdapter = new MaintainDetailAdapter(1);
        return detailAdapter;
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if(this.adapter.getItem(i).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(i).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(i).getMemberId()));
        }
    }

    private void refresh() {
        // The advister id comes from whichever searchVo is current, so a replacement from onSearch
        // determines it as well.
        AdviserApi.searchMembers(this, pageIndex, keyword, searchVo.getAdvisterId(), searchVo, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject json = jsonObject.optJSONObject("data");
                if (json != null) {
                    JSONArray list = json.optJSONArray("list");
                    int count = json.optInt("count");
                    // The total is shown before the list is checked, so the count updates even
                    // when the page is empty.
                    label.setText("资源:" + count + "人");
                    if (list != null) {
                        try {
                            List<MaintainDetail> item = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MaintainDetail>>() {
                            });
                            setData(item);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A missing "list" array means no matches: rows are cleared rather than
                        // the load being reported as failed.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // A response without "data" counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onSearch(BaseSearchVo searchVo) {
        filterApplied = true;
        // The filter criteria are replaced as a whole, and loading restarts with them combined
        // with the current keyword.
        this.searchVo = searchVo;
        startRefreshing();
    }

    @Override
    public int getLayoutId() {
        // This is the same layout as the public pool screen, and it must provide the label view.
        return R.layout.activity_recycle_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
