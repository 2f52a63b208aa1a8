/*
 * Lists the coach's schedule booking messages in a paged, pull-to-refresh list and opens
 * ScheduleMsgDescActivity for a tapped row. Every load goes through refresh(), whether it comes
 * from a pull or from reaching the end of the list; refresh() parses the response's data.list and
 * hands the rows to the base class. The position of the last tapped row is kept in
 * clickedPosition, and two later callbacks use it. A RESULT_OK from the detail screen removes that
 * row, and a ScheduleMsgEvent posted by the detail screen marks it read. The EventBus registration
 * made in initVariables is undone in onDestroy.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.ScheduleMsgAdapter;
import org.selvivik.gym.entity.ScheduleMsg;
import org.selvivik.gym.event.ScheduleMsgEvent;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 课程预约消息
 */
public class ScheduleMsgActivity extends BaseAdapterActivity<ScheduleMsg>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    private int gymId;
    private int clickedPosition;

    @Override
    public void initVariables() {
        super.initVariables();
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        gymId = AppPreferences.getUserStaff(this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("消息");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ScheduleMsgAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Both callbacks send the same request; which page is fetched depends on pageIndex, which
        // the base class keeps.
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ScheduleMsg scheduleMsg = this.adapter.getItem(position);
        // Saved so that onActivityResult and onDataSynEvent know which row the detail screen was
        // opened for.
        clickedPosition = position;
        // Passing isMsg true makes the detail screen mark the message read and post
        // ScheduleMsgEvent once its schedule loads.
        startActivityForResult(new Intent(ScheduleMsgActivity.this, ScheduleMsgDescActivity.class)
                .putExtra("id", scheduleMsg.getScheduleId())
                .putExtra("messageId",scheduleMsg.getMessageId())
                .putExtra("isMsg", true)
                .putExtra("name", scheduleMsg.getMemberName())
                .putExtra("memberAvator", scheduleMsg.getMemberAvator()), 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested; a save, confirm or cancel in the detail screen each
        // returns RESULT_OK, and the handled message is then dropped from the list.
        if (resultCode == Activity.RESULT_OK) {
            adapter.remove(clickedPosition);
        }
    }

    private void refresh() {
        // If data or data.list is missing, or parsing throws, no rows are set, but the refresh
        // indicator is still stopped.
        CoachApi.getWeixinSchedules(this, gymId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray listData = data.optJSONArray("list");
                        if (listData != null) {
                            List<ScheduleMsg> list = JsonMapper.getMapper().readValue(listData.toString(), new TypeReference<List<ScheduleMsg>>() {
                            });
                            setData(list);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ScheduleMsgEvent event) {
        // The event carries no position, so this relies on clickedPosition still pointing at the
        // row that was opened.
        adapter.getItem(clickedPosition).setReadFlag(1);
        adapter.notifyDataSetChanged();
    }

}
