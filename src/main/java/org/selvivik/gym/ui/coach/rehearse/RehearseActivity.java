/*
 * Shows a coach's paged list of scheduled records for one date range, either courses (type 0) or
 * fitness tests, and lets the coach step that range back and forth or pick a new one. startDate,
 * endDate, rangeType and pageOffset are shared state. The filter result (request 9009) and the
 * arrow clicks rewrite them, update the label and right arrow, then call startRefreshing.
 * refresh(), used by both onRefresh and onLoadMore, sends them with pageIndex to
 * CoachApi.getCourseWaitRecord. Tapping a row's child view opens a detail screen, tapping a row
 * confirms the record, and a CoachRehearseEvent of the same type reloads the list.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient.Callback;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.adapter.RehearseAdapter3;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.event.CoachRehearseEvent;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgDescActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * All four list listeners are implemented here and registered with the base list in initViews.
 */
public class RehearseActivity extends BaseAdapterActivity<Rehearse> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Both arrows are routed to onClick by the generated binding; the right one is enabled or
     * disabled to match pageOffset.
     */
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.label)
    TextView label;

    /**
     * Read from the "type" intent extra. It is also sent with every list request, picks message
     * flag 101 or 102, and filters which CoachRehearseEvent triggers a reload.
     */
    private int type = 0;  //0 课程  其他 体测
    /**
     * Number of ranges away from the starting one. The right arrow is disabled at 0, except for
     * the custom range (rangeType 5), where it holds only the step direction, -1 or 1.
     */
    private int pageOffset = 0;
    /**
     * Read once from AppPreferences.getUserStaff in initVariables and passed unchanged, right
     * after endDate, in every getCourseWaitRecord call.
     */
    private int statusBarHeight;
    private RehearseAdapter3 rehearseAdapter;
    /**
     * Formats dates as yyyy-MM-dd and derives each range's start and end from pageOffset.
     */
    private DateUtils dateHelper;
    /**
     * Both begin as today, a one-day range. Non-day labels take substring(0, 10) of each, so both
     * must hold at least ten characters.
     */
    private String startDate, endDate;
    /**
     * Range kind as used by onClick's switch: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 custom.
     * It is passed to and returned from TimeSearchActivity.
     */
    private int rangeType = 0;
    /**
     * Keeps the divider decoration from being added twice. It is added the first time a non-day
     * range is chosen and stays on if the range later returns to day.
     */
    private boolean decorationAdded = false;

    /**
     * The title depends on type, so type must already be read from the intent; otherwise the
     * course title is shown.
     */
    @Override
    public void initMenu() {
        if (type == 0) {
            setToolbarTitle("课程排期");
        } else {
            setToolbarTitle("体测排期");
        }
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        rehearseAdapter = new RehearseAdapter3();
        return rehearseAdapter;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Registration is undone in onDestroy, so onDataSynEvent receives events only while this
        // screen exists.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        dateHelper = new DateUtils("yyyy-MM-dd");
        startDate = dateHelper.getToday();
        endDate = startDate;
        statusBarHeight = AppPreferences.getUserStaff(this);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent timeSearch = new Intent(this, TimeSearchActivity.class);
        timeSearch.putExtra("start", startDate);
        timeSearch.putExtra("end", endDate);
        timeSearch.putExtra("type", rangeType);
        startActivityForResult(timeSearch, 9009);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9009) {  //时间检索
                // A newly chosen range restarts paging at offset 0; a range handed back unchanged
                // keeps its offset.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != rangeType) pageOffset = 0;
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                rangeType = data.getIntExtra("type", 0);
                // A range handed back unchanged keeps a nonzero offset, for example -2 weeks, so
                // the right arrow stays enabled. A custom range always enables it.
                topRightBtn.setEnabled(pageOffset != 0 || rangeType == 5);
                if (rangeType == 0)//天
                {
                    // Day ranges get a relative label; other ranges show the first ten characters
                    // of start and end joined by "至".
                    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
                } else {
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
                }
                // Only non-day ranges get dividers, and only once.
                if (!decorationAdded && rangeType != 0) {
                    recyclerView.addItemDecoration(new ItemDividerDecoration(rehearseAdapter));
                    decorationAdded = true;
                }
            }
            // Runs for any OK result, not just 9009, so returning with OK from the 9001 detail
            // screens also reloads the list.
            startRefreshing();
        }
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                pageOffset--;
                if (rangeType == 5) {
                    pageOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                pageOffset++;
                if (rangeType == 5) {
                    pageOffset = 1;
                }
                break;
        }

        switch (rangeType) {
            case 0://天
                startDate = dateHelper.getDayOffset(pageOffset);
                endDate = startDate;
                break;
            case 1://周
                startDate = dateHelper.getWeekStartOffset(pageOffset);
                endDate = dateHelper.getWeekEndOffset(pageOffset);
                break;
            case 2: //月
                startDate = dateHelper.getMonthStartOffset(pageOffset);
                endDate = dateHelper.getMonthEndOffset(pageOffset);
                break;
            case 3: //季
                startDate = dateHelper.getQuarterStartOffset(pageOffset);
                endDate = dateHelper.getQuarterEndOffset(pageOffset);
                break;
            case 4: //年
                startDate = dateHelper.getYearStartOffset(pageOffset);
                endDate = dateHelper.getYearEndOffset(pageOffset);
                break;
            case 5: //自定义
                // Span of the current custom range, made positive. If it is 6, a left click
                // (pageOffset -1) moves both ends back 6 days via addDays.
                int offset = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, pageOffset * offset);
                endDate = dateHelper.addDays(endDate, offset * pageOffset);
                break;
            default:
                break;
        }

        // The right arrow is off only at offset 0, the starting range. After any custom-range
        // click the offset is ±1, so it stays on.
        if (pageOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (rangeType == 0)//天
        {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @Override
    public void initViews() {
        super.initViews();
        label.setVisibility(View.GONE);
        topRightBtn.setEnabled(false);
        addOnItemChildClickListener(this);
        setOnRefreshListener(this);
        addOnItemClickListener(this);
        setOnLoadMoreListener(this);
        startRefreshing();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    private void refresh() {
        // On error, onLoadFailed is called. On success the matching message flag is marked read
        // and data.list is parsed into Rehearse items for setData. A missing data or list object,
        // or a parse failure, skips setData, but stopRefreshing still runs.
        CoachApi.getCourseWaitRecord(RehearseActivity.this, startDate, endDate, statusBarHeight, type, pageIndex, new Callback() {
            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                if (type == 0)
                    GymUserApi.readFlagMessage(RehearseActivity.this, 101, -1);
                else
                    GymUserApi.readFlagMessage(RehearseActivity.this, 102, -1);
                JSONObject data = jo.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray arr = data.optJSONArray("list");
                        int count = data.optInt("count");
                        if (arr != null) {
                            List<Rehearse> recordList = JsonMapper.getMapper().readValue(arr.toString(), new TypeReference<List<Rehearse>>() {
                            });
                            // A count of 0 is taken as an empty page even if the list has entries.
                            if (count == 0) {
                                recordList.clear();
                            }
                            setData(recordList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                stopRefreshing();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Rehearse item = this.adapter.getItem(position);
        if (item.getCourseSource() == 1 && item.getConfirm() == 0) {
            startActivityForResult(new Intent(this, ScheduleMsgDescActivity.class).putExtra("id", item.getScheduleId()).putExtra("type", 0), 9001);
        } else {
            String title = item.getCourseName();
            if (item.getScheduleType() == 5) {
                title = "体验课";
            }
            if (item.getScheduleType() == 3) {
                title = "体测";
            }
            startActivityForResult(new Intent(this, RehearseInfoActivity.class).putExtra("title", title).putExtra("id", item.getRecordId()), 9001);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!(boolean) view.getTag()) {
            return;
        }
        Rehearse item = this.adapter.getItem(position);
        org.selvivik.gym.api2.CoachApi.confirmCourseRecord(this, item.getRecordId(), new Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                showToast("操作成功");
                startRefreshing();
                // the work tab's figures count the class, as after RehearseInfoActivity's confirm
                EventBus.getDefault().post(new CoachRefreEvent());
            }

            // A failed confirm shows nothing and leaves the list as it is.
            @Override
            public void onError(Throwable e) {

            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initVariables.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only events whose type matches this screen's type trigger a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachRehearseEvent event) {
        if (event.getType() == type) {
            startRefreshing();
        }
    }
}
