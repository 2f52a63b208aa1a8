/*
 * Shows a paged list of sale records for a chain, for a date range, a shop id string and a
 * userType taken from the launching intent, with the range and the total sale amount in the
 * header. initVariables reads the extras, and initViews binds the views, fills in a default range
 * and starts the first refresh. Pull-to-refresh and load-more both call refresh, which queries
 * ChainApi.getBillList and hands the parsed rows to setData. The filter menu round-trips through
 * TimeSearchActivity and onActivityResult, and the arrow buttons step the range by decent periods
 * of the current type. Tapping a row's child view opens a single-day detail screen chosen by
 * userType.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AdvisterSaleAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.OperateSale;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.coach.amount.CoachSaleAmountActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.customer.amount.CustomerSaleAmountActivity;

public class ChainReportDetailActivity extends BaseAdapterActivity<OperateSale> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {


    /**
     * Built with the pattern yyyy-MM-dd HH:mm:ss. Labels and intents take substring(0, 10) of the
     * dates, so every startDate and endDate must keep at least its ten date characters.
     */
    private DateUtils dateFormatter;

    private String startDate;
    private String endDate;
    /**
     * type decides how onClick rebuilds the range. Values 0 to 4 call the day, week, month,
     * quarter and year offset methods in that order, and 5 shifts the present range by its own
     * length.
     */
    private int type = 0;
    /**
     * decent counts the periods stepped away from the current one, with negative values being
     * earlier. The right arrow stays enabled only while decent is nonzero or type is 5.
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
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;


    /**
     * typeLabel and shopId are taken from TimeSearchActivity's result and sent back to it on the
     * next filter open, so that screen starts from the present choice.
     */
    private String typeLabel;
    private String shopId;
    //类型
    private int userType;

    /**
     * This is the same object createAdapter returns. It is kept here with its own type so refresh
     * can call setMaxSale on it.
     */
    private AdvisterSaleAdapter saleAdapter;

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
        // The default of -1 matches no case in initMenu or onItemChildClick. It gives the generic
        // title and makes row taps open nothing.
        userType = getIntent().getIntExtra("userType", -1);
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void initMenu() {
        // Values 1 to 3 each get their own title; any other value, including the default -1, falls
        // back to the generic one.
        switch (userType){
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
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        // hasOther 6 and the typeValue/typeLabel pair are passed to the search screen as they are.
        // Request code 1 is not checked again when the result arrives.
        intent.putExtra("hasOther", 6);
        intent.putExtra("typeValue",shopId);
        intent.putExtra("typeLabel",typeLabel);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search leaves the range, filter and list untouched. On RESULT_OK, data is
        // read without a null check.
        if (resultCode != Activity.RESULT_OK) return;


        topTimeView.setVisibility(View.VISIBLE);

        // A new range picked on the search screen is absolute, so the period offset restarts at 0;
        // a range handed back unchanged keeps its offset.
        if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) decent = 0;
        startDate = data.getStringExtra("start");
        endDate = data.getStringExtra("end");
        type = data.getIntExtra("type", 0);
        // Forward stepping is allowed when the range lies behind the current period, or for a
        // custom range, which has no current period to stop at.
        topRightBtn.setEnabled(decent != 0 || type == 5);
        // The shop ids chosen on the search screen replace the ones from the launching intent for
        // all later queries.
        shopId = data.getStringExtra("otherTypeIds");
        typeLabel = data.getStringExtra("typeDesc");

        // A single-day range shows dateFormatter's relative label for its start. Other types show
        // the first ten characters of both ends joined.
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        rightLabel.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);

        // The refresh starts only after every field is updated, so refresh queries with the new
        // range and shopId.
        startRefreshing();

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // saleAdapter is assigned while it is returned, so createItemDecoration, which reads
        // saleAdapter, must run after this.
        return saleAdapter = new AdvisterSaleAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDividerDecoration(saleAdapter);
    }

    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);


        startRefreshing();
        // With no start date in the intent, the range defaults to the single day at offset decent,
        // and the same string is used for both ends.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormatter.getDayOffset(decent);
            endDate = startDate;
        }
        // Unlike onClick and onActivityResult, this label always uses the two-date form, even when
        // type is 0.
        topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));

        if (decent == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);

        rightLabel.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);

    }

    private void refresh() {
        // Pull-to-refresh and load-more both send the current pageIndex, which the base class
        // maintains. Each page's rows go to setData.
        ChainApi.getBillList(this,startDate,endDate,shopId, userType,pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");

                if(data != null){
                    // optDouble yields NaN when saleAmount is missing, and "%.2f" then prints NaN.
                    // A value of 1234.5 shows as 1234.50 and is also handed to setMaxSale as a
                    // float.
                    double totalMoney = data.optDouble("saleAmount");
                    rightLabel.setText(String.format("%.2f",totalMoney));
                    saleAdapter.setMaxSale((float) totalMoney);
                    JSONArray array = data.optJSONArray("billList");

                    // A response without billList empties the list and stops the refresh spinner
                    // directly instead of going through setData.
                    if(array != null) {
                        try {
                            List<OperateSale> content = JsonMapper.getMapper().readValue(array.toString(),new TypeReference<List<OperateSale>>() {});
                            setData(content);

                        } catch (IOException e) {
                            // A parse failure is logged and reported as a failed load; setData is
                            // not called and the list keeps its previous rows.
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }else{
                        clearData();
                        stopRefreshing();
                    }
                }else{
                    // A response with no data object counts as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }



    @OnClick({R.id.topRightBtn, R.id.topLeftBtn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.topLeftBtn:
                // Left steps one period back and right one forward. For a custom range decent is
                // pinned to -1 or 1, so each press moves the range by exactly one length from
                // where it stands now.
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
        // With decent updated, both ends are recomputed from it; each fixed period type derives
        // them from decent alone, not from the previous dates.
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
                // The custom range moves by its own span. If daysBetweenAtLeastOne reports 7 and
                // decent is -1, both ends move 7 days earlier; abs keeps the step size positive so
                // that decent alone sets the direction.
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, decent * days);
                endDate = dateFormatter.addDays(endDate, days * decent);
                break;

        }

        // Back at the current period the right arrow is disabled, so the range cannot pass it. For
        // type 5, decent is never 0 at this point, so the arrow stays enabled.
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
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        // The row is taken from this.adapter, the base class field, at the tapped position rather
        // than from the adapter argument.
        OperateSale saleList = (OperateSale) this.adapter.getItem(position);


        // Each branch opens a detail screen for the single day of the tapped sale. The first ten
        // characters of its saleTime go in as both start and end, with type 0. Any other userType
        // opens nothing.
        switch (userType){
            case 1:
                startActivity(new Intent(this, CustomerSaleAmountActivity.class)
                        .putExtra("isChain", true)
                        .putExtra("shopIds", shopId)
                        .putExtra("start", saleList.getSaleTime().substring(0, 10))
                        .putExtra("end", saleList.getSaleTime().substring(0, 10))
                        .putExtra("type", 0)
                        .putExtra("decent", decent));
                break;
            case 2:
                // The start extra is put twice; an Intent keeps the last value for a key, so the
                // sale day replaces startDate.
                startActivity(new Intent(this, SaleAmountActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("isChain", true)
                        .putExtra("shopIds", shopId)
                        .putExtra("start", saleList.getSaleTime().substring(0, 10))
                        .putExtra("end", saleList.getSaleTime().substring(0, 10))
                        .putExtra("type", 0)
                        .putExtra("decent", decent));
                break;
            case 3:
                startActivity(new Intent(this, CoachSaleAmountActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("isChain", true)
                        .putExtra("shopIds", shopId)
                        .putExtra("start", saleList.getSaleTime().substring(0, 10))
                        .putExtra("end", saleList.getSaleTime().substring(0, 10))
                        .putExtra("type", 0)
                        .putExtra("decent", decent));
                break;
        }

    }
}
