/*
 * Live member search for coaches: every change to the search text starts a refresh that sends the
 * keyword and the current filter object, and results are mapped and summarised the same way as in
 * the plain member list. Intent extras decide the starting filter and whether the screen is in
 * choice mode. In choice mode, tapping a member returns it to the caller as a result; otherwise it
 * opens the member's details. The filter dialog, offered only outside choice mode, hands back a
 * new filter object through accept, which replaces searchVo and refreshes.
 */
package org.selvivik.gym.ui.coach.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.fasterxml.jackson.databind.ObjectMapper;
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
import org.selvivik.gym.adapter.MemberSearchAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.BaseCoachSearchVo;

public class CoachSearchActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener, ValueCallback {
    private BaseCoachSearchVo searchVo;
    private String keyword;
    private MenuItem searchMenuItem;
    private CoachSearchDialog filterDialog;
    @BindView(R.id.label)
    TextView label;
    /**
     * When true, tapping a member returns it as the activity result, and the filter menu is
     * neither shown nor acted on.
     */
    private boolean isChoice;
    private boolean isMultiple;
    private int coachId;
    private int type;
    private int courseId;

    /**
     * The extras are read before super.onCreate, so they are already set when anything run by
     * super.onCreate reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        // Read under the key "isMuilte"; the value is not used elsewhere in this class.
        isMultiple = getIntent().getBooleanExtra("isMuilte", false);
        coachId= getIntent().getIntExtra("coachId", -1);
        courseId= getIntent().getIntExtra("courseId", -1);
        type= getIntent().getIntExtra("type", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        if (!isChoice){
            setMenuOneIcon(R.drawable.filter_icon);
        }
        showSearchMenu();
        // The search item is expanded yet hidden; collapsing it finishes the activity, so leaving
        // search leaves the screen.
        searchMenuItem = getSearchItem();
        searchMenuItem.setVisible(false);
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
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
            public boolean onQueryTextChange(String newText) {
                // Each keystroke stores the keyword and starts a refresh; submitting does nothing
                // extra, so search is live.
                keyword = newText;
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
    public void onMenuOneClick(MenuItem menu) {
        super.onMenuOneClick(menu);
        if (!isChoice){
            // The dialog is created once with the search object present at that moment and reused
            // on later taps, so its state persists between openings.
            if (filterDialog == null) {
                filterDialog = new CoachSearchDialog(this, searchVo, this);
            }
            filterDialog.show();
        }
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSearchAdapter();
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
        // The filter is built in a fixed order in which later steps override earlier ones. With a
        // course id, coach and type are preset; the staff check may set the coach again; an
        // explicit coachId extra then wins, and an explicit type extra replaces the preset 0. For
        // courseId 5 and type 2, the request carries course 5 and type 2.
        searchVo = new BaseCoachSearchVo();
        if (courseId != -1){
            searchVo.setCourseId(courseId);
            searchVo.setCoachId(AppPreferences.getUserStaff(this));
            searchVo.setType(0);
        }
        if (AppPreferences.getDeptType(this)==3&&AppPreferences.getStaffLevel(this) == 0){
            searchVo.setCoachId(AppPreferences.getUserStaff(this));
        }
        if (coachId != -1){
            searchVo.setCoachId(coachId);
        }
        // In choice mode the empty view becomes a prompt asking the user to choose a member.
        if (isChoice){
            View view = LayoutInflater.from(this).inflate(R.layout.search_empty_view, null);
            TextView choiceView = (TextView)view.findViewById(R.id.choiceView);
            choiceView.setText("请选择会员");
            adapter.setEmptyView(view);
        }
        if (type != -1){
            searchVo.setType(type);
        }
        // Runs after the filter is complete, because refresh reads searchVo.
        startRefreshing();
    }


    private void refresh() {
        CoachApi.searchMembers(this, pageIndex, keyword, searchVo, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonObject = data.optJSONObject("data");
                if (jsonObject != null) {
                    JSONArray ja = jsonObject.optJSONArray("list");
                    int count = jsonObject.optInt("count");
                    // Shows the server's total, e.g. count 12 gives "共计:12人", not the number of
                    // rows on this page.
                    label.setText("共计:" + count + "人");
                    if (ja != null) {
                        try {
                            ObjectMapper mapper = JsonMapper.getMapper();
                            List<Member> members = mapper.readValue(ja.toString(), new TypeReference<List<Member>>() {
                            });
                            // one line per course: name, lesson counts and expiry date
                            for (Member member : members) {
                                if (!StringUtils.isEmpty(member.getCourseName())) {
                                    // Same per-course summary as in the plain member list: names
                                    // split dropping trailing empties, the other fields keeping
                                    // them, one line per name, with counts only when the total is
                                    // above zero.
                                    String[] courseNames = member.getCourseName().split(",");
                                    String[] surplusCounts = member.getSurplusCountx().split(",", -1);
                                    String[] totalCounts = member.getTotalCountx().split(",", -1);
                                    String[] endTimes = member.getEndTimex().split(",", -1);
                                    List<String> tvs = new ArrayList<>();
                                    StringBuilder vo = new StringBuilder("");
                                    for (int i = 0; i < courseNames.length; i++) {
                                        if (i != 0) {
                                            vo.append("\n");
                                        }
                                        if (!StringUtils.isEmpty(totalCounts[i]) && Integer.parseInt(totalCounts[i]) > 0) {
                                            vo.append(courseNames[i]).append(" | ").append("总课时").append(totalCounts[i]).append("节").append(" | ").append("剩余课时").append(surplusCounts[i]).append("节")
                                                    .append(" | ").append("到期时间:").append(endTimes[i]);
                                        } else {
                                            vo.append(courseNames[i]).append(" | ").append("到期时间:").append(endTimes[i]);
                                        }
                                    }
                                    member.setVo(vo.toString());
                                }
                            }


                            setData(members);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A missing list is treated as an empty result rather than a failure.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Member member = this.adapter.getItem(position);
        if (isChoice){
            // A member flagged 1 asks for confirmation first; only the positive button returns the
            // member, and the negative one just closes the prompt and leaves the search open.
            if (member.getIsLeave() == 1){
                new AlertDialog.Builder(this, R.style.MyTimePick).setTitle("提示").setMessage(member.getMemberName()+"在请假中,是否继续排课?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The whole Member travels in the "data" extra, so Member must stay
                        // Serializable or Parcelable for this putExtra to compile.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("data", member));
                        finish();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", member));
                finish();
            }

        }else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", member.getMemberId()));
        }
    }

    @Override
    public void accept(Object obj) {
        // The cast expects the filter dialog to pass a BaseCoachSearchVo. The new object replaces
        // the one built in initViews, so the course, coach and type preset there remain only if
        // that object carries them.
        this.searchVo = (BaseCoachSearchVo) obj;
        startRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
