/*
 * Lists the deposits collected over one period and keeps that period in startDate, endDate,
 * timeType and dayOffset. initViews sets the period from dateFormatter.getDayOffset(0) and starts
 * a load. The filter menu's result and the two arrow buttons each rewrite the period, relabel it
 * through showPeriod and call startRefreshing. refresh sends the period and pageIndex to
 * CusServiceApi.getMemberMortgage. On page 1 it also rebuilds the per-day totals handed to the
 * adapter and the sum shown in the label. Tapping a row's child view opens that member's deposit
 * detail in YaInfoActivity.
 */
package org.selvivik.gym.ui.customer.report;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateTipAdapter7;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.amount.YaInfoActivity;

/**
 * 押金: the front desk's deposit list for a day or a range, grouped by day, with the total.
 */
public class CustomerYaActivity extends BaseAdapterActivity<OperateTip> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {

    /**
     * Two total labels for the same text; after each first-page load, timeType decides which one
     * is visible.
     */
    TextView label;
    TextView rightLabel;
    /**
     * Arrow buttons that step the period; the forward one is enabled only while dayOffset is not
     * 0, or after a custom range comes back from the picker.
     */
    ImageView topLeftBtn;
    TextView topLabel;
    ImageView topRightBtn;
    LinearLayout topTimeView;

    private OperateTipAdapter7 depositAdapter;
    /**
     * The first 10 characters of this pattern are the date part; showPeriod cuts both period ends
     * to those 10 characters.
     */
    private DateUtils dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
    private String startDate;
    private String endDate;
    // 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 custom
    private int timeType = 0;
    /**
     * Passed as the offset to the dateFormatter method for the current timeType. In a custom range
     * it only ever holds -1, 0 or 1, the direction of the last step.
     */
    private int dayOffset = 0;

    @Override
    public void initMenu() {
        setToolbarTitle("押金");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Hands the current period and type to TimeSearchActivity under request code 1; the answer
        // arrives in onActivityResult.
        startActivityForResult(new Intent(this, TimeSearchActivity.class).putExtra("start", startDate)
                .putExtra("end", endDate).putExtra("type", timeType), 1);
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
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Adds the divider, tied to depositAdapter, directly to the list rather than returning it.
        recyclerView.addItemDecoration(new ItemDividerDecoration(depositAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept as OperateTipAdapter7 so refresh can hand it the day-total map.
        return depositAdapter = new OperateTipAdapter7();
    }

    @Override
    public void initViews() {
        super.initViews();
        // no generated binding for this screen: its views are looked up here
        label = (TextView) findViewById(R.id.label);
        rightLabel = (TextView) findViewById(R.id.rightLabel);
        topLabel = (TextView) findViewById(R.id.topLabel);
        topTimeView = (LinearLayout) findViewById(R.id.topTimeView);
        topLeftBtn = (ImageView) findViewById(R.id.topLeftBtn);
        topRightBtn = (ImageView) findViewById(R.id.topRightBtn);
        topLeftBtn.setOnClickListener(this::onViewClicked);
        topRightBtn.setOnClickListener(this::onViewClicked);
        // The first period is a single day: start and end are the same string.
        startDate = dateFormatter.getDayOffset(dayOffset);
        endDate = startDate;
        showPeriod();
        // dayOffset is 0 here, so forward starts disabled.
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as the picker's answer, whatever the request code.
        if (resultCode == RESULT_OK) {
            // The comparison runs before the fields are overwritten. A new start or a new type
            // resets dayOffset to 0, so the arrows count from the picked period. The same start
            // and type keep the old offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dayOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
            showPeriod();
            startRefreshing();
        }
    }

    /**
     * The day view shows the formatter's label for startDate. Every other type shows "start至end",
     * which needs both strings to be at least 10 characters long.
     */
    private void showPeriod() {
        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
    }

    private void refresh() {
        // onRefresh and onLoadMore both land here with the current period, so only pageIndex
        // separates a first page from a later one.
        CusServiceApi.getMemberMortgage(this, startDate, endDate, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    JSONArray date = data.optJSONArray("date");
                    try {
                        // The day totals come with page 1; later pages keep them and the label.
                        if (pageIndex == 1) {
                            double total = 0;
                            Map<String, OperateTimeVo> map = new HashMap<>();
                            // If the date array is missing, the map stays empty and the total
                            // stays 0, so the label reads 收取押金:0.0.
                            if (date != null) {
                                List<OperateTimeVo> days = JsonMapper.getMapper().readValue(date.toString(),
                                        new TypeReference<List<OperateTimeVo>>() {
                                        });
                                for (OperateTimeVo vo : days) {
                                    // Keyed by the first 10 characters of recordDay. A repeated
                                    // day replaces the earlier map entry, while the total still
                                    // adds both amounts.
                                    map.put(vo.getRecordDay().substring(0, 10), vo);
                                    total += vo.getMortgageAmount();
                                }
                            }
                            depositAdapter.setTimeVoMap(map);
                            // The day view uses the left label, a range the right one.
                            label.setVisibility(timeType == 0 ? View.VISIBLE : View.GONE);
                            rightLabel.setVisibility(timeType == 0 ? View.GONE : View.VISIBLE);
                            // Both labels get the same text. Example: amounts 100 and 50.5 give
                            // 收取押金:150.5.
                            label.setText("收取押金:" + total);
                            rightLabel.setText("收取押金:" + total);
                        }
                        // Without a list array, setData is not called and no failure is reported.
                        if (list != null) {
                            List<OperateTip> tips = JsonMapper.getMapper().readValue(list.toString(),
                                    new TypeReference<List<OperateTip>>() {
                                    });
                            setData(tips);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    // A response with no data object counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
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
        // Reads the row from the activity's adapter field, not from the adapter argument, and
        // passes the member id, name and avatar on.
        OperateTip tip = this.adapter.getItem(position);
        startActivity(new Intent(this, YaInfoActivity.class).putExtra("id", tip.getMemberId())
                .putExtra("name", tip.getMemberName()).putExtra("pic", tip.getMemberAvator()));
    }

    /**
     * Moves dayOffset first, then rebuilds both ends for timeType, then relabels and reloads. In a
     * custom range the arrows set dayOffset to exactly -1 or 1 instead of counting, because that
     * range shifts from its own current ends rather than from a base.
     */
    public void onViewClicked(View view) {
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
        // For types 0 to 4 the ends are recomputed from dayOffset alone, so clicks accumulate: two
        // back clicks in the week view give an offset of -2.
        switch (timeType) {
            case 0:
                startDate = dateFormatter.getDayOffset(dayOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(dayOffset);
                endDate = dateFormatter.getWeekEndOffset(dayOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(dayOffset);
                endDate = dateFormatter.getMonthEndOffset(dayOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(dayOffset);
                endDate = dateFormatter.getQuarterEndOffset(dayOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(dayOffset);
                endDate = dateFormatter.getYearEndOffset(dayOffset);
                break;
            case 5:
                // a custom range moves by its own length
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, dayOffset * days);
                endDate = dateFormatter.addDays(endDate, dayOffset * days);
                break;
        }
        // Unlike onActivityResult, this ignores timeType, so after any custom step (offset -1 or
        // 1) forward stays enabled.
        topRightBtn.setEnabled(dayOffset != 0);
        showPeriod();
        startRefreshing();
    }
}
