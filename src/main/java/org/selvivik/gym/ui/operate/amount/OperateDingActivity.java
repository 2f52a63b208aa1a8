/*
 * Shows a paged list of member deposit records for a date range, with totals for membership
 * deposits (会籍定金) and coach deposits (私教定金). The range comes from one of three places: the intent
 * extras at start, the filter screen returned through onActivityResult, or the left and right
 * arrows, which step by day, week, month, quarter or year, or shift a free range by its own
 * length. Each change updates topLabel and calls startRefreshing. refresh, reached only through
 * onRefresh and onLoadMore, sends otherType, the range, isChain, shopIds and the base class's
 * pageIndex to OperateApi.getMemberDeposit. On page 1 the response also feeds daily stats to the
 * adapter and totals to label or rightLabel.
 */
package org.selvivik.gym.ui.operate.amount;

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
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.DepositTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 定金统计
 */
public class OperateDingActivity extends BaseAdapterActivity<OperateTip> implements
  SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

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
     * Period kind used by onViewClicked: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 free range.
     * Type 0 gets a relative one-day header label, and every other type shows "start至end".
     */
    private int type = 0;
    /**
     * For types 0–4, each arrow tap moves this by one step from offset 0. For type 5, an arrow tap
     * sets it to -1 or 1 and only its sign is used. The right arrow is disabled while it is 0,
     * except for type 5.
     */
    private int dateOffset = 0;
    private DateUtils dateHelper;
    /**
     * Both dates are "yyyy-MM-dd HH:mm:ss" strings in the format given to dateHelper, so
     * substring(0, 10) yields the "yyyy-MM-dd" part shown in labels.
     */
    private String startDate;
    private String endDate;
    /**
     * Deposit filter: -1 all, 0 membership, 1 coach. It is sent to the API and matched by the
     * rightLabel switch in refresh.
     */
    private int otherType = -1;
    /**
     * Read from the intent only. shopIds is read only when this is true and otherwise stays null.
     */
    private boolean isChain = false;
    private String shopIds;
    private DepositTipAdapter depositAdapter;
    /**
     * Kept so that refresh can invalidate the divider after the adapter receives new daily stats.
     */
    private ItemDividerDecoration decoration;

    /**
     * Extras are read before super.onCreate, so the range, type and chain settings are in place
     * before the base class starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        // End date, type and offset are taken only when a start date was passed. Otherwise
        // initViews falls back to a single day from getDayOffset at offset 0.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("定金");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    /**
     * Adds the divider directly and returns null. The divider is built from depositAdapter, which
     * only createAdapter sets, so createAdapter must already have run.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(decoration = new ItemDividerDecoration(depositAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Later filter changes reach the adapter through setDepositType in refresh, not by
        // rebuilding it.
        depositAdapter = new DepositTipAdapter(otherType);
        return depositAdapter;
    }

    /**
     * Opens the filter screen with the current range and type under request code 1. The choice
     * comes back in onActivityResult.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        intent.putExtra("hasOther", 1);
        ArrayList<String> otherTypes = new ArrayList<>();
        intent.putExtra("typeLabel", "类型");
        // The filter is stored from -1 but list positions start at 0, so adding 1 maps -1, 0 and 1
        // to positions 0, 1 and 2 of the list built below.
        intent.putExtra("typeValue", otherType + 1);
        otherTypes.add("全部");
        otherTypes.add("会籍定金");
        otherTypes.add("私教定金");
        intent.putExtra("typeList", otherTypes);
        startActivityForResult(intent, 1);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(dateOffset);
            endDate = startDate;
        }
        if (type == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The free range can shift either way, so type 5 keeps the right arrow enabled even at
        // offset 0.
        topRightBtn.setEnabled(dateOffset != 0 || type == 5);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        setOnLoadMoreListener(this);
        // The listeners are registered before the first load is started.
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so this result must come with an Intent.
        if (resultCode == RESULT_OK) {
            // For types 0–4 the arrows compute periods from this offset, not from the picked
            // dates. A new range resets it, so the next arrow step counts from offset 0; a range
            // handed back unchanged keeps it.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(dateOffset != 0 || type == 5);
            // list position 0 is "all", so all types map to -1
            otherType = data.getIntExtra("otherType", -1) - 1;
            if (type == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Both labels are reset here, and refresh then shows label for type 0 or rightLabel
            // for other types once page 1 arrives.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    /**
     * Every call reads the filter fields as they are at that moment, and pageIndex from the base
     * class picks the page.
     */
    private void refresh() {
        OperateApi.getMemberDeposit(this, otherType, startDate, endDate, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                JSONArray array = null;
                if (data != null) {
                    array = data.optJSONArray("list");
                    // list holds this page's rows. date holds per-day records used for the totals
                    // and the adapter's daily stats.
                    JSONArray timeArray = data.optJSONArray("date");
                    List<OperateTip> tips;
                    try {
                        double memberTotal = 0.0, coachTotal = 0.0;
                        // Daily stats and both totals are built only from the "date" array of page
                        // 1, so the labels are written on page 1 only.
                        if (pageIndex == 1 && timeArray != null) {
                            List<OperateTimeVo> timeVos = JsonMapper.getMapper().readValue(timeArray.toString(),
                                    new TypeReference<List<OperateTimeVo>>() {
                                    });
                            Map<String, OperateTimeVo> timeVoMap = new HashMap<>();
                            for (OperateTimeVo timeVo : timeVos) {
                                // The map is keyed by the "yyyy-MM-dd" part of recordDay, so a
                                // repeated day keeps only its last record in the map, while both
                                // totals still add every record.
                                timeVoMap.put(timeVo.getRecordDay().substring(0, 10), timeVo);
                                // Example: records with adviser deposits 100 and 50 and coach
                                // deposits 20 and 0 give memberTotal 150.0 and coachTotal 20.0.
                                memberTotal = memberTotal + timeVo.getAdviserDeposit();
                                coachTotal = coachTotal + timeVo.getCoachDeposit();
                            }
                            depositAdapter.setDailyStats(timeVoMap);
                            depositAdapter.setDepositType(otherType);
                            decoration.invalidate();
                        }
                        // If page 1 has no date array, the totals stay 0.0 and are still written
                        // to the labels.
                        if (pageIndex != 1) {
                        } else if (type == 0) {
                            label.setVisibility(View.VISIBLE);
                            rightLabel.setVisibility(View.GONE);
                            // With the example totals this reads 收取定金:170.0 | 会籍定金:150.0
                            // 私教定金:20.0, because doubles print with a decimal part.
                            label.setText("收取定金:" + (memberTotal + coachTotal) + " | 会籍定金:" + memberTotal + " 私教定金:" + coachTotal);
                        } else {
                            label.setVisibility(View.GONE);
                            rightLabel.setVisibility(View.VISIBLE);
                            // Ranges longer than a day show only the figure for the chosen filter.
                            switch (otherType) {
                                case -1:
                                    rightLabel.setText("收取定金:" + (memberTotal + coachTotal));
                                    break;
                                case 0:
                                    rightLabel.setText("会籍定金:" + memberTotal);
                                    break;
                                case 1:
                                    rightLabel.setText("私教定金:" + coachTotal);
                                    break;
                            }
                        }

                        // When the list array is absent, neither setData nor onLoadFailed runs.
                        if (array != null) {
                            tips = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<OperateTip>>() {
                                    });
                            setData(tips);
                        }


                    } catch (IOException e) {
                        // A failure in either parse ends as a failed load. Labels written before a
                        // failed list parse stay as they are.
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    // A response without a data object counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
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
        // Takes the item from the base class's adapter field rather than the parameter, and opens
        // DingInfoActivity with that member's id, name, avatar and the chain flag.
        OperateTip tip = this.adapter.getItem(position);
        startActivity(new Intent(this, DingInfoActivity.class).putExtra("id", tip.getMemberId()).putExtra("name", tip.getMemberName())
          .putExtra("pic", tip.getMemberAvator()).putExtra("isChain", isChain));
    }


    /**
     * Moves the range one step per arrow tap, relabels it and reloads.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                // A free range moves relative to its current dates, so its offset is pinned to -1
                // or 1 instead of accumulating.
                if (type == 5) {
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (type == 5) {
                    dateOffset = 1;
                }
                break;
        }
        switch (type) {
            case 0:
                // Types 0–4 rebuild the range from the offset alone. Example: type 2 at offset 0
                // with a left tap gives offset -1, which is passed to getMonthStartOffset and
                // getMonthEndOffset.
                startDate = dateHelper.getDayOffset(dateOffset);
                endDate = startDate;
                break;

            case 1:
                startDate = dateHelper.getWeekStartOffset(dateOffset);
                endDate = dateHelper.getWeekEndOffset(dateOffset);
                break;

            case 2:
                startDate = dateHelper.getMonthStartOffset(dateOffset);
                endDate = dateHelper.getMonthEndOffset(dateOffset);
                break;

            case 3:
                startDate = dateHelper.getQuarterStartOffset(dateOffset);
                endDate = dateHelper.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(dateOffset);
                endDate = dateHelper.getYearEndOffset(dateOffset);
                break;

            case 5:
                // free range: shift by the length of the current range
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                // Example: if days is 7, a left tap moves both ends back 7 days and a right tap
                // moves them forward 7.
                startDate = dateHelper.addDays(startDate, days * dateOffset);
                endDate = dateHelper.addDays(endDate, days * dateOffset);
                break;
        }

        // For type 5 the offset is -1 or 1 at this point, so the right arrow stays enabled.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }


        if (type == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    /**
     * This layout holds both label and rightLabel, which refresh switches between.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }
}
