/*
 * Shows a paged, pull-to-refresh list of Rehearse records for one gym over a selectable time
 * range, in one of two modes chosen by the "type" extra (listType). startTime and endTime are the
 * shared state: the arrow buttons shift them, the filter menu replaces them through
 * TimeSearchActivity, and each change ends in startRefreshing, which leads to refresh() sending
 * them to CoachApi.getCourseFinishRecord. Tapping a row opens a description editor, a member
 * profile or a schedule screen, depending on the tapped view and the record's schedule type. A
 * posted RehearseListEvent also reloads the list.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.RehearseAdapter4;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.event.RehearseListEvent;
import org.selvivik.gym.ui.coach.schedule.ScheduleMoreUpdateActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RehearseListActivity extends BaseAdapterActivity<Rehearse> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener {
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    /**
     * Staff value read from AppPreferences once at start and passed to every request as the gym
     * filter.
     */
    private int gymId;
    private int timeType = 0;  //时间类型：0：日；1：周；2：月；3:季；4：年；5：自定义
    private int weekOffset = 0;  //时间偏移：0为当前，1下一段，-1上一段
    private String startTime;  //课程开始时间
    private String endTime;  //课程结束时间
    private int listType = 0; //0:私教，1：体测
    /**
     * Built with the "yyyy-MM-dd HH:mm:ss" pattern; the header label takes the first 10 characters
     * of each value as its date part.
     */
    private DateUtils dateHelper;

    @Override
    public void initVariables() {
        super.initVariables();
        // Registered here and unregistered in onDestroy, so RehearseListEvent posts reach only a
        // live screen.
        EventBus.getDefault().register(this);
        listType = getIntent().getIntExtra("type", 0);
        gymId = AppPreferences.getUserStaff(this);
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        // Starts on a single-day range at offset 0, so start and end hold the same value.
        startTime = dateHelper.getDayOffset(weekOffset);
        endTime = startTime;

    }

    @Override
    public void initMenu() {
        // The toolbar title follows listType, the same value that picks the adapter, the empty
        // picture and the request filter.
        if (listType == 0)
            setToolbarTitle("私教消课");
        else
            setToolbarTitle("体测");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Passes the current range and its type so the picker opens on them; the answer comes back
        // in onActivityResult under request code 901.
        Intent i = new Intent(this, TimeSearchActivity.class);
        i.putExtra("start", startTime);
        i.putExtra("end", endTime);
        i.putExtra("type", timeType);
        startActivityForResult(i, 901);
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built with listType, so the rows follow the same mode as the title and
        // the request.
        return new RehearseAdapter4(listType);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        label.setVisibility(View.GONE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemClickListener(this);
        topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
        // Disabled at first because the offset is 0; it is enabled only after the range has moved
        // or when it is custom.
        topRightBtn.setEnabled(false);
        // The empty view's picture is chosen by listType.
        View emptyView = getEmptyView();
        if (listType == 0)
            ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_7);
        else
            ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_8);

        // Called last, so listeners and the header label are in place before the first load.
        startRefreshing();
    }

    private void refresh() {
        // The fixed -1 arguments are the same on every call; only the range, gym, listType and the
        // base class's pageIndex vary, so refresh and load-more share this one request.
        CoachApi.getCourseFinishRecord(this, -1, startTime, endTime, gymId, listType, -1, -1, -1, pageIndex, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject dataObj = response.optJSONObject("data");
                List<Rehearse> contents = null;
                // A response without a data object counts as a failed load.
                if (dataObj != null) {
                    try {
                        int count = dataObj.optInt("count");
                        // A missing "list" array is parsed as "[]", which gives an empty list
                        // instead of an error.
                        contents = JsonMapper.getMapper().readValue(dataObj.optJSONArray("list") == null ? "[]" : dataObj.optJSONArray("list").toString(),
                                new TypeReference<List<Rehearse>>() {
                                });
                        // A count of 0 overrides any rows that came back, so the list is shown
                        // empty.
                        if (count == 0 && contents != null)
                            contents.clear();
                        setData(contents);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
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
    public void onRefresh() {
        // Refresh and load-more both go through refresh(); which page is fetched depends on the
        // pageIndex held by the base class.
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list, including one from the description editor opened with
        // 9001; only a 901 result also changes the range.
        if (resultCode == RESULT_OK) {
            if (requestCode == 901) {
                // A newly picked range becomes the new base, so arrow offsets count from it; a
                // range handed back unchanged keeps its offset.
                if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != timeType) weekOffset = 0;
                startTime = data.getStringExtra("start");
                endTime = data.getStringExtra("end");
                timeType = data.getIntExtra("type", 0);
                // The right arrow is usable when away from offset 0 or when the range is custom
                // (type 5).
                topRightBtn.setEnabled(weekOffset != 0 || timeType == 5);
                // Day ranges show a relative label; the other types show "start至end" built from
                // the first 10 characters, the date part, of each value.
                if (timeType == 0)
                    topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
                else
                    topLabel.setText(startTime.substring(0, 10) + "至"
                            + endTime.substring(0, 10));
            }
            startRefreshing();
        }
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                weekOffset--;
                // A custom range (type 5) has no fixed period to count from, so each press pins
                // the offset to -1 or 1 and moves the current range by one span.
                if (timeType == 5)
                    weekOffset = -1;
                break;
            case R.id.topRightBtn:
                weekOffset++;
                if (timeType == 5)
                    weekOffset = 1;
                break;
        }
        switch (timeType) {
            // For types 0 to 4 the running offset goes to the matching dateHelper pair; for
            // example, two left presses on a week range give offset -2 and the ends
            // getWeekStartOffset(-2) and getWeekEndOffset(-2).
            case 0:
                startTime = dateHelper.getDayOffset(weekOffset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateHelper.getWeekStartOffset(weekOffset);
                endTime = dateHelper.getWeekEndOffset(weekOffset);
                break;
            case 2:
                startTime = dateHelper.getMonthStartOffset(weekOffset);
                endTime = dateHelper.getMonthEndOffset(weekOffset);
                break;
            case 3:
                startTime = dateHelper.getQuarterStartOffset(weekOffset);
                endTime = dateHelper.getQuarterEndOffset(weekOffset);
                break;
            case 4:
                startTime = dateHelper.getYearStartOffset(weekOffset);
                endTime = dateHelper.getYearEndOffset(weekOffset);
                break;
            case 5:
                // abs keeps the step positive, so the direction comes only from weekOffset.
                // Example: if the helper returns 7, a right press adds 7 days to both ends and a
                // left press subtracts 7, so the span keeps its length.
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateHelper.addDays(startTime, weekOffset * days);
                endTime = dateHelper.addDays(endTime, days * weekOffset);
                break;
        }
        // Back at offset 0 the right arrow is disabled again, so it cannot move past offset 0; a
        // custom range always sits at -1 or 1, so its right arrow stays enabled.
        if (weekOffset == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);
        if (timeType == 0)
            topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
        else
            topLabel.setText(startTime.substring(0, 10) + "至"
                    + endTime.substring(0, 10));
        startRefreshing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the activity's adapter field, not the adapter passed to the callback.
        Rehearse rehearse = this.adapter.getItem(position);
        // A tap on any child other than the content view opens RehearseDescActivity with the
        // record's id, text and images; the title comes from schedule type 5, 3 or 2, and
        // otherwise joins member name and course name.
        if (view.getId() != R.id.content) {
            String title;
            if (rehearse.getScheduleType() == 5) {
                title = "体验课";
            } else if (rehearse.getScheduleType() == 3) {
                title = "体测";
            } else if (rehearse.getScheduleType() == 2) {
                title = "团体课";
            } else {
                title = rehearse.getMemberName() + "的" + rehearse.getCourseName();
            }
            startActivityForResult(new Intent(RehearseListActivity.this, RehearseDescActivity.class)
                    .putExtra("id", rehearse.getRecordId())
                    .putExtra("desc", rehearse.getRecordDesc())
                    .putExtra("pics", rehearse.getRecordImages())
                    .putExtra("title", title), 9001);
        } else {
            // A tap on the content view opens the member profile by memberId, except for schedule
            // type 2, which opens the schedule screen by scheduleId.
            if (rehearse.getScheduleType() != 2)
                startActivity(new Intent(RehearseListActivity.this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
            else
                startActivity(new Intent(RehearseListActivity.this, ScheduleMoreUpdateActivity.class).putExtra("id", this.adapter.getItem(position).getScheduleId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register in initVariables.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RehearseListEvent rehearseListEvent) {
        // Delivered on the main thread, so the refresh can start directly.
        startRefreshing();
    }

}
