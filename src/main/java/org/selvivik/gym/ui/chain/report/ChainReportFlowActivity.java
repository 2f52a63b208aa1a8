/*
 * Shows a paged list of bill flow records for one shop, filtered by a date range and by an index
 * into typeNames, with per-payment-type totals in the header label. initVariables reads the range,
 * offset and shop id from the intent, and initViews sets the default range and starts the first
 * refresh. Pull-to-refresh and load-more both call refresh, which queries
 * ChainApi.getBillShopList, passes the rows to setData, builds the totals text and invalidates the
 * divider. The filter menu round-trips through TimeSearchActivity, while the arrow buttons shift
 * the range by decent periods of the current type.
 */
package org.selvivik.gym.ui.chain.report;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateTipAdapter9;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.ReportFlow;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class ChainReportFlowActivity extends BaseAdapterActivity<ReportFlow>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {


    /**
     * Uses the pattern yyyy-MM-dd HH:mm:ss; the labels cut dates to their first ten characters, so
     * both dates must be at least that long.
     */
    private DateUtils dateFormatter;

    private String startDate;
    private String endDate;
    /**
     * type 0 to 4 picks the day, week, month, quarter or year offset methods in onViewClicked; 5
     * shifts the present range by its own length.
     */
    private int type = 0;
    /**
     * decent counts the periods away from the current one, with negative values being earlier. The
     * right arrow is enabled only while it is nonzero or type is 5.
     */
    private int decent = 0;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;


    private OperateTipAdapter9 flowAdapter;
    /**
     * typeIndex is the filter sent to getBillShopList and given to the adapter. The search screen
     * works with position typeIndex + 1, so the initial -1 corresponds to the first name in
     * typeNames.
     */
    private int typeIndex = -1;
    /**
     * The order is significant, because a name's position in this array is the value the search
     * screen returns as otherType.
     */
    private String[] typeNames = new String[]{"全部", "办卡", "续卡", "升级", "补卡", "转卡", "充值", "课程销售", "商品销售", "定金", "手环租赁", "手环押金"};
    /**
     * Built from typeNames on the first filter open and reused afterwards.
     */
    private ArrayList<String> typeList;
    private String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        decent = getIntent().getIntExtra("decent", 0);
        type = getIntent().getIntExtra("type", 0);
        shopId = getIntent().getStringExtra("shopId");

    }

    @Override
    public void initMenu() {
        setToolbarTitle("流水");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        if (typeList == null) {
            typeList = new ArrayList<>();
            Collections.addAll(typeList, typeNames);
        }

        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        // hasOther 1, together with typeList, lets the search screen offer a pick from the names;
        // typeValue is the current position in that list.
        intent.putExtra("hasOther", 1);
        intent.putExtra("typeLabel", "类型");
        intent.putExtra("typeValue", typeIndex + 1);
        intent.putExtra("typeList", typeList);
        startActivityForResult(intent, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        // The divider is added here and null is returned. It is kept in itemDecoration so
        // refresh() can call invalidate() after new rows arrive, which needs recyclerView and
        // flowAdapter set first.
        recyclerView.addItemDecoration(itemDecoration = new ItemDividerDecoration(flowAdapter));


        return null;
    }

    /**
     * Assigned only in createItemDecoration, and refresh() calls invalidate() on it, so that must run
     * before the first response.
     */
    private ItemDividerDecoration itemDecoration;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is given the typeIndex value current at the moment it is created.
        return flowAdapter = new OperateTipAdapter9(typeIndex);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // With no start date in the intent, the range defaults to the single day at offset decent,
        // with the same string as both ends.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormatter.getDayOffset(decent);
            endDate = startDate;
        }


        // A single-day range shows dateFormatter's relative label; other types show both dates cut
        // to ten characters.
        if (type == 0)
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        else
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        // Forward stepping is allowed when the range is behind the current period, or for a custom
        // range.
        topRightBtn.setEnabled(decent != 0 || type == 5);

        topTimeView.setVisibility(View.VISIBLE);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A new range picked on the search screen is absolute, so the period offset restarts at
            // 0; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) decent = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(decent != 0 || type == 5);
            // The search screen returns a list position, and subtracting 1 turns it into the
            // filter: position 0, the first name, gives -1, while a missing extra gives -2.
            typeIndex = data.getIntExtra("otherType", -1) - 1;
            // A single-day range gets the relative label; every other type shows the two
            // ten-character dates joined.
            if (type == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            startRefreshing();
        }
    }

    private void refresh() {
        // shopId stays as it came from the intent for the whole life of this screen; the filter
        // changes only typeIndex and the range.
        ChainApi.getBillShopList(this,shopId, typeIndex, startDate, endDate, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {

                JSONObject data = response.optJSONObject("data");

                if (data != null) {
                    // list feeds the rows and payType holds one total per payment type for the
                    // label; either may be absent without affecting the other.
                    JSONArray listArray = data.optJSONArray("list");
                    JSONArray totalArray = data.optJSONArray("payType");
                    try {

                        // When list is missing, setData is not called and the rows shown before
                        // stay in place.
                        if (listArray != null) {
                            List<ReportFlow> list = JsonMapper.getMapper().readValue(listArray.toString(), new TypeReference<List<ReportFlow>>() {
                            });

                            setData(list);
                        }

                        if (totalArray != null) {
                            List<ReportFlow> payTotals = JsonMapper.getMapper().readValue(totalArray.toString(), new TypeReference<List<ReportFlow>>() {
                            });

                            if (payTotals != null) {
                                StringBuilder buffer = new StringBuilder("");

                                // Pay types 0 to 4 each append their own label, the amount and a "
                                // | " separator; any other pay type is skipped.
                                for (ReportFlow flow : payTotals) {
                                    switch (flow.getPayType()) {
                                        case 0:
                                            buffer.append("现金:");
                                            buffer.append(flow.getSaleAmount());
                                            buffer.append(" | ");
                                            break;
                                        case 1:
                                            buffer.append("会员卡:");
                                            buffer.append(flow.getSaleAmount());
                                            buffer.append(" | ");
                                            break;
                                        case 2:
                                            buffer.append("银行卡:");
                                            buffer.append(flow.getSaleAmount());
                                            buffer.append(" | ");
                                            break;
                                        case 3:
                                            buffer.append("支付宝:");
                                            buffer.append(flow.getSaleAmount());
                                            buffer.append(" | ");
                                            break;
                                        case 4:
                                            buffer.append("微信:");
                                            buffer.append(flow.getSaleAmount());
                                            buffer.append(" | ");
                                            break;
                                    }
                                }

                                // The trailing separator is cut off: totals for types 0 and 4
                                // build "A:x | B:y | ", which is shown as "A:x | B:y". If no known
                                // pay type is present, the buffer stays empty and the label is
                                // cleared.
                                String content = buffer.length() > 1 ? buffer.substring(0, buffer.length() - " | ".length()) : "";
                                label.setText(content);
                            }
                        }

                        // This runs after every successful parse, including when neither array is
                        // present, so the divider is invalidated for whatever rows are now shown.
                        itemDecoration.invalidate();


                    } catch (IOException e) {
                        // A parse failure ends as a failed load; rows and totals read so far stay
                        // as they are.
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    // A response without a data object counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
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

    @OnClick({R.id.topRightBtn, R.id.topLeftBtn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.topLeftBtn:
                // Left steps one period back and right one forward. For a custom range decent is
                // pinned to -1 or 1, so each press moves by one range length from the present
                // dates.
                decent--;
                if (type == 5)
                    decent = -1;

                break;
            case R.id.topRightBtn:
                decent++;
                if (type == 5)
                    decent = 1;

                break;
        }
        // Each fixed period type rebuilds both ends from decent alone; only type 5 reads the
        // previous startDate and endDate.
        switch (type) {
            case 0:
                startDate = dateFormatter.getDayOffset(decent);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(decent);
                endDate = dateFormatter.getWeekEndOffset(decent);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(decent);
                endDate = dateFormatter.getMonthEndOffset(decent);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(decent);
                endDate = dateFormatter.getQuarterEndOffset(decent);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(decent);
                endDate = dateFormatter.getYearEndOffset(decent);
                break;
            case 5:
                // If daysBetweenAtLeastOne reports 7 and decent is 1, both ends move 7 days later;
                // abs keeps the span positive so that decent alone gives the direction.
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, decent * days);
                endDate = dateFormatter.addDays(endDate, days * decent);
                break;

        }
        // Back at the current period the right arrow is disabled so the range cannot pass it. With
        // type 5 decent is ±1 here, so the arrow stays enabled.
        if (decent == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
