/*
 * Shows chain sales broken down by shop for a date range, for all staff or for one staff role
 * chosen by the "userType" extra. The total is shown at the top and also given to the adapter as
 * its maximum. The range state is startDate, endDate, timeType and dateOffset, plus the optional
 * type filter held in otherTypeIds and typeDesc. initViews starts from the day at offset 0, the
 * filter menu round-trips this state through TimeSearchActivity, and the previous and next buttons
 * step it through refreshDateRange. refresh sends the range, filter and userType to getBillByShop
 * and replaces the rows. Taps on the total or on a row open a detail screen with the current
 * state.
 */
package org.selvivik.gym.ui.chain.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ShopIncomeAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.ShopSale;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 集团-收入
 */
public class ChainPieReportActivity extends BaseAdapterActivity<ShopSale> implements
        SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    @BindView(R.id.tvTotalSale)
    TextView tvTotalSale;
    @BindView(R.id.rTotalSale)
    RelativeLayout rTotalSale;
    @BindView(R.id.rTotalSaleArrow)
    ImageView rTotalSaleArrow;
    @BindView(R.id.pieNextBtn)
    Button pieNextBtn;
    @BindView(R.id.pieLastBtn)
    Button pieLastBtn;
    @BindView(R.id.pieTopLabel)
    TextView pieTopLabel;
    @BindView(R.id.pieTopView)
    LinearLayout pieTopView;
    private DateUtils dateFormat;
    private String typeDesc;
    private String otherTypeIds;
    private int dateOffset;//时间偏移量
    private int timeType;//时间跨度   0天 1周 2月  3季 4年 5自定义
    private String startDate;//显示范围
    private String endDate;
    /**
     * -1 means no role was passed. In that case the total's arrow is hidden, tapping the total
     * does nothing, and a row tap opens ChainReportFlowActivity instead of
     * ChainReportDetailActivity.
     */
    private int userType = -1;//1 客服  2 会籍   3 教练
    private ShopIncomeAdapter incomeAdapter;

    @Override
    public void initVariables() {
        super.initVariables();
        // Read here because initMenu, initViews, refresh and both click paths branch on it.
        userType = getIntent().getIntExtra("userType", -1);
        dateFormat = new DateUtils("yyyy-MM-dd");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        incomeAdapter = new ShopIncomeAdapter();
        return incomeAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chain_income_report;
    }


    @Override
    public void initMenu() {
        // Roles 1 to 3 get their own titles; any other value, including -1, gets the generic one.
        switch (userType) {
            case 1:
                setToolbarTitle("客服业绩");
                break;
            case 2:
                setToolbarTitle("会籍业绩");
                break;
            case 3:
                setToolbarTitle("教练业绩");
                break;
            default:
                setToolbarTitle("业绩");
                break;
        }
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        // Besides the range, this passes "hasOther" as 6 and the current filter under "typeValue"
        // and "typeLabel". The filter comes back under the different keys "otherTypeIds" and
        // "typeDesc".
        intent.putExtra("hasOther", 6);
        intent.putExtra("typeValue", otherTypeIds);
        intent.putExtra("typeLabel", typeDesc);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A changed start date or granularity resets dateOffset to 0 so the buttons step from
            // the new range; an unchanged range keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            otherTypeIds = data.getStringExtra("otherTypeIds");
            typeDesc = data.getStringExtra("typeDesc");
            if (timeType == 0) {
                pieTopLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                pieTopLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            refresh();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        if (userType == -1) {
            rTotalSaleArrow.setVisibility(View.GONE);
        }
        // Only an empty startDate is replaced, by the day at offset 0 with the end equal to it.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(dateOffset);
            endDate = startDate;
        }
        pieTopLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        startRefreshing();
    }

    private void refresh() {
        ChainApi.getBillByShop(this, startDate, endDate, otherTypeIds, userType,
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONObject data = object.optJSONObject("data");
                        // A missing "data" object counts as a failed load and leaves the rows
                        // unchanged.
                        if (data == null) {
                            onLoadFailed();
                            return;
                        }
                        double saleAmount = data.optDouble("saleAmount");
                        // The total is formatted to two decimals, so 1234.5 shows as "1234.50".
                        // The unrounded value becomes the adapter's maximum.
                        tvTotalSale.setText(String.format("%.2f", saleAmount));
                        incomeAdapter.setMaxSale((float) saleAmount);
                        JSONArray jsonArray = data.optJSONArray("billList");
                        // A missing "billList" is parsed as "[]", and the rows are replaced by the
                        // new list. A parse failure is reported before clearData runs, so the
                        // previous rows stay.
                        try {
                            List<ShopSale> list = JsonMapper.getMapper()
                                    .readValue(jsonArray == null ? "[]" : jsonArray.toString(), new TypeReference<List<ShopSale>>() {
                                    });
                            clearData();
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLoadFailed();
                    }
                });
    }

    @OnClick({R.id.pieNextBtn, R.id.pieLastBtn, R.id.rTotalSale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 上一个
            case R.id.pieLastBtn:
                dateOffset--;
                // For custom ranges the offset is pinned to ±1 because case 5 of refreshDateRange
                // shifts the current bounds rather than computing from the offset.
                if (timeType == 5) {
                    dateOffset = -1;
                }
                refreshDateRange();
                break;
            // 下一个
            case R.id.pieNextBtn:
                dateOffset++;
                if (timeType == 5) {
                    dateOffset = 1;
                }
                refreshDateRange();
                break;
            // 总销售额
            case R.id.rTotalSale:
                // Only a role-specific report has a detail screen for the total. It is opened with
                // an empty "shopId", where a row tap passes that shop's id.
                if (userType != -1) {
                    startActivity(new Intent(this, ChainReportDetailActivity.class)
                            .putExtra("start", startDate)
                            .putExtra("end", endDate)
                            .putExtra("decent", dateOffset)
                            .putExtra("type", timeType)
                            .putExtra("userType", userType)
                            .putExtra("shopId", ""));

                }
                break;
        }
    }

    /**
     * 刷新日期范围
     */
    private void refreshDateRange() {
        switch (timeType) {
            case 0://天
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
            case 4://年
                startDate = dateFormat.getYearStartOffset(dateOffset);
                endDate = dateFormat.getYearEndOffset(dateOffset);
                break;
            case 3://季度
                startDate = dateFormat.getQuarterStartOffset(dateOffset);
                endDate = dateFormat.getQuarterEndOffset(dateOffset);
                break;
            case 5://自定义
                // If daysBetweenAtLeastOne returns 3, a step with offset -1 moves both bounds back
                // 3 days, which keeps the window's length.
                int count = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, count * dateOffset);
                endDate = dateFormat.addDays(endDate, count * dateOffset);
                break;
        }
        // Here the label always uses the form start - end with dashes turned into dots, even for a
        // single day. onActivityResult and initViews use the relative-day label for day ranges
        // instead.
        pieTopLabel.setText(startDate.replaceAll("-", ".") + " - " + endDate.replaceAll("-", "."));

        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes from the adapter passed in. The intent sends the offset under "decent"
        // with the same range keys used for the total.
        ShopSale shopSale = (ShopSale) adapter.getItem(position);
        if (userType == -1) {
            startActivity(new Intent(this, ChainReportFlowActivity.class)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("decent", dateOffset)
                    .putExtra("type", timeType)
                    .putExtra("userType", userType)
                    .putExtra("shopId", String.valueOf(shopSale.getShopId())));

        } else {
            startActivity(new Intent(this, ChainReportDetailActivity.class)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("decent", dateOffset)
                    .putExtra("type", timeType)
                    .putExtra("userType", userType)
                    .putExtra("shopId", String.valueOf(shopSale.getShopId())));
        }
    }
}
