/*
 * Shows a paged list of members who joined within a date range, and lets the user move that range
 * or pick a new one. onCreate takes an optional range, period type and offset from the launching
 * intent. initViews falls back to a single day and labels it. The arrow buttons in onClick step
 * dateOffset and rebuild the range for the current period type, while the filter menu opens
 * TimeSearchActivity and onActivityResult adopts what it returns. Both onRefresh and onLoadMore
 * call refresh, which queries AdviserApi with the shared range, filter, shop and page fields and
 * hands the mapped rows to the base adapter.
 */
package org.selvivik.gym.ui.operate.report;

import android.content.Intent;
import android.os.Bundle;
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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.NewMemberAdapter4;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class OperateNewMemberActivity extends BaseAdapterActivity<MemberJoin> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Both ends are strings in the yyyy-MM-dd HH:mm:ss pattern given to dateFormat; the labels
     * take their first ten characters to show only the date part.
     */
    private String startDate;

    private String endDate;

    private DateUtils dateFormat;

    private NewMemberAdapter4 memberAdapter;

    @BindView(R.id.topLabel)
    TextView topLabel;

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.rightLabel)
    TextView rightLabel;

    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    /**
     * Period kind used by onClick: 0 day, 1 week, 2 month, 3 quarter, 4 year and 5 custom range,
     * as the switch cases mark them.
     */
    private int timeType = 0;

    /**
     * Number of periods between the shown range and the starting one. The forward arrow is off
     * while it is 0, and for a custom range an arrow press sets it to exactly -1 or 1.
     */
    private int dateOffset = 0;

    /**
     * Filter value returned by TimeSearchActivity as otherType and sent back to it as typeValue;
     * it stays -1 until a filter result arrives.
     */
    private int otherType = -1;

    /**
     * Makes sure onActivityResult adds the list divider only once, however many filter results
     * come back.
     */
    private boolean decorationAdded = false;

    /**
     * Only when this is set is shopIds read from the intent and forwarded to TimeSearchActivity;
     * otherwise shopIds stays null in every list request.
     */
    private boolean isChain = false;

    private String shopIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Range extras are read only when a start date is supplied. Otherwise timeType and
        // dateOffset keep their 0 defaults, and initViews builds a one-day range.
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain)
            shopIds = getIntent().getStringExtra("shopIds");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增会员");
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
        intent.putExtra("hasOther", 2);
        intent.putExtra("typeValue", otherType);
        if (isChain) {
            intent.putExtra("isChain", true);
            intent.putExtra("shopIds", shopIds);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The offset is reset so the arrows step relative to a newly chosen range, not the old
            // one; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // A custom range keeps the forward arrow usable even at offset 0, because onClick sets
            // its offset to 1 rather than stepping from the current value.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            otherType = data.getIntExtra("otherType", -1);

            // A day range shows the relative label for its start. Any other type shows both ends'
            // dates joined by 至.
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));

            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // After a filter result only rightLabel is visible; refresh writes the same count text
            // into both labels.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                decorationAdded = true;
            }
            // Reloads the list with the new range and filter.
            startRefreshing();
        }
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
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Keeps a typed reference to the adapter so onActivityResult can build the divider from
        // it.
        return memberAdapter = new NewMemberAdapter4();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        // With no start date from the intent, the range is the single day at dateOffset, which is
        // still 0 here, so start and end hold the same string.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(dateOffset);
            endDate = startDate;
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // At offset 0 the forward arrow is off, so stepping forward with the arrows stops at the
        // starting period.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    /**
     * Fetches the page chosen by the inherited pageIndex for the current range, filter and shops.
     * The same call serves both pull-to-refresh and load-more.
     */
    private void refresh() {
        AdviserApi.getJoinMemberList(this, -1, startDate, endDate, otherType, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A missing data object counts as a failed load. A missing list inside it instead
                // clears the rows and stops the refresh indicator, and the count still updates,
                // reading 0 if absent.
                JSONObject resultObject = response.optJSONObject("data");
                if (resultObject != null) {
                    int memberCount = resultObject.optInt("count");
                    label.setText("新增" + memberCount + "位会员");
                    rightLabel.setText("新增" + memberCount + "位会员");
                    // The array is turned back into JSON text so Jackson can map it to a list of
                    // MemberJoin.
                    JSONArray jsonArray = resultObject.optJSONArray("list");
                    if (jsonArray != null) {
                        List<MemberJoin> data = null;
                        // If mapping throws, setData is not called and the load ends as failed.
                        try {
                            data = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<MemberJoin>>() {
                            });
                            setData(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Any request error ends the load as failed and leaves the range fields unchanged.
                onLoadFailed();
            }
        });
    }

    /**
     * Steps the offset by one per arrow and rebuilds startDate and endDate for the current period
     * type. It then updates the forward arrow and the label and reloads.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset -= 1;
                // A custom range has no calendar unit, so its offset is forced to -1 or 1 and each
                // press moves the range it currently holds by one span.
                if (timeType == 5) dateOffset = -1;
                break;
            case R.id.topRightBtn:
                dateOffset += 1;
                if (timeType == 5) dateOffset = 1;
                break;
        }
        // Each calendar case derives both ends from the cumulative offset alone; only the custom
        // case builds on the previous startDate and endDate.
        switch (timeType) {
            case 0://日
                startDate = dateFormat.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1://周
                startDate = dateFormat.getWeekStartOffset(dateOffset);
                endDate = dateFormat.getWeekEndOffset(dateOffset);
                break;
            case 2://月
                startDate = dateFormat.getMonthStartOffset(dateOffset);
                endDate = dateFormat.getMonthEndOffset(dateOffset);
                break;
            case 3://季
                startDate = dateFormat.getQuarterStartOffset(dateOffset);
                endDate = dateFormat.getQuarterEndOffset(dateOffset);
                break;
            case 4://年
                startDate = dateFormat.getYearStartOffset(dateOffset);
                endDate = dateFormat.getYearEndOffset(dateOffset);
                break;
            case 5://自定义
                // Example: if daysBetweenAtLeastOne gives 7 for the current range, a back press
                // makes the offset -1 and moves both ends 7 days earlier. The abs keeps the span
                // positive, so only the offset sets the direction.
                int days = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, dateOffset * days);
                endDate = dateFormat.addDays(endDate, days * dateOffset);
                break;
        }
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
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
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Opens member details for the tapped row, passing that row's memberId as the id extra.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(i).getMemberId()));
    }
}
