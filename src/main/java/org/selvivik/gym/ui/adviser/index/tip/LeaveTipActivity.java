/*
 * Shows a paged list of members on leave, loaded from the adviser API for the selected date range
 * and staff filter. The "admin" intent extra picks the mode. Admins get a date bar with arrow
 * buttons and a filter menu that opens TimeSearchActivity. Other users are tied to their own staff
 * value, see no date bar, and get a push-settings menu instead. The range lives in startDate,
 * endDate, timeType and offset; initViews, the arrow handler and the filter result each rewrite
 * these fields and then call startRefreshing, while pull-to-refresh and load-more share one
 * request in refresh.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberTipAdapter4;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class LeaveTipActivity extends BaseAdapterActivity<MemberTip> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {
    /**
     * Range sent to the server, in the pattern dateHelper was built with. When timeType is not 0
     * the label code takes the first 10 characters of each bound, so both must be at least that
     * long.
     */
    private String startDate, endDate;
    private DateUtils dateHelper;
    /**
     * timeType decides how the arrows step: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 custom
     * range. offset counts steps from the current period, and the forward arrow is disabled at 0.
     */
    private int timeType = 0, offset = 0;
    private boolean admin;
    /**
     * Staff filter sent with every request; -1 until set. Non-admins get their own staff value in
     * onCreate, and admins get whatever the filter screen returns.
     */
    private int typeValue = -1;
    /**
     * Kept apart from the base adapter field so createItemDecoration can build the divider from
     * it.
     */
    private MemberTipAdapter4 tipAdapter;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;

    /**
     * Assigns dateHelper and admin before super.onCreate because initMenu, createAdapter and
     * initViews all read them, so they need values before any of those hooks run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        admin = getIntent().getBooleanExtra("admin", false);
        if (!admin) {
            typeValue = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员请假");
        setNavigationIcon(R.drawable.return_back);
        // The icon matches what onMenuOneClick does for the same flag: a settings icon for push
        // settings, a filter icon for the range picker.
        if (!admin) {
            setMenuOneIcon(R.drawable.setting_icon);
        } else {
            setMenuOneIcon(R.drawable.filter_icon);
        }
    }

    /**
     * Admins open TimeSearchActivity with the current range, type and staff filter under request
     * code 1, and the answer arrives in onActivityResult. Others open PushSettingActivity with one
     * entry for push type 10, the same type refresh marks as read.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (admin) {
            Intent intent = new Intent(this, TimeSearchActivity.class);
            intent.putExtra("start", startDate);
            intent.putExtra("end", endDate);
            intent.putExtra("type", timeType);
            if (admin) {
                intent.putExtra("hasOther", 2);
                intent.putExtra("typeValue", typeValue);
            }
            startActivityForResult(intent, 1);
        } else {
            ArrayList<PushSetting> data = new ArrayList<>();
            data.add(new PushSetting(10, "会员请假推送"));
            startActivity(new Intent(this, PushSettingActivity.class).putParcelableArrayListExtra("types", data));
        }
    }

    /**
     * Adds the divider straight to the recycler view and returns null. tipAdapter must already
     * exist here, so createAdapter has to run before this.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(tipAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        tipAdapter = new MemberTipAdapter4(admin);
        return tipAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // label stays hidden from the start even though refresh writes the count into it as well
        // as into rightLabel.
        label.setVisibility(View.GONE);
        // Admins start on today at offset 0, shown as a relative date label, with the forward
        // arrow disabled because offset is 0.
        if (admin) {
            startDate = dateHelper.getDayOffset(offset);
            endDate = startDate;
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            topRightBtn.setEnabled(false);
            topTimeView.setVisibility(View.VISIBLE);
        } else {
            topTimeView.setVisibility(View.GONE);
        }
        // Pull-to-refresh and load-more both end up in refresh, and a tapped row is handled by
        // onItemChildClick.
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A range picked in the search screen becomes the new reference point, so stepping
            // restarts from offset 0; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Forward stays enabled away from offset 0, and always for a custom range, whose
            // offset is set to ±1 on each press instead of being counted. Example: in day mode one
            // step back gives offset -1 and enables the button; one step forward returns to 0 and
            // disables it.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            if (admin) {
                // The filter screen returns the chosen staff value as otherType, or -1 when that
                // extra is absent.
                typeValue = data.getIntExtra("otherType", -1);
            }
            // A single day gets a relative label; any other type shows "start至end" using only the
            // yyyy-MM-dd part of each bound.
            if (timeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // After a filter result the count shows in rightLabel and label stays hidden.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    /**
     * Requests page pageIndex, a base-class field, of leave records for the current range and
     * staff filter; onRefresh and onLoadMore both call it.
     */
    private void refresh() {
        AdviserApi.getLeaveMemberList(this, startDate, endDate, typeValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Non-admins mark push type 10 as read on every successful load, the type offered
                // in their settings menu.
                if (!admin)
                    GymUserApi.readFlagMessage(LeaveTipActivity.this, 10, -1);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // count comes from the response itself, separate from the list length; optInt
                    // gives 0 when it is missing.
                    int count = data.optInt("count");
                    label.setText("请假:" + count + "人");
                    rightLabel.setText("请假:" + count + "人");
                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        try {
                            // Jackson maps the JSON array to MemberTip objects. A parse failure is
                            // only logged, leaving the shown list as it was.
                            List<MemberTip> datas = JsonMapper.getMapper().readValue(
                                    list.toString(),
                                    new TypeReference<List<MemberTip>>() {
                                    });
                            setData(datas);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs whether or not data and list were present, so an empty or malformed reply
                // still ends the refresh.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        });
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
     * Sets flag 1 on the tapped row and redraws the list, then opens the member's page. A
     * memberType below 2 goes to ClientInfoActivity and any higher type to MemberInfoActivity,
     * both with memberId as the "id" extra.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.getItem(position).setFlag(1);
        this.adapter.notifyDataSetChanged();
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
        }
    }

    /**
     * Left lowers offset and right raises it. Types 0 to 4 then recompute the range from today's
     * period at the new offset; for example, month mode at offset -2 gives the month two before
     * the current one.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset -= 1;
                // A custom range is shifted from its current bounds rather than from today, so
                // offset is pinned to -1 or 1 and each press moves exactly one range length.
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
        // Back at offset 0, forward stepping is disabled. A custom range always has offset ±1
        // after a press, so its button stays enabled.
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
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
