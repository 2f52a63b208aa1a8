/*
 * Shows a paged, searchable list of members for the shops passed in, and either opens a member's
 * detail screen or returns the tapped member to the caller. Typing in the search view stores the
 * keyword and restarts loading. The filter dialog hands back a new BaseOperateSearchVo through
 * accept, which also switches the adapter's display mode. Both paths end in refresh, which sends
 * keyword, page and filter to OperateApi.searchMembers and turns the JSON reply into Member
 * objects. searchVo is the shared filter state: initViews creates it, the dialog edits it, and
 * refresh reads its type to decide whether to build course summaries.
 */
package org.selvivik.gym.ui.chain.search;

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

public class ChainSearchActivity extends BaseAdapterActivity<Member> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener
        , OnItemChildClickListener, ValueCallback {

    private MenuItem searchMenuItem;
    private MemberSearchAdapter3 memberAdapter;
    /**
     * Current filter. accept replaces the whole object, and a type of 1 switches refresh into
     * course-summary mode.
     */
    private BaseOperateSearchVo searchVo;
    /**
     * Created on the first filter click with the searchVo of that moment, then reused, so later
     * clicks show the same dialog instance.
     */
    private ChainSearchDialog filterDialog;
    /**
     * Latest text from the search view, sent unchanged to searchMembers. It is null until the user
     * types.
     */
    private String searchKeyword;
    @BindView(R.id.label)
    TextView label;
    /**
     * isChoice makes a tap return the member instead of opening its details. isSingle is only
     * passed on to the filter dialog.
     */
    private boolean isChoice, isSingle;
    private String shopIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews reads shopIds, so the extras are read before super.onCreate. This keeps them
        // filled even if the base setup runs that hook during super.onCreate.
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        shopIds = getIntent().getStringExtra("shopIds");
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
        // The item is hidden but expanded at once, so the search field is open as soon as the
        // screen shows. Collapsing it, for example with back, closes the whole activity.
        searchMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        finish();
                        return true;
                    }
                });
        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextChange(String newText) {
                        searchKeyword = newText;
                        // Every text change, including clearing the field, restarts loading with
                        // the new keyword, with no delay between keystrokes.
                        startRefreshing();
                        return false;
                    }

                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit to the SearchView's default handling.
                        // Results already follow each text change.
                        return false;
                    }
                });
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The listener passed last is this activity, so the dialog's result arrives in accept.
        if (filterDialog == null)
            filterDialog = new ChainSearchDialog(this, searchVo, isSingle, this);
        filterDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Mode 0 matches the type 0 that initViews sets on the first searchVo. accept keeps mode
        // and type in step afterwards.
        memberAdapter = new MemberSearchAdapter3(0);
        return memberAdapter;
    }

    @Override
    public void onLoadMore() {
        // Loading more uses the same request as a refresh. Which page is fetched depends on
        // pageIndex, held by the base class.
        refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // The starting filter is type 0 limited to the shopIds extra. It exists before the first
        // load and before the dialog can be opened.
        searchVo = new BaseOperateSearchVo();
        searchVo.setType(0);
        searchVo.setShopIds(shopIds);
        searchVo.setShopIds(shopIds);
        startRefreshing();

    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    private void refresh() {
        // Expects a reply with data.list as the member array and data.count as the total. A
        // missing data object or a failed mapping ends in onLoadFailed.
        OperateApi.searchMembers(this, pageIndex, searchKeyword, searchVo, true, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject dataObj = response.optJSONObject("data");
                if (dataObj != null) {
                    JSONArray array = dataObj.optJSONArray("list");
                    int count = dataObj.optInt("count");
                    // count is the server total, not the size of this page, so the label shows the
                    // full number of matches.
                    label.setText("共计:" + count + "人");
                    if (array != null) {
                        try {
                            List<Member> mList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Member>>() {
                            });
                            // Course search: build one summary line per course for each member
                            if (searchVo.getType() == 1) {
                                for (Member member : mList) {
                                    if (!StringUtils.isEmpty(member.getCourseName())) {
                                        // Course names are split without a limit, so trailing
                                        // empty names are dropped. The other three fields use -1,
                                        // so an empty last value still yields an element. For
                                        // example, totals "10," become ["10",""].
                                        String[] courses = member.getCourseName().split(",");
                                        String[] surplusCounts = member.getSurplusCountx().split(",", -1);
                                        String[] totalCounts = member.getTotalCountx().split(",", -1);
                                        String[] endTimes = member.getEndTimex().split(",", -1);
                                        List<String> strings = new ArrayList<>();
                                        StringBuilder stringBuilder = new StringBuilder("");
                                        // Example: courses "Yoga,Spin", totals "10,", surplus
                                        // "4,", ends "e1,e2". The result is "Yoga | 总课时10节 |
                                        // 剩余课时4节 | 到期时间:e1", a newline, then "Spin | 到期时间:e2".
                                        for (int i = 0; i < courses.length; i++) {
                                            if (i != 0) {
                                                stringBuilder.append("\n");
                                            }
                                            // Each non-empty totalCounts entry must be a decimal
                                            // integer. An empty total or a total of 0 or less drops
                                            // the hour counts and shows only the name and expiry.
                                            if (!StringUtils.isEmpty(totalCounts[i]) && Integer.parseInt(totalCounts[i]) > 0) {
                                                stringBuilder.append(courses[i])
                                                        .append(" | ")
                                                        .append("总课时").append(totalCounts[i]).append("节")
                                                        .append(" | ")
                                                        .append("剩余课时").append(surplusCounts[i]).append("节")
                                                        .append(" | ")
                                                        .append("到期时间:").append(endTimes[i]);

                                            } else {
                                                stringBuilder.append(courses[i])
                                                        .append(" | ")
                                                        .append("到期时间:")
                                                        .append(endTimes[i]);
                                            }
                                        }
                                        // The joined summary is stored on the member for the
                                        // adapter to show. Members with no course name keep their
                                        // vo unchanged.
                                        member.setVo(stringBuilder.toString());
                                    }

                                }
                            }
                            // The parsed page is handed to the base class, whether or not course
                            // summaries were built.
                            setData(mList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A data object without a list clears the list and ends the refresh
                        // indicator instead of setting data.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or server errors take the same failure path as a reply with no data
                // object.
                onLoadFailed();
            }

        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isChoice) {
            // In choice mode the tapped member goes back as the "data" extra and the screen
            // closes.
            setResult(RESULT_OK, new Intent().putExtra("data", this.adapter.getItem(position)));
            finish();
        } else {
            // A memberType below 2 opens the client screen, and 2 or more opens the member screen.
            // Both get memberId as "id".
            if (this.adapter.getItem(position).getMemberType() < 2)
                startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
            else
                startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        }
    }

    @Override
    public void accept(Object t) {
        // The dialog passes back its filter object. Any other type would fail this cast.
        searchVo = (BaseOperateSearchVo) t;
        memberAdapter.setMode(searchVo.getType());
        startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns null, so this screen supplies no item decoration of its own.
        return null;
    }


}
