/*
 * Lists, page by page, the members matching a type and group id taken from the launching intent,
 * with a total-count label above the list. Pull-to-refresh and load-more both call refresh, which
 * sends the search with an empty keyword. On success, the JSON list is mapped to Member objects,
 * each member with courses gets a multi-line summary in vo, and the list goes to setData. Mapping
 * failures, a missing data object and network errors all end in onLoadFailed. Tapping a row's
 * child view opens MemberInfoActivity for that member.
 */
package org.selvivik.gym.ui.coach.search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.vo.BaseCoachSearchVo;

public class CoachMemberActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private BaseCoachSearchVo searchVo;
    @BindView(R.id.label)
    TextView label;
    private int type;
    private int groupId;


    /**
     * Intent extras are read here so that type and groupId are ready when initViews copies them
     * into the search object.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        // A missing extra leaves -1, which is then sent as is in the search object.
        type = getIntent().getIntExtra("type", -1);
        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("筛选");
        // Only type 0 gets the first title; any other value, including the default -1, gets the
        // second.
        setToolbarTitle(type == 0 ? "学员" : "会员");
    }

    @Override
    public void onMenuOneClick(MenuItem menu) {
        // Only delegates to the base class; no filter is opened here.
        super.onMenuOneClick(menu);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSearchAdapter();
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh share one request method; pageIndex, inherited from the base
        // activity and never changed in this class, decides which page is fetched.
        refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // The search object is built before startRefreshing, because refresh reads it.
        searchVo = new BaseCoachSearchVo();
        searchVo.setType(type);
        searchVo.setGroupId(groupId);
        startRefreshing();
    }


    private void refresh() {
        CoachApi.searchMembers(this, pageIndex, "", searchVo, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonObject = data.optJSONObject("data");
                if (jsonObject != null) {
                    JSONArray ja = jsonObject.optJSONArray("list");
                    int count = jsonObject.optInt("count");
                    // The label shows the server's total, not the size of this page; count 37
                    // gives "共计:37人", and a missing count shows 0.
                    label.setText("共计:" + count + "人");
                    if (ja != null) {
                        try {
                            ObjectMapper mapper = JsonMapper.getMapper();
                            List<Member> members = mapper.readValue(ja.toString(), new TypeReference<List<Member>>() {
                            });
                            // one line per course: name, lesson counts and expiry date
                            for (Member member : members) {
                                if (!StringUtils.isEmpty(member.getCourseName())) {
                                    // The course names are split without a limit, which drops
                                    // trailing empty entries, while the other three fields use -1
                                    // and keep them. The arrays are read by the same index. For
                                    // names "A,B", totals "10,0", surplus "4,0", the first line
                                    // reads "A | 总课时10节 | 剩余课时4节 | 到期时间:" followed by the first
                                    // end time, and the second reads "B | 到期时间:" followed by the
                                    // second end time.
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
                                        // Lesson counts appear only when the total is non-empty
                                        // and above zero; otherwise the line has just the name and
                                        // the expiry.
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

                            // Hands the decorated members to the base activity only after every vo
                            // is set.
                            setData(members);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A data object without a list counts as an empty result: the list is
                        // cleared and the spinner stopped, not reported as a failure.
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
        // Reads the row from the activity's own adapter field rather than the adapter passed in.
        final Member member = this.adapter.getItem(position);
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", member.getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means rows get no extra divider or spacing.
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
