/*
 * Shows a paged list of members on leave for a date range, with arrow buttons that move the range
 * back or forward. initViews starts on a single-day range at offset 0, registers the refresh,
 * load-more and item-click listeners, then starts refreshing. Refresh and load-more both call
 * refresh(), which sends startDate, endDate and pageIndex to OperateApi and passes the parsed list
 * to setData. The filter menu opens TimeSearchActivity with the current range and type, and
 * onActivityResult takes back start, end and type. startDate, endDate, searchType and dayOffset
 * are shared state that both the arrow handler and the result handler rewrite before each refresh.
 */
package org.selvivik.gym.ui.operate.report.leave;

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
import org.selvivik.gym.adapter.LeaveTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 请假会员列表
 */
public class OperateLeaveActivity extends BaseAdapterActivity<MemberTip> implements SwipeRefreshLayout.OnRefreshListener,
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

    /**
     * Assigned only in createAdapter; createItemDecoration reads it, so it is still null there if
     * the decoration is asked for before the adapter.
     */
    private LeaveTipAdapter leaveAdapter;
    /**
     * The range sent to the server and shown in topLabel; for types other than 0 the label takes
     * the first ten characters of each, so both strings must be at least that long.
     */
    private String startDate, endDate;
    /**
     * searchType picks the stepping rule in onViewClicked (0 day, 1 week, 2 month, 3 quarter, 4
     * year, 5 shift by the range's own length); dayOffset counts arrow steps from the offset-0
     * period.
     */
    private int searchType = 0, dayOffset = 0;
    private DateUtils dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists if the base onCreate calls back into
        // initViews, which uses it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("请假");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        // Request code 1 is sent, but onActivityResult checks only resultCode, so any activity
        // result with RESULT_OK is read the same way.
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", searchType);
        startActivityForResult(intent, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is added straight to recyclerView from leaveAdapter, and null is returned
        // instead of a decoration object.
        recyclerView.addItemDecoration(new ItemDividerDecoration(leaveAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return leaveAdapter = new LeaveTipAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The count shows in rightLabel; label is hidden here and again after every range change.
        label.setVisibility(View.GONE);
        // Offset 0 with endDate equal to startDate gives a single-day range, and the right arrow
        // starts disabled because the offset is already 0.
        startDate = dateFormatter.getDayOffset(dayOffset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Offset restarts at 0 so the arrows step from a range just picked, not from the old
            // position; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != searchType) dayOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            searchType = data.getIntExtra("type", 0);
            // Enabled when the range sits behind offset 0, or for type 5, which can step forward
            // from any point; for example, newly picking type 2 resets the offset to 0 and
            // disables it.
            topRightBtn.setEnabled(dayOffset != 0 || searchType == 5);

            // 类型0按单日显示，其余显示起止日期
            if (searchType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                // Non-day types show both ends as "start至end" using only the first ten characters
                // of each date string.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    /**
     * Serves both pull-to-refresh and load-more; which page is fetched depends only on pageIndex,
     * held by the base class.
     */
    private void refresh() {
        OperateApi.getNewMemberLeaveList(this, startDate, endDate, pageIndex,new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // The count is written to both labels; if "data" is missing, nothing is set but
                // stopRefreshing still runs.
                if (data != null) {
                    int count = data.optInt("count");
                    label.setText("请假:" + count + "人");
                    rightLabel.setText("请假:" + count + "人");

                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray != null) {
                        try {
                            // The TypeReference keeps the element type so Jackson builds MemberTip
                            // objects; a parse failure is only printed, and the list is left
                            // unchanged.
                            List<MemberTip> list = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<MemberTip>>() {});
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // The error path calls onLoadFailed instead of stopRefreshing.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View childView, final int position) {
        Intent intent = new Intent(this, LeaveInforActivity.class);
        // The row is read from the base class's adapter field, not from the adapter argument, and
        // its member id is passed as "id".
        intent.putExtra("id", this.adapter.getItem(position).getMemberId());
        startActivity(intent);
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For types 0–4 each tap moves the offset by one. For type 5 it is pinned to -1 or
                // 1, because startDate and endDate are themselves shifted on every tap.
                dayOffset--;
                if (searchType == 5) {
                    dayOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dayOffset++;
                if (searchType == 5) {
                    dayOffset = 1;
                }
                break;
        }

        switch (searchType) {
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
                // Both ends move by the same multiple of the range length; for example, with days
                // = 7 and a left tap (offset -1), addDays shifts start and end 7 days earlier.
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, dayOffset * days);
                endDate = dateFormatter.addDays(endDate, dayOffset * days);
                break;
        }

        // For types 0–4, coming back to offset 0 disables the right arrow, so the range cannot
        // move past the offset-0 period. For type 5 the offset is ±1 after any tap, so the arrow
        // stays enabled.
        if (dayOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (searchType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }
}
