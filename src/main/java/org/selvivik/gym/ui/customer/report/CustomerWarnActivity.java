/*
 * Lists abnormal operations within a date range and shows their count. The user can step the range
 * by period, or pick a new range and value on a filter screen. Range state sits in startDate,
 * endDate, timeType and dateOffset. Both onViewClicked and onActivityResult rewrite it and then
 * call startRefreshing, after which refresh and load-more both go through refresh. Unlike the
 * new-student screen, the time bar is visible from the start and the divider is attached while the
 * list is being built.
 */
package org.selvivik.gym.ui.customer.report;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateWarnAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.OperateWarn;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 异常预警
 */
public class CustomerWarnActivity extends BaseAdapterActivity<OperateWarn>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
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
     * Period kind read by the switch in onViewClicked: 0 day through 4 year, and 5 a custom span.
     */
    private int timeType = 0;
    private String startDate;
    private String endDate;

    /**
     * Periods away from the starting one. It is reset to 0 on every filter result with a new range.
     */
    private int dateOffset = 0;
    private DateUtils dateFormatter;

    private OperateWarnAdapter warnAdapter;

    private int otherType = -1;
    /**
     * Filter value returned by the filter screen under the otherType extra, -1 before any choice.
     * It goes back to the filter screen and into each request.
     */
    private int typeValue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so that anything the base class runs during creation finds
        // it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("异常操作");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }


    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        // hasOther 4 goes to the filter screen together with the current range, type and value.
        // Its answer returns under request code 1.
        intent.putExtra("hasOther", 4);
        intent.putExtra("typeValue", typeValue);
        startActivityForResult(intent, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Attaches the divider itself, using the adapter from createAdapter, then returns null.
        recyclerView.addItemDecoration(new ItemDividerDecoration(warnAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        warnAdapter = new OperateWarnAdapter();
        return warnAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Only rightLabel shows the count on this screen; label stays hidden.
        label.setVisibility(View.GONE);

        // The screen opens on the current day at offset 0, so the forward arrow starts disabled.
        startDate = dateFormatter.getDayOffset(dateOffset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // The date fields are set above this first refresh, so the first request already carries
        // today's range.
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A different start or period kind restarts step counting at the returned range.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Forward is allowed once the user has stepped back, and always for a custom span.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            // The operator picked in the filter (hasOther 4) is sent as operId.
            typeValue = data.getIntExtra("otherType", -1);
            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                // Non-day spans show only the date part, the first ten characters, of each bound.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    private void refresh() {
        // pageIndex from the base class decides which page refresh or load-more asks for.
        CusServiceApi.getExceptionOperation(this, startDate, endDate, typeValue, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson != null) {
                    int count = dataJson.optInt("count");
                    label.setText("异常操作:" + count);
                    rightLabel.setText("异常操作:" + count);
                    JSONArray listArray = dataJson.optJSONArray("list");
                    List<OperateWarn> warns;
                    // A missing data object, a missing list or a list that fails to parse all end
                    // in stopRefreshing with the rows unchanged. Only onError reports a failed
                    // load.
                    if (listArray != null) {
                        try {
                            warns = JsonMapper.getMapper().readValue(listArray.toString(),
                                    new TypeReference<List<OperateWarn>>() {
                                    });
                            setData(warns);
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

    /**
     * Steps one period back or forward and rebuilds the range. Example for timeType 1: from offset
     * 0, one left tap gives -1 and the previous week's start and end. A right tap then returns to
     * 0 and disables the forward arrow again.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                // A custom span always moves by exactly one span, so the offset is pinned to -1 or
                // 1 instead of accumulating. This also keeps the forward arrow enabled after any
                // step.
                if (timeType == 5)
                    dateOffset = -1;
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (timeType == 5)
                    dateOffset = 1;
                break;
        }
        switch (timeType) {
            case 0:
                startDate = dateFormatter.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(dateOffset);
                endDate = dateFormatter.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(dateOffset);
                endDate = dateFormatter.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(dateOffset);
                endDate = dateFormatter.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(dateOffset);
                endDate = dateFormatter.getYearEndOffset(dateOffset);
                break;
            case 5:
                // Both ends move by the span's day count times the offset. With a count of 3 and
                // offset 1, each bound moves 3 days later.
                int daysBetween = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, daysBetween * dateOffset);
                endDate = dateFormatter.addDays(endDate, daysBetween * dateOffset);
                break;
        }

        if (dateOffset == 0) {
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


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
