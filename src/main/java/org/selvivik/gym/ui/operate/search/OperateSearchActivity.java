/*
 * Shows a paged member search list whose query comes from an always-open search view and whose
 * filters come from an OperaSearchDialog. Query changes, accepted filters, pull-to-refresh and
 * load-more all go through refresh. refresh sends pageIndex, the query text and the filter object
 * to OperateApi.searchMembers and passes the parsed Member list to setData. When the filter type
 * is 1, refresh first builds a multi-line course summary for each member and stores it with setVo.
 * In choice mode a tapped item is returned to the caller; otherwise it opens a client or member
 * detail screen.
 */
package org.selvivik.gym.ui.operate.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSearchAdapter3;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.vo.BaseOperateSearchVo;

/**
 * 会员搜索
 */

public class OperateSearchActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener, ValueCallback {
    /**
     * Bound by ButterKnife in initViews; each response that has a data object writes the total
     * count here.
     */
    @BindView(R.id.label)
    TextView label;
    /**
     * Read from the "isChoice" extra; when true, a tapped item is returned as the activity result
     * instead of opening a detail screen.
     */
    private boolean choiceMode;
    private MemberSearchAdapter3 memberAdapter;
    /**
     * Read from the "isChain" extra and passed to every searchMembers call; shopIds is read only
     * when this is true and stays null otherwise.
     */
    private boolean chainMode = false;
    /**
     * Filter sent with every search; created with type 0 in initViews and replaced whole by
     * accept.
     */
    private BaseOperateSearchVo searchVo;
    /**
     * Created on the first filter-menu click and reused afterwards, so it keeps the searchVo it
     * was built with.
     */
    private OperaSearchDialog filterDialog;
    private MenuItem searchMenuItem;
    /**
     * Null until the search view first reports a change.
     */
    private String queryText;
    private String shopIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields hold them even if the base
        // class calls initViews or initMenu while it creates the activity.
        choiceMode = getIntent().getBooleanExtra("isChoice", false);
        chainMode = getIntent().getBooleanExtra("isChain", false);
        if (chainMode) {
            shopIds = getIntent().getStringExtra("shopIds");
        }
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
        // The item is hidden from the toolbar but expanded at once, so the search field is open
        // from the start; collapsing it closes the screen.
        searchMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                finish();
                return true;
            }
        });
        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's own handling; loading already
                // happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke stores the text and starts a new load, so results follow the
                // typed text without a submit.
                queryText = s;
                startRefreshing();
                return false;
            }
        });
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (filterDialog == null) {
            // The activity is both host and ValueCallback, so the filter chosen in the dialog
            // arrives in accept.
            filterDialog = new OperaSearchDialog(this, searchVo, this);
        }
        filterDialog.show();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept in memberAdapter so that accept can switch its display mode.
        return memberAdapter = new MemberSearchAdapter3(0);
    }

    @Override
    public void onLoadMore() {
        // Runs the same request as onRefresh; which page comes back depends only on pageIndex at
        // the time of the call.
        refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // searchVo must exist before startRefreshing, because refresh writes shopIds into it and
        // reads its type.
        searchVo = new BaseOperateSearchVo();
        searchVo.setType(0);
        startRefreshing();
    }

    private void refresh() {
        // Copied into the current filter on every call, so a filter replaced by accept still
        // carries the chain shop ids.
        searchVo.setShopIds(shopIds);
        OperateApi.searchMembers(this, pageIndex, queryText, searchVo, chainMode, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // When data is missing the label and list stay as they were and the load ends as
                // failed.
                if (data != null) {
                    JSONArray jsonArray = data.optJSONArray("list");
                    int count = data.optInt("count");
                    // The total is shown from count even when list is absent; a missing count
                    // reads as 0.
                    label.setText("共计:" + count + "人");
                    if (jsonArray != null) {
                        try {
                            List<Member> vos = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Member>>() {
                            });
                            // Type 1 rows get a course summary built from comma-separated parallel
                            // strings, one line per course. For example, names "A,B", totals
                            // "10,", remaining "3," and end times "d1,d2" give "A | 总课时10节 |
                            // 剩余课时3节 | 到期时间:d1" and then "B | 到期时间:d2".
                            if (searchVo.getType() == 1) {
                                for (Member temp : vos) {
                                    if (!StringUtils.isEmpty(temp.getCourseName())) {
                                        // The plain split drops trailing empty names, so a
                                        // trailing comma adds no line.
                                        String[] names = temp.getCourseName().split(",");
                                        // The -1 limit keeps trailing empty entries so these
                                        // arrays line up with names. Each must have at least as
                                        // many entries as names, and each non-empty total must
                                        // parse as an int.
                                        String[] surplus = temp.getSurplusCountx().split(",", -1);
                                        String[] total = temp.getTotalCountx().split(",", -1);
                                        String[] endTimes = temp.getEndTimex().split(",", -1);
                                        List<String> vo = new ArrayList<>();
                                        StringBuilder v = new StringBuilder("");
                                        for (int i = 0; i < names.length; i++) {
                                            // Lines are joined with a newline, with none before
                                            // the first line.
                                            if (i != 0) {
                                                v.append("\n");
                                            }
                                            // An empty total or one of 0 or less shows the course
                                            // with its end time only, leaving out both counts.
                                            if (!StringUtils.isEmpty(total[i]) && Integer.parseInt(total[i]) > 0) {
                                                v.append(names[i]).append(" | ").append("总课时").append(total[i]).append("节").append(" | ").append("剩余课时").append(surplus[i]).append("节").append(" | ").append("到期时间:").append(endTimes[i]);
                                            } else {
                                                v.append(names[i]).append(" | ").append("到期时间:").append(endTimes[i]);
                                            }
                                        }
                                        // Only members with a non-empty course name get a summary;
                                        // the others are left unchanged.
                                        temp.setVo(v.toString());
                                    }
                                }
                            }
                            setData(vos);
                        } catch (IOException e) {
                            // A parse failure ends as a failed load; setData does not run.
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A present data object without a list counts as no result: clear the list
                        // and stop the spinner.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors end the load the same way as a missing data object.
                onLoadFailed();
            }
        });
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
        // In choice mode the tapped Member goes back under the "data" extra and the screen closes.
        if (choiceMode) {
            setResult(RESULT_OK, new Intent().putExtra("data", adapter.getItem(i)));
            finish();
        } else {
            // memberType below 2 (for example 0 or 1) opens ClientInfoActivity, and 2 or more
            // opens MemberInfoActivity; both receive memberId as "id".
            if (adapter.getItem(i).getMemberType() < 2) {//散客
                startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", adapter.getItem(i).getMemberId()));
            } else {//会员
                startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(i).getMemberId()));
            }
        }
    }


    @Override
    public void accept(Object o) {
        // The argument is cast to BaseOperateSearchVo. The adapter mode follows the new type so
        // that rows match the data the reload will fill, and loading then restarts.
        searchVo = ((BaseOperateSearchVo) o);
        memberAdapter.setMode(searchVo.getType());
        startRefreshing();
    }
}
