/*
 * Shows a paged list of Reserve records for one date range, with a summary line above it.
 * initVariables reads admin mode, group and an optional starting range from the intent. initViews
 * completes the range and starts loading. Pull-to-refresh and load-more both call refresh(), which
 * sends the shared startDate, endDate and typeValue with the base class page index. The header
 * buttons move the range by one period through offset, and the filter menu replaces the range
 * through TimeSearchActivity; each change relabels the header and reloads, and tapping an item
 * child opens the client or member screen for that record.
 */
package org.selvivik.gym.ui.adviser.maintain;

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
import org.selvivik.gym.adapter.NearMaintainAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class NearMaintainActivity extends BaseAdapterActivity<Reserve> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Period kind used by the header buttons: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 a
     * custom span that moves by its own length; any other value leaves the range unchanged.
     */
    private int timeType = 0;
    private String startDate, endDate;
    /**
     * Formats dates as yyyy-MM-dd HH:mm:ss for requests; the range label switches it to yyyy.MM.dd
     * only while that label is built, so any new label code must switch it back or later requests
     * go out in the wrong format.
     */
    private DateUtils dateHelper;
    /**
     * Admins choose the staff type in the filter and see the target, done and rate summary; other
     * users are fixed to their own staff value and see a count only.
     */
    private boolean admin;
    private int groupId;
    /**
     * Number of periods away from the current one, where 0 is current and negative is earlier; the
     * right button is disabled at 0 so the range cannot move past it, while custom mode resets it
     * to plus or minus one on each click.
     */
    private int offset = 0;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;


    /**
     * Filter description shown ahead of the admin summary; when empty, no prefix is added.
     */
    private String typeDesc = "";
    private NearMaintainAdapter maintainAdapter;
    /**
     * Staff type sent with each request: -1 unless it is set from preferences for non-admins or
     * from the filter result for admins.
     */
    private int typeValue = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        admin = getIntent().getBooleanExtra("admin", false);
        if (!admin) {
            typeValue = AppPreferences.getUserStaff(this);
        }
        groupId = getIntent().getIntExtra("groupId", -1);

        startDate = getIntent().getStringExtra("start");
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);

            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("已维护资源");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);

    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Hands the current range to the filter screen; admins also send hasOther 2 and the
        // current staff type so the filter can offer that choice. Any OK result is handled in
        // onActivityResult whatever its request code.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("groupId", groupId);
        if (admin) {
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", typeValue);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and its data must carry a start extra, since equals is
        // called on it.
        if (resultCode == RESULT_OK) {
            // Paging restarts from a newly chosen range; a range handed back unchanged keeps its
            // place, so later steps count from it.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Moving forward is allowed away from the current period, and always in custom mode,
            // where a step moves by the span.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            if (admin) {
                // A result without otherType resets the admin staff filter to -1.
                typeValue = data.getIntExtra("otherType", -1);
                typeDesc = data.getStringExtra("typeDesc");
            }
            if (timeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                // The range label shows both ends as yyyy.MM.dd; the request pattern is put back
                // after it.
                dateHelper.setPattern("yyyy.MM.dd");
                topLabel.setText(dateHelper.reformatDate(startDate, "yyyy-MM-dd") + "至" + dateHelper.reformatDate(endDate, "yyyy-MM-dd"));
                dateHelper.setPattern("yyyy-MM-dd HH:mm:ss");
            }
            // Non-admins switch to the right-hand count label once a filter result has arrived.
            if (!admin) {
                rightLabel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
            }
            // createItemDecoration returns null, so the divider is attached here on the first
            // filter result; the flag keeps later results from stacking another divider.
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(maintainAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    private boolean decorationAdded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        maintainAdapter = new NearMaintainAdapter();
        return maintainAdapter;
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
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
        // Without a start from the intent, the range is one day at the current offset: with offset
        // 0, start and end are both getDayOffset(0).
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(offset);
            endDate = startDate;
        }

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            // Intent dates are cut to their first ten characters, the yyyy-MM-dd part, so they
            // must be at least that long.
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }


    private void refresh() {
        // Serves both refresh and load-more; the base class pageIndex picks the page, and range,
        // group and staff type come from the shared fields.
        AdviserApi.getSourceVisitList(this, groupId, startDate, endDate, typeValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    double avgCount = data.optDouble("avgCount");
                    int workCount = data.optInt("workCount");
                    if (admin) {
                        // With workCount 10, count 4 and avgCount 0.4 this reads target 10, done
                        // 4, rate 40.00%. The rate is left out when workCount is 0, and typeDesc
                        // plus a tab goes first when it is set.
                        label.setText((StringUtils.isEmpty(typeDesc)?"":(typeDesc+"\t"))+"目标数：" + workCount + "人\t完成数：" + count + "人"+(workCount==0?"":("\t完成率：" + String.format("%.2f", (avgCount * 100)) + "%")));
                    } else {
                        label.setText("维护:" + count);
                    }
                    // The right label always gets the count, whichever label is visible.
                    rightLabel.setText("维护" + count);
                    // A missing list ends the refresh with a toast. A missing data object leaves
                    // the screen unchanged and ends as a failed load.
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        try {
                            // The list is turned back into text and parsed by Jackson into Reserve
                            // objects; a parse error counts as a failed load.
                            List<Reserve> reserves = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Reserve>>() {
                            });
                            setData(reserves);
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
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topRightBtn:
                // Right moves one period later and left one earlier; in custom mode the offset is
                // forced to plus or minus one because the range itself already carries the shifts
                // made so far.
                offset += 1;
                if (timeType == 5) {
                    offset = 1;
                }
                break;
            case R.id.topLeftBtn:
                offset -= 1;
                if (timeType == 5) {
                    offset = -1;
                }
                break;
        }
        switch (timeType) {
            case 0:
                startDate = dateHelper.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(offset);
                endDate = dateHelper.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(offset);
                endDate = dateHelper.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(offset);
                endDate = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(offset);
                endDate = dateHelper.getYearEndOffset(offset);
                break;
            case 5:
                // A custom span slides by its own length: a 7-day span with offset 1 moves both
                // ends 7 days later, and with offset -1 seven days earlier. A span with no days
                // between its ends counts as one day.
                int space = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, offset * space);
                endDate = dateHelper.addDays(endDate, offset * space);
                break;
        }
        // Back at the current period the right button is disabled; in custom mode offset is never
        // 0 here, so the button stays enabled.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            dateHelper.setPattern("yyyy.MM.dd");
            topLabel.setText(dateHelper.reformatDate(startDate, "yyyy-MM-dd") + "至" + dateHelper.reformatDate(endDate, "yyyy-MM-dd"));
            dateHelper.setPattern("yyyy-MM-dd HH:mm:ss");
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the base class adapter's item at the tapped position; member type below 2 opens
        // client info, otherwise member info, and both get the member id as id.
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this,
                    ClientInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(this,
                    MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        }
    }
}
