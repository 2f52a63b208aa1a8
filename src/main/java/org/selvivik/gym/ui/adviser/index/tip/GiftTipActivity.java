/*
 * Shows a paged, pull-to-refresh list of member tips from AdviserApi.getGiveMemberList for a date
 * range, with the count shown in a label. Admins get a stepping date bar and a filter menu whose
 * TimeSearchActivity result replaces the range, period type and otherType. Non-admins get a
 * push-settings menu and an otherType from AppPreferences. The admin flag also goes to the row
 * adapter. Range changes end in startRefreshing, and tapping a row marks it and opens client or
 * member details.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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
import org.selvivik.gym.adapter.MemberTipAdapter3;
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

/**
 * 会员赠送
 */
public class GiftTipActivity extends BaseAdapterActivity<MemberTip> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {


    /**
     * These fields are filled by GiftTipActivity_ViewBinding when initViews calls
     * ButterKnife.bind, and they are null before then.
     */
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
     * This is the range sent with each request and shown in topLabel. It is set in initViews for
     * admins only, then changed by the filter result and the arrows.
     */
    private String startDate;
    private String endDate;
    /**
     * Picks the helpers in onViewClicked: 0 day, 1 week, 2 month, 3 quarter, 4 year, and 5 a
     * custom span moved by its own length.
     */
    private int timeType = 0;//0 默认当天
    /**
     * Counts steps from the starting period. The right arrow is off whenever this is 0, so moving
     * right stops there.
     */
    private int dateOffset = 0;
    private DateUtils dateFormat;
    private MemberTipAdapter3 tipAdapter;
    private boolean isAdmin;
    /**
     * Request parameter that stays -1 unless AppPreferences (non-admin) or the filter result
     * (admin) supplies a value.
     */
    private int otherType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The range labels take the first ten characters of strings in this pattern, which is the
        // date part.
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        // Assigned before super.onCreate because initMenu, createAdapter and initViews read these
        // values.
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员赠送");
        setNavigationIcon(R.drawable.return_back);
        // The icon follows the admin flag, and onMenuOneClick branches the same way.
        if (!isAdmin) {
            setMenuOneIcon(R.drawable.setting_icon);
        } else {
            setMenuOneIcon(R.drawable.filter_icon);
        }

    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (isAdmin) {
            // Sends the current range, type and otherType to the picker. Its result arrives in
            // onActivityResult under request code 1.
            Intent intent = new Intent(this, TimeSearchActivity.class);
            intent.putExtra("start", startDate);
            intent.putExtra("end", endDate);
            intent.putExtra("type", timeType);
            if (isAdmin) {
                intent.putExtra("hasOther", 2);
                intent.putExtra("typeValue", otherType);
            }
            startActivityForResult(intent, 1);
        } else {
            // Non-admins get push settings for type 11 only, the same number refresh marks as
            // read.
            ArrayList<PushSetting> pushSettings = new ArrayList<>();
            pushSettings.add(new PushSetting(11, "会员赠送推送"));
            startActivity(new Intent(this, PushSettingActivity.class).
                    putParcelableArrayListExtra("types", pushSettings));
        }
    }

    /**
     * Adds the divider itself and returns null. It needs tipAdapter from createAdapter.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built with isAdmin, which onCreate has already set. It is also kept in a
        // field for the divider in createItemDecoration.
        tipAdapter = new MemberTipAdapter3(isAdmin);
        return tipAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The left count label starts hidden, and both labels receive the same text in refresh.
        label.setVisibility(View.GONE);
        if (isAdmin) {
            // Admins begin at offset 0 of the day helper, with equal start and end. The right
            // arrow is off because no later step exists.
            startDate = dateFormat.getDayOffset(dateOffset);
            endDate = startDate;
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            topRightBtn.setEnabled(false);
            topTimeView.setVisibility(View.VISIBLE);
        } else {
            // Non-admins see no date bar, and no range is assigned here.
            topTimeView.setVisibility(View.GONE);
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // 列表的点击事件
        addOnItemChildClickListener(this);
        // Every range change here finishes with startRefreshing, this first one included.
        startRefreshing();
    }

    /**
     * Any RESULT_OK is handled whatever the requestCode, so data must be non-null. The offset is
     * reset for a newly chosen period so the arrows step from it; a period handed back unchanged
     * keeps its offset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Example: choosing the same start and type again keeps an offset of -1; a new start
            // or type sets it to 0.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // A custom span (type 5) can always step forward, so its right arrow is enabled. Other
            // types need a nonzero offset.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
            }
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                dateFormat.setPattern("yyyy-MM-dd HH:mm:ss");
                // Joins the first ten characters of start and end around "至", so both strings must
                // be at least ten characters long.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // After a filter result the right-hand count label becomes visible and the left one
            // stays hidden.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    private void refresh() {
        // Fetches one page for the range and otherType. Refresh and load-more share this path, so
        // the page depends only on pageIndex when it runs.
        AdviserApi.getGiveMemberList(this, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                // Non-admins mark type-11 messages as read after every successful response.
                if (!isAdmin) {
                    GymUserApi.readFlagMessage(GiftTipActivity.this, 11, -1);
                }
                // A parsed list goes to setData. Every successful response then reaches
                // stopRefreshing, including a missing data object, a missing list or a parse
                // failure; only onError calls onLoadFailed. Example: data with count 0 and no list
                // sets both labels to 0 and just stops the indicator.
                JSONObject data = res.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    label.setText("赠送:" + count + "人");
                    rightLabel.setText("赠送:" + count + "人");
                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray != null) {
                        try {
                            List<MemberTip> tips = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<MemberTip>>() {
                            });
                            setData(tips);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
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
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Sets the tapped row's flag to 1 and redraws the whole list before opening details.
        // memberType below 2 (for example 1) goes to ClientInfoActivity, otherwise to
        // MemberInfoActivity, with memberId as "id".
        adapter.getItem(position).setFlag(1);
        adapter.notifyDataSetChanged();
        if (adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(position).getMemberId()));
        }
    }


    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        // Steps the offset by one. For a custom span it is pinned to -1 or 1, so each press moves
        // exactly one span from wherever the range now is.
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                if (timeType == 5) {
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (timeType == 5) {
                    dateOffset = 1;
                }
                break;
            default:
                break;
        }
        // Types 0 to 4 rebuild start and end from the offset alone. Any other type outside 0 to 5
        // keeps the range but still refreshes.
        switch (timeType) {
            case 0:
                startDate = dateFormat.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormat.getWeekStartOffset(dateOffset);
                endDate = dateFormat.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateFormat.getMonthStartOffset(dateOffset);
                endDate = dateFormat.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateFormat.getQuarterStartOffset(dateOffset);
                endDate = dateFormat.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateFormat.getYearStartOffset(dateOffset);
                endDate = dateFormat.getYearEndOffset(dateOffset);
                break;
            case 5:
                // Example: if daysBetweenAtLeastOne gives 30, a left press sets the offset to -1
                // and moves both ends 30 days back; a right press moves them 30 days forward.
                int days = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, dateOffset * days);
                endDate = dateFormat.addDays(endDate, dateOffset * days);
                break;
            default:
                break;
        }
        // Offset 0 turns the right arrow off. After any press a custom span is at -1 or 1, so its
        // arrow stays on.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            // Resets the pattern to the one the DateUtils instance was built with before the label
            // is cut out.
            dateFormat.setPattern("yyyy-MM-dd HH:mm:ss");
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        // Reloads the list for the new range.
        startRefreshing();
    }
}
