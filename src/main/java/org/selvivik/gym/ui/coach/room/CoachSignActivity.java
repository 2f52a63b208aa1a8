/*
 * Shows the members who signed in on the current day for the staff id kept in AppPreferences, with
 * a headcount label above the list. initViews registers the refresh, load-more and click listeners
 * with the base activity, then calls startRefreshing. Both refresh and load more send the same
 * CoachApi.getTodaySign request with the base class's pageIndex. A successful reply fills the
 * count label and passes the parsed list to setData, and a failed one calls onLoadFailed. A
 * child-view tap opens CoachMaintainActivity for that member, and an item tap on the head picture
 * opens MemberInfoActivity.
 */
package org.selvivik.gym.ui.coach.room;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachSignAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachSign;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class CoachSignActivity extends BaseAdapterActivity<CoachSign> implements
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnLoadMoreListener,OnItemClickListener,OnItemChildClickListener {

    @BindView(R.id.label)
    TextView label;

    /**
     * Staff id read from AppPreferences and sent with every request as the coach filter.
     */
    private int coachId;
    private DateUtils dateUtil;
    /**
     * startTime and endTime are both set once, to the same getToday value in "yyyy-MM-dd HH:mm:ss"
     * form, and nothing here changes them later, so each request asks for the same period.
     */
    private String startTime;
    private String endTime;

    @Override
    public void initMenu() {
        setToolbarTitle("当天签到");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CoachSignAdapter();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        coachId = AppPreferences.getUserStaff(this);
        dateUtil = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startTime = dateUtil.getToday();
        endTime = startTime;
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        startRefreshing();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the activity's own adapter field, not the adapter parameter, and
        // indexes it with the clicked position.
        CoachSign sign = this.adapter.getItem(position);
        startActivity(new Intent(this,CoachMaintainActivity.class)
                .putExtra("id",sign.getMemberId())
                .putExtra("name",sign.getMemberName())
                .putExtra("pic",sign.getMemberAvator()));
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // pageIndex comes from BaseAdapterActivity, so the same request can serve both a refresh
        // and a load-more page.
        CoachApi.getTodaySign(this, startTime, endTime, coachId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        // optInt yields 0 when "count" is absent, so the label then reads a total
                        // of 0.
                        int count = data.optInt("count");
                        label.setText("今天到场总共:" + count + "人");
                        JSONArray list = data.optJSONArray("list");
                        // A missing "list" is parsed as the text "[]", so setData still runs and
                        // receives an empty list.
                        List<CoachSign> mList = JsonMapper.getMapper().readValue(
                                list == null ? "[]" : list.toString(),
                                new TypeReference<List<CoachSign>>() {
                                }
                        );
                        setData(mList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not "data" was present; the error path calls onLoadFailed
                // instead.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load more sends exactly the request that refresh sends.
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks reported on the headPic view open member info; any other item click does
        // nothing.
        if (view.getId() == R.id.headPic) {
            startActivity(new Intent(this,MemberInfoActivity.class)
                    .putExtra("id",this.adapter.getItem(position).getMemberId()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
