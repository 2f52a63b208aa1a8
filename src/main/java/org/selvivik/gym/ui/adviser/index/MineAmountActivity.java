/*
 * Lists the staff member's sales records for a chosen period, with pull-to-refresh, paged loading
 * and a total amount line. The filter menu opens TimeSearchActivity with the current range and
 * types. Its result sets the period, period type and sale type before a reload. The arrow buttons
 * then step the period back or forward according to the period type. refresh serves both refresh
 * and load-more, sending the inherited page index and handing parsed rows to the base class
 * through setData.
 */
package org.selvivik.gym.ui.adviser.index;

import android.content.Context;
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
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AmountHistoryAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.AmountHistory;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MineAmountActivity extends BaseAdapterActivity<AmountHistory> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.label)
    TextView label;
    private String startDate, endDate;
    private int offset = 0;
    private DateUtils dateFormatter;
    /**
     * searchType picks how the arrows step (0 day, 1 week, 2 month, 3 quarter, 4 year, 5 custom
     * range); otherType is the sale type sent to the API and stays -1 until a filter result sets
     * it.
     */
    private int searchType = -1, otherType = -1;

    private AmountHistoryAdapter amountAdapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is also kept in a field because createItemDecoration and refresh need it.
        return amountAdapter = new AmountHistoryAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("我的业绩");
        setMenuOneIcon(R.drawable.filter_icon);
        setNavigationIcon(R.drawable.return_back);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The period bar stays hidden until a filter result brings a non-empty start date.
        topTimeView.setVisibility(View.GONE);
        // Dates are held in yyyy-MM-dd HH:mm:ss form, whose first ten characters are the date
        // shown in the label.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // The first load runs before any filter is chosen, so the dates are still null and
        // otherType is -1.
        startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDividerDecoration(amountAdapter);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", searchType);
        intent.putExtra("hasOther", 1);
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("办卡");
        typeList.add("续卡");
        typeList.add("升级通店卡");
        intent.putExtra("typeList", typeList);
        intent.putExtra("typeLabel", "销售类型");
        // typeValue is sent one higher than otherType, and the returned value is shifted back
        // down, so the default -1 goes out as 0.
        intent.putExtra("typeValue", otherType + 1);
        startActivityForResult(intent, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A newly picked range resets offset, so the arrows then step from that range; a range
            // handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != searchType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            searchType = data.getIntExtra("type", 0);
            // A custom range can step forward even at offset 0, since its steps are relative to
            // the range itself.
            topRightBtn.setEnabled(offset != 0 || searchType == 5);
            otherType = data.getIntExtra("otherType", -1) - 1;
            if (!StringUtils.isEmpty(startDate)) {
                topTimeView.setVisibility(View.VISIBLE);
                if (searchType == 0) {
                    topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
                } else
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Reload with the new filter.
            startRefreshing();
        }
    }


    @Override
    public void onLoadMore() {
        // Load-more and refresh share one request; the page to fetch comes from the base class's
        // pageIndex.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        AdviserApi.getAchievementList(this, otherType, startDate, endDate, AppPreferences.getUserStaff(this), pageIndex, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject root = obj.optJSONObject("data");
                if (root != null) {
                    // Amounts are read and shown as floats, like every other amount. Example:
                    // totalAmount 1200.5 is shown as "总金额:1200.5".
                    float totalAmount = (float) root.optDouble("totalAmount", 0);
                    float maxAmount = (float) root.optDouble("maxAmount", 0);
                    label.setText("总金额:" + totalAmount);
                    JSONArray jsonArr = root.optJSONArray("list");
                    if (jsonArr != null) {
                        try {
                            List<AmountHistory> items = JsonMapper.getMapper().readValue(
                                    jsonArr.toString(), new TypeReference<List<AmountHistory>>() {
                                    });
                            // maxAmount is set before setData so rows can use it when they are
                            // bound.
                            amountAdapter.setTotal(maxAmount);
                            setData(items);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // A reply without a list only stops the refresh indicator and keeps the
                        // current rows.
                        stopRefreshing();
                    }
                } else {
                    // A reply without a data object is handled the same as a failed request.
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
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For types 0 to 4 the offset accumulates from the current period: two left clicks
                // on a week view give -2, two weeks back.
                offset--;
                // For a custom range each step is exactly one range, because start and end are
                // shifted in place below.
                if (searchType == 5)
                    offset = -1;
                break;
            case R.id.topRightBtn:
                offset++;
                if (searchType == 5)
                    offset = 1;
            default:
                break;
        }
        switch (searchType) {
            case 0:
                startDate = dateFormatter.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(offset);
                endDate = dateFormatter.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(offset);
                endDate = dateFormatter.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(offset);
                endDate = dateFormatter.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(offset);
                endDate = dateFormatter.getYearEndOffset(offset);
                break;
            case 5:
                // custom range: shift both ends by the length of the range
                int range = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, offset * range);
                endDate = dateFormatter.addDays(endDate, range * offset);
                break;
        }
        // Offset 0 is the current period, so the right arrow is disabled there for types 0 to 4; a
        // custom step always leaves offset at 1 or -1 and keeps the arrow enabled.
        if (offset == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);
        if (searchType == 0)
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        else {
            // Resets the formatter pattern to the form the dates are stored in.
            dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // Reload for the new period.
        startRefreshing();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

}
