/*
 * Shows a coach's own performance as a paged, refreshable list plus a summary line, loaded from
 * CoachApi.getCoachBillDay for the current date range. The range starts empty. The filter menu
 * opens TimeSearchActivity, and onActivityResult stores the chosen range and its type, then
 * reloads. The top bar arrows then step that range backward or forward through pageOffset and
 * reload. refresh serves both pull-to-refresh and load-more, using the base class's pageIndex.
 */
package org.selvivik.gym.ui.coach.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachMonthAmountAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachMyAmount;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 我的业绩
 */
public class CoachMineAmountActivity extends BaseAdapterActivity<CoachMyAmount> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.label)
    TextView label;
    /**
     * Counts steps away from the range the arrows start from. For types 0 to 4 it goes straight to
     * the date helpers, while type 5 only uses it as -1 or 1 per click.
     */
    private int pageOffset = 0;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    /**
     * Stays -1 until a filter result arrives; the arrows use it to decide how a step moves the
     * range.
     */
    private int timeType = -1;
    private String startDate, endDate;
    /**
     * Reads and produces dates as yyyy-MM-dd HH:mm:ss, which is why the labels take substring(0,
     * 10) to show only the date part.
     */
    private DateUtils dateFormatter;
    private CoachMonthAmountAdapter amountAdapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        amountAdapter = new CoachMonthAmountAdapter();
        return amountAdapter;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("我的业绩");
        setMenuOneIcon(R.drawable.filter_icon);
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        label.setVisibility(View.VISIBLE);
        // The range bar stays hidden until onActivityResult receives a non-empty start date, and
        // the first load goes out with a null start and end.
        topTimeView.setVisibility(View.GONE);

        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        label.setGravity(Gravity.RIGHT);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Adds the divider directly to the list and still returns the base class's decoration.
        recyclerView.addItemDecoration(new ItemDividerDecoration(amountAdapter));
        return super.createItemDecoration();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Passes the current range and type so the filter screen opens with them already set.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK counts as a filter result. Resetting pageOffset for a new
        // range makes the arrows step from it; an unchanged range keeps its offset. The top bar
        // appears only when a start date came back.
        if (resultCode == RESULT_OK) {
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) pageOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // With pageOffset 0 on any type other than 5, the forward arrow is disabled, so the
            // arrows cannot step past the chosen range. Type 5 keeps the arrow enabled.
            topRightBtn.setEnabled(pageOffset != 0 || timeType == 5);

            if (!StringUtils.isEmpty(startDate)) {
                topTimeView.setVisibility(View.VISIBLE);
                if (timeType == 0) {
                    topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
                } else {
                    // Non-day types show the first ten characters of the start and end strings,
                    // joined by 至.
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
                }
            }
            startRefreshing();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh send the same request, and the page comes from pageIndex, which
        // the base class holds.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        CoachApi.getCoachBillDay(this, startDate, endDate, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject jsonObject = resp.optJSONObject("data");
                if (jsonObject != null) {
                    // Absent keys give NaN for the amount and 0 for the counts, as optDouble and
                    // optInt define.
                    float saleAmount = (float) jsonObject.optDouble("saleAmount");
                    int courseCount = jsonObject.optInt("courseCount");
                    int saleCount = jsonObject.optInt("saleCount");
                    int experCount = jsonObject.optInt("experCount");
                    label.setText("总金额:" + saleAmount + "/" + saleCount + "节  |  总私教:" + courseCount + "节 /  总体验:" + experCount + "节");
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray != null) {
                        try {
                            List<CoachMyAmount> list = JsonMapper.getMapper().readValue(jsonArray.toString(),
                                    new TypeReference<List<CoachMyAmount>>() {
                                    });
                            // The adapter gets the total amount before setData, so the value is in
                            // place when rows from the new list are bound.
                            amountAdapter.setSaleMax(saleAmount);
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A data object without a list stops the refresh spinner without calling
                        // setData or onLoadFailed.
                        stopRefreshing();
                    }
                } else {
                    // Missing data, a parse failure and a network error all end in onLoadFailed.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                pageOffset--;

                // Type 5 ranges move relative to their current dates, so each click is a single
                // step of -1 or 1 rather than a running total.
                if (timeType == 5) {
                    pageOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                pageOffset++;
                if (timeType == 5) {
                    pageOffset = 1;
                }
                break;
            default:
                break;
        }

        switch (timeType) {
            case 0:
                // Types 0 to 4 rebuild the range from pageOffset alone. For example, type 2 with
                // pageOffset -2 asks getMonthStartOffset(-2) and getMonthEndOffset(-2).
                startDate = dateFormatter.getDayOffset(pageOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(pageOffset);
                endDate = dateFormatter.getWeekEndOffset(pageOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(pageOffset);
                endDate = dateFormatter.getMonthEndOffset(pageOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(pageOffset);
                endDate = dateFormatter.getQuarterEndOffset(pageOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(pageOffset);
                endDate = dateFormatter.getYearEndOffset(pageOffset);
                break;
            case 5:
                // Shifts both ends by the range length: with num 7 and a left click, pageOffset is
                // -1, so addDays moves each end by -7.
                int num = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, (pageOffset) * num);
                endDate = dateFormatter.addDays(endDate, (pageOffset) * num);
                break;
            default:
                break;
        }
        // The right arrow is off only at offset 0. After any type 5 click pageOffset is -1 or 1,
        // so the arrow stays enabled.
        if (pageOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }
}
