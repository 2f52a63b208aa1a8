/*
 * Shows a paged list of members returned by AdviserApi.getNextCardMembers for a date range. Admins
 * get a date bar whose arrows step the range by one period of the chosen type, and a filter menu
 * that opens TimeSearchActivity. The chosen range is saved as search setting 5 and reused on the
 * next visit. Other users see no date bar and get a push-settings menu for type 8, and each
 * successful load calls readFlagMessage for that same type. Tapping a row marks it locally and
 * opens the client or member screen.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.content.Intent;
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
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.adapter.MemberTipAdapter5;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class RenewActivity extends BaseAdapterActivity<MemberTip> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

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
    private MemberTipAdapter5 tipAdapter;
    private DateUtils dateFormatter;
    /**
     * The kind of range: 0 to 4 take start and end from DateUtils helpers driven by offset, and 5
     * is a custom range shifted by its own length. See onViewClicked.
     */
    private int timeType = 0;
    /**
     * Counts steps from the current anchor range, with negative values in the past. The right
     * arrow is disabled at 0, so for types 0 to 4 stepping never goes beyond the anchor.
     */
    private int offset = 0;
    private int groupId;
    private String startDate, endDate;
    private boolean isAdmin;
    /**
     * Sent to the server as a filter. Admins send -1 until the filter screen returns a value;
     * other users send their staff value from AppPreferences.
     */
    private int otherType = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        // The pattern matches the range strings, whose first 10 characters (yyyy-MM-dd) are shown
        // in the bar.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // End, type and offset are read only when a start is present; otherwise they keep their
        // defaults, and initViews may fill them from the saved search.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("升级续卡");
        setNavigationIcon(R.drawable.return_back);
        // Non-admins get a settings icon that opens push settings, and admins get a filter icon;
        // onMenuOneClick branches on isAdmin the same way.
        if (!isAdmin)
            setMenuOneIcon(R.drawable.setting_icon);
        else
            setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (isAdmin) {
            Intent intent = new Intent(this, TimeSearchActivity.class);
            intent.putExtra("start", startDate);
            intent.putExtra("end", endDate);
            intent.putExtra("type", timeType);
            intent.putExtra("groupId", groupId);
            if (isAdmin) {
                intent.putExtra("hasOther", 2);
                intent.putExtra("typeValue", otherType);
            }
            startActivityForResult(intent, 1);
        } else {
            ArrayList<PushSetting> settings = new ArrayList<>();
            // Type 8 is the same type id that refresh passes to readFlagMessage.
            settings.add(new PushSetting(8, "升级续费推送"));
            startActivity(new Intent(this, PushSettingActivity.class).putParcelableArrayListExtra("types", settings));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is also kept in tipAdapter because createItemDecoration builds its divider
        // from it.
        return tipAdapter = new MemberTipAdapter5(isAdmin);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        label.setVisibility(View.GONE);
        if (isAdmin) {
            // When no range is passed in, an admin starts from the single day
            // getDayOffset(offset), which is replaced by saved search setting 5 if one exists.
            if (StringUtils.isEmpty(startDate)) {
                startDate = dateFormatter.getDayOffset(offset);
                endDate = startDate;

                try {
                    String search_setting = AppPreferences.getSearchSetting(this, 5);
                    if (!StringUtils.isEmpty(search_setting)) {
                        JSONObject object = new JSONObject(search_setting);
                        // A saved entry without timeType yields -1. That value matches no case in
                        // onViewClicked, so the arrows then change offset but leave the dates as
                        // they are.
                        timeType = object.optInt("timeType", -1);
                        startDate = object.optString("startTime", "");
                        endDate = object.optString("endTime", "");
                        rightLabel.setVisibility(View.VISIBLE);
                        label.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                // substring(0, 10) keeps the yyyy-MM-dd part of each "yyyy-MM-dd HH:mm:ss" string,
                // and the two dates are joined with 至.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // The right arrow is usable only when the range already lies behind the anchor or is a
            // custom range.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            topTimeView.setVisibility(View.VISIBLE);
        } else {
            topTimeView.setVisibility(View.GONE);
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        // pageIndex belongs to the base activity. A refresh and a load-more send the same request
        // and differ only in the page value it holds at that moment.
        AdviserApi.getNextCardMembers(this, groupId, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (!isAdmin) {
                    // Runs on every successful reply, before the data is checked.
                    GymUserApi.readFlagMessage(RenewActivity.this, 8, -1);
                }
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    // Both labels get the same total count; which one is visible depends on the
                    // layout and on the branches that hide label.
                    label.setText("升级续卡:" + count + "人");
                    rightLabel.setText("升级续卡:" + count + "人");
                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        try {
                            // A parse failure ends as a failed load. The list keeps its previous
                            // contents.
                            List<MemberTip> orderTips = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberTip>>() {
                            });
                            setData(orderTips);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable err) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag is set only in memory and redrawn at once; nothing is sent to the server here.
        this.adapter.getItem(position).setFlag(1);
        this.adapter.notifyDataSetChanged();
        // A memberType below 2 opens the client screen, and 2 or above opens the member screen;
        // both are keyed by memberId.
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel nothing changes and no reload happens.
        if (resultCode == RESULT_OK) {
            // A newly returned range becomes the new anchor, so arrow steps count from it again; a
            // range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            try {
                JSONObject object = new JSONObject();
                object.put("timeType", timeType);
                object.put("startTime", startDate);
                object.put("endTime", endDate);
                // Stored under key 5, which initViews reads the next time the screen opens without
                // a range.
                AppPreferences.saveSearchSetting(this, object.toString(), 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isAdmin) {
                // Only the admin branch of onMenuOneClick starts this request, so otherType comes
                // from the result here; a missing extra resets it to -1.
                otherType = data.getIntExtra("otherType", -1);
            }
            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        // For types 0 to 4, each click moves offset one step from its running value. Custom ranges
        // force offset to ±1 because they shift from the current dates rather than from the
        // anchor.
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset -= 1;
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
                // For example, after two left clicks on type 0, offset is -2 and the range is the
                // single day getDayOffset(-2).
                startDate = dateFormatter.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(offset);
                endDate = dateFormatter.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(offset);
                endDate = dateFormatter.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(offset);
                endDate = dateFormatter.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(offset);
                endDate = dateFormatter.getYearEndOffset(offset);
                break;
            case 5:
                // custom range: shift both ends by the range length
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                // If daysBetweenAtLeastOne gives 7, a left click moves both ends back 7 days, so
                // the span keeps its length.
                startDate = dateFormatter.addDays(startDate, offset * days);
                endDate = dateFormatter.addDays(endDate, days * offset);
                break;
        }

        // For type 5, offset is always ±1 at this point, so the right arrow stays enabled and a
        // custom range can keep moving forward.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }
}
