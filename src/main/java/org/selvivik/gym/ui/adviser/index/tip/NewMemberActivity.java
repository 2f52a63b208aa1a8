/*
 * Lists newly joined members for a date range, optionally limited to a group and a staff filter.
 * Arrow buttons step through periods, and a filter menu opens TimeSearchActivity. The starting
 * range comes from the intent when it carries a "start" extra; otherwise it comes from the search
 * setting saved in AppPreferences slot 4, and otherwise it is today. initVariables reads the
 * intent and initViews settles the range and labels. The arrow handler and the filter result both
 * rewrite startDate, endDate, timeType and offset before reloading. A chosen filter is saved back
 * to slot 4, so the next visit reopens on the same range.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberJoinAdapter2;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class NewMemberActivity extends BaseAdapterActivity<MemberJoin> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {
    /**
     * timeType 0 is day, 1 week, 2 month, 3 quarter, 4 year and 5 custom range. offset counts
     * steps from the current period, and the forward arrow is disabled at 0.
     */
    private String startDate, endDate;
    private DateUtils dateHelper;
    private int timeType = 0, offset = 0;
    /**
     * decorationAdded guards the divider, which is attached only once a filtered or saved range is
     * in effect and never twice.
     */
    private boolean admin, decorationAdded = false;
    /**
     * groupId is -1 when the intent has none; it is sent with each request and passed to the
     * filter screen.
     */
    private int typeValue = -1, groupId;
    private MemberJoinAdapter2 joinAdapter;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    @Override
    public void initVariables() {
        super.initVariables();
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        admin = getIntent().getBooleanExtra("admin", false);
        if (!admin) {
            typeValue = AppPreferences.getUserStaff(this);
        }
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增会员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        if (!admin) {
            setMenuTwoIcon(R.drawable.setting_icon);
        }
    }

    /**
     * Only non-admins get this item. It opens push settings for push type 3, the same type refresh
     * marks as read.
     */
    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        ArrayList<PushSetting> data = new ArrayList<>();
        data.add(new PushSetting(3, "新增会员推送"));
        startActivity(new Intent(this, PushSettingActivity.class).putParcelableArrayListExtra("types", data));
    }

    /**
     * Opens the range picker with the current range, type and group. Admins also pass the staff
     * filter, which comes back as otherType.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("groupId", groupId);
        if (admin) {
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", typeValue);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A newly picked range is the new reference point, so stepping restarts from offset 0;
            // a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Forward is enabled away from offset 0, and always for a custom range, as in onClick.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            // Saves the chosen range to slot 4 as timeType, startTime and endTime; initViews reads
            // the same keys back when no range comes by intent.
            try {
                JSONObject setting = new JSONObject();
                setting.put("timeType", timeType);
                setting.put("startTime", startDate);
                setting.put("endTime", endDate);
                AppPreferences.saveSearchSetting(this, setting.toString(), 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (admin) {
                typeValue = data.getIntExtra("otherType", -1);
            }
            if (timeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                // Only the first 10 characters of each bound, the date part of the pattern, are
                // shown.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            // The divider first appears with the first applied filter; the flag prevents a second
            // copy on later filters.
            if (!decorationAdded) {
                ItemDividerDecoration itemDecoration = new ItemDividerDecoration(joinAdapter);
                recyclerView.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    /**
     * Returns null because the divider is added separately, only when a filtered or saved range
     * applies.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        joinAdapter = new MemberJoinAdapter2(admin);
        return joinAdapter;
    }

    /**
     * Binds the views, registers the listeners, then settles the starting range, its label and the
     * forward arrow.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
        // No range came by intent, so it defaults to today. offset is still 0 here, because
        // "decent" is read only together with "start". A saved search setting then replaces today.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(offset);
            endDate = startDate;
            try {
                String query = AppPreferences.getSearchSetting(this, 4);
                if (!StringUtils.isEmpty(query)) {
                    JSONObject setting = new JSONObject(query);
                    // A saved setting without timeType yields -1. That value matches no stepping
                    // case and is labelled as a start-to-end range.
                    timeType = setting.optInt("timeType", -1);
                    startDate = setting.optString("startTime");
                    endDate = setting.optString("endTime");
                    rightLabel.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                    if (!decorationAdded) {
                        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(joinAdapter);
                        recyclerView.addItemDecoration(itemDecoration);
                        decorationAdded = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Day mode shows a relative label; any other type shows the date parts of both bounds
        // joined by 至.
        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // Forward is enabled only when the intent supplied a non-zero offset; for example, decent
        // -3 in day mode opens three days back with forward available.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    /**
     * Requests page pageIndex of new members for the current group, range and staff filter;
     * pull-to-refresh and load-more both call it.
     */
    private void refresh() {
        AdviserApi.getJoinMemberList(this, groupId, startDate, endDate, typeValue,
                false, "", pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Non-admins mark push type 3 as read on every successful load.
                        if (!admin)
                            GymUserApi.readFlagMessage(NewMemberActivity.this,
                                    3, -1);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // The count from the response, 0 if missing, is written into both
                            // labels, whichever one is visible.
                            int count = data.optInt("count");
                            label.setText("新增" + count + "位会员");
                            rightLabel.setText("新增" + count + "位会员");
                            JSONArray list = data.optJSONArray("list");
                            if (list != null) {
                                try {
                                    // Jackson maps the array to MemberJoin objects; a parse
                                    // failure is logged and reported through onLoadFailed.
                                    List<MemberJoin> datas = JsonMapper.getMapper().readValue(
                                            list.toString(),
                                            new TypeReference<List<MemberJoin>>() {
                                            });
                                    setData(datas);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onLoadFailed();
                                }
                            } else {
                                // A reply without a list empties the screen and ends the refresh,
                                // while a reply without data counts as a failure.
                                clearData();
                                stopRefreshing();
                            }
                        } else {
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        onLoadFailed();
                    }
                });
    }

    /**
     * Left lowers offset and right raises it. Types 0 to 4 recompute the range from today's period
     * at the new offset; for example, week mode at offset -1 gives the previous week.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset -= 1;
                // A custom range moves from its current bounds, so offset is pinned to -1 or 1 and
                // each press shifts the range by one length.
                if (timeType == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset += 1;
                if (timeType == 5) {
                    offset = 1;
                }
                break;
        }
        switch (timeType) {
            case 0:
                startDate = dateHelper.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(offset);
                endDate = dateHelper.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(offset);
                endDate = dateHelper.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(offset);
                endDate = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(offset);
                endDate = dateHelper.getYearEndOffset(offset);
                break;
            case 5:
                // a custom range moves by its own length
                int day = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, offset * day);
                endDate = dateHelper.addDays(endDate, offset * day);
                break;
        }
        // Back at offset 0, forward stepping is disabled. A custom range keeps the button enabled
        // because its offset is never 0 after a press.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            dateHelper.setPattern("yyyy-MM-dd HH:mm:ss");
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    /**
     * Every row opens MemberInfoActivity with the row's memberId as the "id" extra.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this, MemberInfoActivity.class)
                .putExtra("id", this.adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
