/*
 * Searches students and members by a typed keyword plus a filter BaseSearchVo, paging through
 * AdviserApi.searchMembers. In choice mode, set by the isChoice extra, the first load is skipped
 * and a tapped row is returned to the caller as the result. Otherwise a tapped row opens an info
 * screen. The search view opens expanded, and collapsing it closes the activity. The filter dialog
 * edits searchVo and hands it back through accept(), which restarts loading.
 */
package org.selvivik.gym.ui.adviser.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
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
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.BaseSearchVo;

/**
 * 搜索学员、会员，也可用于选择会员
 */

public class AdviserSearchActivity extends BaseAdapterActivity<Member> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener, ValueCallback {
    @BindView(R.id.label)
    TextView label;
    private MenuItem searchMenuItem;

    /**
     * Latest search text; it is null until the user first types and is sent as is.
     */
    private String keyword;
    // 筛选vo
    private BaseSearchVo searchVo;
    /**
     * True when the caller wants a Member back instead of browsing.
     */
    private boolean isChoice;

    /**
     * Created on first use and reused afterwards, so it keeps the filters chosen earlier.
     */
    private SearchDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is set before anything that call triggers.
        isChoice = getIntent().getBooleanExtra("isChoice", false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);

        showSearchMenu();

        searchMenuItem = getSearchItem();
        // The menu entry is hidden but its action view is expanded, so the search field shows at
        // once; collapsing it, for example with back, finishes the activity.
        searchMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new
                MenuItemCompat.OnActionExpandListener() {
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        finish();
                        return true;
                    }

                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                });

        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke stores the text and starts a new load; returning false leaves
                // default handling in place.
                keyword = newText;
                startRefreshing();
                return false;
            }
        });
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        if (filterDialog == null) {
            // The dialog receives the current searchVo and this activity as its ValueCallback.
            filterDialog = new SearchDialog(this, searchVo, this);
        }
        filterDialog.show();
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

        searchVo = new BaseSearchVo();
        // When the dept type is 2 and the staff level is 0, the search is limited to the user's
        // own staff id as the adviser id.
        if (AppPreferences.getDeptType(this) == 2 && AppPreferences.getStaffLevel(this) == 0) {
            searchVo.setAdvisterId(AppPreferences.getUserStaff(this));
        }

        if (isChoice) {
            // In choice mode the list stays empty, with the search empty view shown, until the
            // user types something.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_empty_view, null));
        } else {
            startRefreshing();
        }
    }

    private void refresh() {
        AdviserApi.searchMembers(this, pageIndex, keyword, searchVo.getAdvisterId(), searchVo, new
                ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        JSONObject data = responseObj.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("list");
                            int count = data.optInt("count");
                            // optInt gives 0 when count is missing, so the label then shows 0.
                            label.setText("共计:" + count + "人");

                            if (array != null) {
                                try {
                                    List<Member> list = JsonMapper.getMapper()
                                            .readValue(array.toString(), new TypeReference<List<Member>>() {
                                            });
                                    setData(list);
                                } catch (IOException e) {
                                    // A malformed list is logged and reported as a failed load, and
                                    // the adapter keeps its previous data.
                                    e.printStackTrace();
                                    onLoadFailed();
                                }
                            } else {
                                // A data object without a list clears the rows and stops the
                                // spinner.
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

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (isChoice) {
            // Returns the tapped Member to the caller under the extra "data" and closes this
            // screen.
            setResult(RESULT_OK, new Intent().putExtra("data", adapter.getItem(i)));
            finish();
        } else {
            // A memberType below 2 opens ClientInfoActivity and any other value opens
            // MemberInfoActivity, passing memberId as "id".
            if (adapter.getItem(i).getMemberType() < 2) {
                startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", adapter.getItem(i)
                        .getMemberId()));
            } else {
                startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(i)
                        .getMemberId()));
            }
        }
    }

    @Override
    public void accept(Object o) {
        // Replaces the filter with the dialog's value, which must be a BaseSearchVo or the cast
        // throws, then reloads.
        searchVo = (BaseSearchVo) o;
        startRefreshing();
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
