/*
 * Lists visit records for one group over a date range, with summary counts above the list and
 * arrow buttons that step the range backwards and forwards. initVariables reads the range, mode
 * and offset from the launching intent, and initViews fills in the current day when no start was
 * given. refresh sends the shared startDate, endDate, otherType and the base pageIndex to
 * AdviserApi and hands the parsed rows to the base adapter. onClick and onActivityResult both
 * rewrite those same fields and then call startRefreshing, so every load reads whatever range they
 * last set. Tapping a row's child view opens a client or member detail screen, chosen by member
 * type.
 */
package org.selvivik.gym.ui.adviser.member;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.NearMaintainCardAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 年月日 时间滑动
 * 下拉 上拉刷新
 * 点击条目跳转客户或会员
 * 顶部菜单 时间筛选
 */

public class NearVenueActivity extends BaseAdapterActivity<Reserve> implements SwipeRefreshLayout.OnRefreshListener ,BaseQuickAdapter .OnLoadMoreListener,OnItemChildClickListener{
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    /**
     * Chooses how the arrows move the range in onClick: 0 by day, 1 by week, 2 by month, 3 by
     * quarter and 4 by year, each through the matching DateUtils offset helpers, and 5 by the
     * length of the current custom span.
     */
    private int timeType = 0;
    private String startDate, endDate;
    /**
     * Steps away from the current period, where 0 is the current one. For modes 0 to 4 it adds up
     * across presses, but in mode 5 each press sets it to -1 or 1.
     */
    private int dayOffset = 0;
    private DateUtils dateFormat;
    private int groupId;
    private boolean isAdmin;
    /**
     * Sent to the API as a filter. Admins start at -1 until the filter screen returns a value, and
     * everyone else uses the stored staff value.
     */
    private int otherType = -1;
    private String typeDesc = "";
    /**
     * Ensures the divider decoration is attached at most once, however many filter results come
     * back.
     */
    private boolean decorationAdded = false;
    private NearMaintainCardAdapter listAdapter;

    @Override
    public void initVariables() {
        super.initVariables();

        // The full timestamp pattern is what the offset helpers work in. The header labels take
        // the first ten characters (yyyy-MM-dd) of these strings, and onClick switches the pattern
        // only briefly.
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        groupId = getIntent().getIntExtra("groupId", -1);

        startDate = getIntent().getStringExtra("start");
        // The end, type and offset extras are read only when a start came with the intent.
        // Otherwise initViews builds today's range, and type and offset stay at 0.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            dayOffset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("已维护会员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Hands the current range and mode to the filter screen under request code 1. Admins also
        // get the extra "hasOther" and their current otherType so the screen can offer that
        // choice.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed filter leaves the range and list as they were.
        if (resultCode == RESULT_OK) {
            // A new period resets the offset, so the arrows step from it; a period handed back
            // unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dayOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // The right arrow stays usable in custom mode or when the range is not the current
            // period.
            topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
            
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
                typeDesc = data.getStringExtra("typeDesc");
            }
            // Day mode shows a relative label. Other modes show the yyyy-MM-dd part of both ends
            // joined by the separator.
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // For non-admins, the count moves to the right label and the main label is hidden from
            // then on.
            if (!isAdmin) {
                rightLabel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
            }

            // createItemDecoration returns null, so the list has no divider until the first filter
            // result adds one here.
            if (decorationAdded == false) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(listAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {

        // Kept with its concrete type so the divider decoration can be built from it later.
        listAdapter = new NearMaintainCardAdapter();

        return listAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();
        if (StringUtils.isEmpty(startDate)) {
            // getDayOffset(0) yields the current day. Start and end are the same string, so day
            // mode covers a single day.
            startDate = dateFormat.getDayOffset(dayOffset);
            endDate = startDate;
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        // At the current period (offset 0) the right arrow is disabled, so forward steps can only
        // return to it and never pass it.
        if (dayOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    /**
     * A missing "data" object only stops the spinner and keeps the old rows. A missing "list"
     * clears the rows. A parse failure reports a failed load.
     */
    private void refresh() {
        AdviserApi.getMemberVisitList(this, groupId, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    double rate = data.optDouble("avgCount");
                    int workCount = data.optInt("workCount");

                    if (isAdmin) {
                        // Admins see the optional type description, then the target and done
                        // counts. The rate is added only when workCount is non-zero, with avgCount
                        // scaled to a percentage: 0.4567 becomes "45.67%".
                        label.setText((StringUtils.isEmpty(typeDesc) ? "" : typeDesc + "\t") + "目标数：" + workCount + "人" + "\t完成数：" + count + "人" + (workCount == 0 ? "" : "\t完成率：" + String.format("%.2f", rate * 100) + "%"));
                    } else {
                        label.setText("维护:" + count);
                    }
                    // Updated for everyone, although it is only shown to non-admins after a filter
                    // result.
                    rightLabel.setText("维护" + count);

                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray != null) {
                        try {
                            List<Reserve> list = JsonMapper.getMapper().readValue(jsonArray.toString(),
                                    new TypeReference<List<Reserve>>() {
                                    });
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    /**
     * Steps the offset, works out the new range for the current mode, updates the arrow and label,
     * and reloads. In month mode, two left presses give offset -2, which is the month two back. In
     * mode 5 the offset is forced to ±1 because the dates themselves have already moved, so each
     * press shifts them by one more span.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dayOffset--;
                if (timeType == 5) {
                    dayOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dayOffset++;
                if (timeType == 5) {
                    dayOffset = 1;
                }
                break;
        }

        switch (timeType) {
            case 0:
                startDate = dateFormat.getDayOffset(dayOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormat.getWeekStartOffset(dayOffset);
                endDate = dateFormat.getWeekEndOffset(dayOffset);
                break;
            case 2:
                startDate = dateFormat.getMonthStartOffset(dayOffset);
                endDate = dateFormat.getMonthEndOffset(dayOffset);
                break;
            case 3:
                startDate = dateFormat.getQuarterStartOffset(dayOffset);
                endDate = dateFormat.getQuarterEndOffset(dayOffset);
                break;
            case 4:
                startDate = dateFormat.getYearStartOffset(dayOffset);
                endDate = dateFormat.getYearEndOffset(dayOffset);
                break;
            case 5: {
                // If the span comes back as 7, a left press gives days * dayOffset = -7, and both
                // ends move back seven days.
                int days = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, days * dayOffset);
                endDate = dateFormat.addDays(endDate, days * dayOffset);
                break;
            }
        }
        // In mode 5 the offset is always ±1 here, so the right arrow stays enabled.
        if (dayOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            // The label is built under the dotted pattern, and the full pattern is then restored
            // so that later offset calls use it again.
            dateFormat.setPattern("yyyy.MM.dd");
            topLabel.setText(dateFormat.reformatDate(startDate, "yyyy-MM-dd") + "至" + dateFormat.reformatDate(endDate, "yyyy-MM-dd"));
            dateFormat.setPattern("yyyy-MM-dd HH:mm:ss");
        }

        startRefreshing();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and load-more call the same request, and the base class's pageIndex
        // decides which page comes back.
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Member types below 2 open the client screen and all others open the member screen, each
        // passed the row's memberId as "id".
        if (adapter.getItem(i).getMemberType() < 2) {
            startActivity(new Intent(NearVenueActivity.this,ClientInfoActivity.class).putExtra("id",this.adapter.getItem(i).getMemberId()));
        } else {
            startActivity(new Intent(NearVenueActivity.this,MemberInfoActivity.class).putExtra("id",this.adapter.getItem(i).getMemberId()));
        }
    }
}
