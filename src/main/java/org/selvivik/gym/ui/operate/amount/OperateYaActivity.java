/*
 * Shows a paged list of member rows for a chosen date range, with a period total on the first page
 * and arrow buttons that step the range back or forward. The range comes from intent extras, or
 * defaults to a single day. The filter menu sends the range to TimeSearchActivity, and
 * onActivityResult takes the new one back. Each range change rewrites the top label and calls
 * startRefreshing. The refresh and load-more callbacks both run refresh, which reads the inherited
 * pageIndex. Tapping a row opens YaInfoActivity for that member.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateTipAdapter7;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateYaActivity extends BaseAdapterActivity<OperateTip> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,OnItemChildClickListener {

    /**
     * Kept beside the base class's adapter so that refresh can give it the per-day map and the
     * divider can be built on it.
     */
    private OperateTipAdapter7 depositAdapter;

    /**
     * Range bounds in dateFormat's yyyy-MM-dd HH:mm:ss form; the labels take their first ten
     * characters, so each bound must be at least that long.
     */
    private String startDate;
    private String endDate;
    private DateUtils dateFormat;

    /**
     * Period kind used by onViewClicked: 0 is a single day, 1 to 4 use the week, month, quarter
     * and year helpers, and 5 is a custom range shifted by its own length.
     */
    private int dateType = 0;
    /**
     * Periods stepped away from the offset-0 period; for kinds 0 to 4 the right arrow is disabled
     * at 0, so stepping forward stops there.
     */
    private int offset = 0;

    /**
     * Sent to the list API and passed on to YaInfoActivity; shopIds is read only in chain mode and
     * stays null otherwise.
     */
    private boolean chainMode=false;
    private String shopIds;

    /**
     * Extras are read before super.onCreate, so the range fields are set before the base class's
     * setup runs. The end date, type and "decent" step count are read only when a start date is
     * given; otherwise dateType and offset stay 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");

        startDate = getIntent().getStringExtra("start");
        if(!StringUtils.isEmpty(startDate)){
            endDate = getIntent().getStringExtra("end");
            dateType = getIntent().getIntExtra("type", 0);
            offset=getIntent().getIntExtra("decent",0);
        }
        chainMode=getIntent().getBooleanExtra("isChain", false);
        if(chainMode){
            shopIds=getIntent().getStringExtra("shopIds");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("押金");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    /**
     * Sends the current range and kind under request code 1; the chosen range comes back through
     * onActivityResult.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", dateType);
        startActivityForResult(intent, 1);
    }

    /**
     * The divider is built on depositAdapter and added to recyclerView directly here, and null is
     * returned in place of a decoration.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration(depositAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        depositAdapter = new OperateTipAdapter7();
        return depositAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // With no start date supplied, the range is the single day getDayOffset(offset), so start
        // and end are equal.
        if(StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(offset);
            endDate = startDate;
        }
        // Kind 0 gets a relative label from dateFormat; every other kind joins the date parts of
        // both bounds with 至.
        if (dateType == 0) {
            topLabel.setText(
                    dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // Enabled when the range has been stepped away from offset 0, or when it is a custom
        // range.
        topRightBtn.setEnabled(offset != 0 || dateType == 5);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the range and the list as they were.
        if (resultCode == RESULT_OK) {
            // A newly picked range is the new anchor, so the step count is reset; a range handed
            // back unchanged keeps it.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != dateType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            dateType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(offset != 0 || dateType == 5);
            if (dateType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // The right label is shown before reloading; the page-1 branch of refresh then shows
            // whichever label matches the new kind.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;

    /**
     * Fetches one page for the current range and pageIndex. A missing data object, an unreadable
     * array or a network error each end in onLoadFailed.
     */
    private void refresh() {

        OperateApi.getMemberMortgage(this,startDate, endDate, chainMode,shopIds,pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                data = data.optJSONObject("data");
                if (data != null) {
                    JSONArray jsonArray = data.optJSONArray("list");
                    JSONArray dateArray = data.optJSONArray("date");
                    double totalYa=0;
                    try {
                        // Each day record is keyed by the first ten characters of its recordDay,
                        // so two records for one day leave only the later one in the map, while
                        // both add to the total. With amounts 50 and 30 the label reads 收取押金:80.0,
                        // because the double is appended as text.
                        if (pageIndex == 1 && dateArray != null) {
                            List list=JsonMapper.getMapper().readValue(dateArray.toString(), new TypeReference<List<OperateTimeVo>>() {
                            });
                            Map<String,OperateTimeVo> timeVoMap = new HashMap<>();
                            OperateTimeVo timeVo=null;
                            for (Object aList : list) {
                                timeVo = (OperateTimeVo) aList;
                                timeVoMap.put(timeVo.getRecordDay().substring(0,10),timeVo);
                                totalYa=totalYa+timeVo.getMortgageAmount();
                            }
                            depositAdapter.setTimeVoMap(timeVoMap);
                        }
                        // The day view uses the left label and range views use the right one.
                        // Exactly one is visible. The total comes with page 1 only, so later pages
                        // leave the labels as they are.
                        if (pageIndex != 1) {
                        } else if(dateType==0){
                            label.setVisibility(View.VISIBLE);
                            rightLabel.setVisibility(View.GONE);
                            label.setText("收取押金:"+totalYa);
                        }else{
                            label.setVisibility(View.GONE);
                            rightLabel.setVisibility(View.VISIBLE);
                            rightLabel.setText("收取押金:"+totalYa);

                        }
                        if (jsonArray != null) {
                            List list=JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<OperateTip>>() {
                            });
                            OperateYaActivity.this.setData(list);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }
            @Override
            public void onError(Throwable error) {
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

    /**
     * Looks the row up through the base class's adapter and sends the id, name, pic and isChain
     * keys that YaInfoActivity reads.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OperateTip tip = this.adapter.getItem(position);
        startActivity(new Intent(this, YaInfoActivity.class).putExtra("id", tip.getMemberId())
                .putExtra("name", tip.getMemberName()).putExtra("pic", tip.getMemberAvator())
                .putExtra("isChain",chainMode));
    }

    /**
     * For kinds 0 to 4, offset moves by one and the range is computed from offset alone, never
     * from the old bounds. Kind 5 sets offset to -1 or 1 and shifts the current bounds, so each
     * press moves by one span: if daysBetweenAtLeastOne gives 7, both ends move 7 days.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset--;
                if (dateType == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (dateType == 5) {
                    offset = 1;
                }
                break;
        }
        switch (dateType) {
            case 0:
                startDate = dateFormat.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormat.getWeekStartOffset(offset);
                endDate = dateFormat.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateFormat.getMonthStartOffset(offset);
                endDate = dateFormat.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateFormat.getQuarterStartOffset(offset);
                endDate = dateFormat.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateFormat.getYearStartOffset(offset);
                endDate = dateFormat.getYearEndOffset(offset);
                break;
            case 5:
                // shift the custom range by its own length
                int day = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, offset * day);
                endDate = dateFormat.addDays(endDate, offset * day);
                break;
        }

        // For kind 5, offset is -1 or 1 after any press, so the right arrow stays enabled.
        if(offset==0){
            topRightBtn.setEnabled(false);
        }else{
            topRightBtn.setEnabled(true);
        }

        if (dateType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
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
     * Filled in by OperateYaActivity_ViewBinding, which also sends clicks on both arrows to
     * onViewClicked.
     */
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
}
