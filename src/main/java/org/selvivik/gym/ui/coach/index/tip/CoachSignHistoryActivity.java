/*
 * Shows a paged list of attendance records for a date range, with a total count above the list.
 * The range starts as the month at offset 0. The left and right header buttons step it through
 * onViewClicked. The filter menu opens TimeSearchActivity, and onActivityResult takes back a
 * range, its type and an extra filter. startDate, endDate, timeType, dateOffset and otherType are
 * shared by these paths; each change updates the header label and calls startRefreshing, and
 * refresh sends the values with pageIndex to CoachApi.getSignList.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AdviserSignHistoryAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CoachSignHistoryActivity extends BaseAdapterActivity<MemberTime> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {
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
    /**
     * Formats every date string as "yyyy-MM-dd HH:mm:ss", so the first ten characters used in the
     * header label are the date part.
     */
    private DateUtils dateFormatter;
    private int timeType = 2; // opens on the current month
    private String startDate;
    private String endDate;
    private String typeLabel;
    /**
     * For types 0–4 this counts periods away from the range at offset 0; for type 5 each arrow
     * click sets it to -1 or 1, because that type shifts from the range currently shown.
     */
    private int dateOffset = 0;
    /**
     * Extra filter value passed to getSignList; it stays -1 until the picker returns one.
     */
    private int otherType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created ahead of super.onCreate, so it is already set when initViews reads it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("历史到场统计");
        setNavigationIcon(R.drawable.return_back);

        //筛选按钮
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuTwoClick(item);
        // Hands the current range, type, label and filter to the picker. The request code 1 is not
        // checked when the result arrives; any RESULT_OK result is applied.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("typeLabel", typeLabel);
        intent.putExtra("hasOther", 3);
        intent.putExtra("typeValue", otherType);
        startActivityForResult(intent, 1);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdviserSignHistoryAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Offset 0 gives the month the screen opens on. The right button stays disabled while the
        // offset is 0, so forward steps cannot go past this period.
        startDate = dateFormatter.getMonthStartOffset(dateOffset);
        endDate = dateFormatter.getMonthEndOffset(dateOffset);

        topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        topRightBtn.setEnabled(false);


        setOnRefreshListener(this);
        setOnLoadMoreListener(this);

        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new range resets to 0 so the next arrow click moves one period from the current one
            // for types 0–4, or one range-length from the chosen range for type 5; a range handed
            // back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // A type 5 range can always step forward; other types can only step forward when the
            // kept offset is not 0.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            otherType = data.getIntExtra("otherType", -1);
            typeLabel = data.getStringExtra("typeDesc");

            // A single day gets a relative label from getRelativeDateLabel; every other type shows
            // the start and end dates joined by a separator.
            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            startRefreshing();
        }
    }

    private void refresh() {
        // pageIndex comes from the base class, so refresh and load-more share this one request and
        // differ only in the page asked for.
        CoachApi.getSignList(this, 1, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                JSONObject data = res.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    // optInt gives 0 when count is missing, so the label then shows zero.
                    label.setText("共到场" + count + "人");

                    if (list != null) {

                        try {
                            // A parse failure is reported through onLoadFailed. A missing list or
                            // missing data instead clears the items and only stops refreshing.
                            List<MemberTime> items = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberTime>>() {
                            });
                            setData(items);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    clearData();
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable ex) {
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
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For types 0–4 the offset accumulates: two left clicks from 0 reach -2, which is
                // two periods before the opening one.
                --dateOffset;
                if (timeType == 5) {
                    // Type 5 pins the offset to -1 because the shift below starts from startDate
                    // and endDate, which already hold the previous shift.
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                ++dateOffset;
                if (timeType == 5) {
                    dateOffset = 1;
                }
                break;
        }

        int day;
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
                // If daysBetweenAtLeastOne returns 7, a right click sets the offset to 1 and moves
                // both ends forward 7 days; a left click moves them back 7. Math.abs keeps the
                // step positive, so only the sign of the offset sets the direction.
                day = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));

                startDate = dateFormatter.addDays(startDate, dateOffset * day);
                endDate = dateFormatter.addDays(endDate, day * dateOffset);
                break;
        }

        // Forward stepping is blocked again once the offset returns to 0. For type 5 the offset is
        // never 0 here, so the button stays enabled.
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
}
