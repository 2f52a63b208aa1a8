/*
 * Lists members who joined within a chosen date range and shows their count. The user can step the
 * range one period back or forward, or open a filter screen. The range lives in startDate,
 * endDate, timeType and dateOffset. Both onActivityResult and onClick rewrite these fields and
 * then call startRefreshing. Refresh and load-more both fetch through refresh with that range plus
 * typeValue, and the reply fills the adapter and both count labels. Tapping a row's child view
 * opens that member's details.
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
import org.selvivik.gym.adapter.MemberJoinAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/**
 * 新增学员
 */
public class CustomerNewStudentActivity extends BaseAdapterActivity<MemberJoin> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;

    /**
     * Period kind as the switch in onClick reads it: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5
     * a custom span.
     */
    private int timeType = 0;

    /**
     * Both bounds are strings in the formatter's yyyy-MM-dd HH:mm:ss pattern, and the labels take
     * their first ten characters as the date.
     */
    private String startDate;

    private String endDate;

    /**
     * Periods away from the starting one. It is reset to 0 on every filter result with a new range.
     */
    private int dateOffset = 0;

    private DateUtils dateFormatter;

    /**
     * Filter description and value returned by the filter screen. They are handed back to it on
     * the next open, and -1 is the value before any choice. typeValue is sent with each request.
     */
    private String typeLabel;

    private int typeValue = -1;


    private MemberJoinAdapter studentAdapter;

    /**
     * Guards the single divider added on the first accepted filter result, so repeated filters
     * don't stack dividers.
     */
    private boolean decorationAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so any method the base class runs during creation already
        // finds it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增学员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }


    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // hasOther 3 and the current range, type and filter value are passed so the filter screen
        // opens on the present state. Its answer comes back under request code 1.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("hasOther", 3);
        intent.putExtra("typeLabel", typeLabel);
        intent.putExtra("typeValue", typeValue);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            topTimeView.setVisibility(View.VISIBLE);
            // The step count is kept only when the new range starts at the same point with the
            // same period kind. Any other result restarts counting from the returned range.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // The forward arrow stays off at offset 0 so stepping can't pass the starting period.
            // A custom span is the exception and can move either way.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            typeLabel = data.getStringExtra("typeDesc");
            typeValue = data.getIntExtra("otherType", -1);
            if (timeType == 0) {
                // A single day shows a relative label. Longer spans show "start至end" built from
                // the date parts.
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(studentAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No divider at first; one is added in onActivityResult once a filter is applied.
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The reference is kept so the divider can be built from it later.
        this.studentAdapter = new MemberJoinAdapter();
        return studentAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        // Starts on day offset 0 with the forward arrow off, matching the check below.
        startDate = dateFormatter.getDayOffset(dateOffset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));

        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    private void refresh() {
        // One request serves both refresh and load-more. Which page is fetched depends on
        // pageIndex from the base class.
        CoachApi.getNewJoinStudents(this, -1, startDate, endDate, typeValue, false, "", pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson != null) {
                    int count = dataJson.optInt("count");
                    // The same count feeds both labels, since either may be visible depending on
                    // whether a filter has been applied.
                    label.setText("新增" + count + "位学员");
                    rightLabel.setText("新增" + count + "位学员");
                    JSONArray listArray = dataJson.optJSONArray("list");
                    List<MemberJoin> students;
                    // A response with no "list" clears the list and ends the refresh. A list that
                    // fails to parse ends as a failed load.
                    if (listArray != null) {
                        try {
                            students = JsonMapper.getMapper().readValue(listArray.toString(),
                                    new TypeReference<List<MemberJoin>>() {
                                    });
                            setData(students);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // A reply without a data object counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    /**
     * Left moves one period back and right one forward, then the range is rebuilt from the offset.
     * Example with timeType 2: two left taps give offset -2, so the range becomes the whole month
     * two before the starting one, and the forward arrow turns on.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                // For a custom span the offset is pinned to -1 rather than accumulating. The shift
                // below works from the current bounds, not from a fixed start.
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
                // Moves both ends by the span's day count times the ±1 offset. With a count of 7
                // and offset -1, each end moves 7 days earlier.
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
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the member id at the tapped position from the base class's adapter rather than the
        // parameter.
        startActivity(new Intent(this, MemberInfoActivity.class)
                .putExtra("id", this.adapter.getItem(position).getMemberId()));
    }
}
