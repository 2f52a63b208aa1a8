/*
 * Shows a paged list of bill entries for a chosen time range and entry type. The user can move the
 * range with two arrows or pick a new range and type on a filter screen. The range state is
 * startTime, endTime, timeType and offset. It comes from launch extras or defaults, and
 * onViewClicked or onActivityResult changes it; each change updates the header label and calls
 * startRefreshing. Pull-to-refresh and load-more both run refresh. refresh sends the range,
 * otherType and pageIndex to OperateApi.getBillDetail and passes the parsed rows to setData. On
 * the first page, per-date figures also go to the adapter as a map.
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
import org.selvivik.gym.adapter.OperateTipAdapter4;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateAmountDetailActivity extends BaseAdapterActivity<OperateTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    /**
     * Kept so that refresh can pass the per-date map to the adapter and the divider decoration can
     * use the same adapter.
     */
    private OperateTipAdapter4 tipAdapter;
    /**
     * Held in "yyyy-MM-dd HH:mm:ss" form, as dateHelper is set up to use, and the header label
     * takes their first ten characters as the date.
     */
    private String startTime, endTime;
    private DateUtils dateHelper;
    /**
     * Per the DateUtils calls in onViewClicked, 0 is a day, 1 a week, 2 a month, 3 a quarter, 4 a
     * year and 5 a custom range.
     */
    private int timeType = 0;//时间类型
    /**
     * For types 0 to 4 this counts periods back (negative) or forward from the period the offset
     * methods treat as zero. For type 5 it only holds the direction of the last step.
     */
    private int offset = 0;
    private ArrayList<String> typeNames;
    /**
     * -1 means no type filter. The filter screen receives this plus one as a list index, so -1
     * selects the first entry of typeNames.
     */
    private int otherType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate; initViews uses it to derive the default range and the
        // header label.
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startTime = getIntent().getStringExtra("start");
        // end, type and decent are read only with a non-empty start, so a launch without start
        // keeps type 0 and offset 0.
        if (!StringUtils.isEmpty(startTime)) {
            endTime = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }

        super.onCreate(savedInstanceState);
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
        // Built on the first filter click and reused. Index i in this list comes back as otherType
        // i-1 and goes to the API, so reordering entries changes the type requested.
        if (typeNames == null) {
            typeNames = new ArrayList<>();
            typeNames.add("全部");
            typeNames.add("办卡");
            typeNames.add("续卡");
            typeNames.add("升级");
            typeNames.add("补卡");
            typeNames.add("转卡");
            typeNames.add("充值");
            typeNames.add("课程销售");
            typeNames.add("商品销售");
            typeNames.add("定金");
            typeNames.add("手环租金");
            typeNames.add("手环押金");
        }

        // onActivityResult checks only RESULT_OK, not this request code.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("type", timeType);
        intent.putExtra("hasOther", 1);
        intent.putExtra("typeLabel", "类型");
        // Example: otherType 2 goes out as 3, the fourth entry, and a reply of 3 becomes otherType
        // 2 again in onActivityResult.
        intent.putExtra("typeValue", otherType + 1);
        intent.putExtra("typeList", typeNames);
        startActivityForResult(intent, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is built from tipAdapter, so it relies on createAdapter having already
        // assigned it.
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        tipAdapter = new OperateTipAdapter4();
        return tipAdapter;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        label.setVisibility(View.GONE);
        // Without launch extras the range is a single day at offset 0, with end equal to start.
        if (StringUtils.isEmpty(startTime)) {
            startTime = dateHelper.getDayOffset(offset);
            endTime = startTime;
        }
        // Day mode shows a relative label; every other mode shows the two dates joined by "至", cut
        // from the date part of each bound.
        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
        // The forward arrow is off only at offset 0 in the fixed-period modes, so those ranges
        // cannot move past the zero period; a custom range can always move forward.
        topRightBtn.setEnabled(offset != 0 || timeType == 5);
        topTimeView.setVisibility(View.VISIBLE);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A newly returned range becomes the new reference point, so arrow steps count from
            // zero again; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != timeType) offset = 0;
            // start, end and type are all replaced, so a RESULT_OK reply is expected to carry each
            // of them.
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            // Removes the one that was added when the filter screen was launched.
            otherType = data.getIntExtra("otherType", -1) - 1;
            if (timeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
            } else {
                topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
            }
            startRefreshing();
        }
    }

    private void refresh() {
        // Type filter, range and page go out in one request, and the callback below parses the
        // reply.
        OperateApi.getBillDetail(this, otherType, startTime, endTime, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A response without "data" leaves the list unchanged and ends as a failed load.
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    JSONArray time = data.optJSONArray("time");

                    try {
                        // Per-date figures are read only on page 1, and later pages leave the map
                        // set then in place.
                        if (pageIndex == 1 && time != null) {
                            List<OperateTimeVo> datas = JsonMapper.getMapper().readValue(time.toString(), new TypeReference<List<OperateTimeVo>>() {
                            });
                            Map<String, OperateTimeVo> timeMap = new HashMap<>();
                            for (OperateTimeVo vo : datas) {
                                // Keyed by the date part of saleTime; when two entries share a
                                // date, the later one stays in the map.
                                timeMap.put(vo.getSaleTime().substring(0, 10), vo);
                            }
                            tipAdapter.setOperateTimeMap(timeMap);
                        }

                        // With no "list" array, setData is not called. A parse failure ends as a
                        // failed load.
                        if (list != null) {
                            List<OperateTip> listData = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<OperateTip>>() {
                            });
                            setData(listData);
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
            public void onError(Throwable e) {
                // Network or server errors end the same way as a reply with no data object.
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share one request, and only pageIndex decides which page it asks
        // for.
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // Fixed-period modes add up steps. In day mode, two left taps give offset -2, two
                // days before offset zero.
                offset--;
                // A custom range shifts from its current bounds rather than from a fixed anchor,
                // so each tap is a single step of -1 whatever came before.
                if (timeType == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (timeType == 5) {
                    offset = 1;
                }
                break;
        }

        switch (timeType) {
            case 0:
                startTime = dateHelper.getDayOffset(offset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateHelper.getWeekStartOffset(offset);
                endTime = dateHelper.getWeekEndOffset(offset);
                break;
            case 2:
                startTime = dateHelper.getMonthStartOffset(offset);
                endTime = dateHelper.getMonthEndOffset(offset);
                break;
            case 3:
                startTime = dateHelper.getQuarterStartOffset(offset);
                endTime = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4:
                startTime = dateHelper.getYearStartOffset(offset);
                endTime = dateHelper.getYearEndOffset(offset);
                break;
            case 5:
                // custom range: shift both ends by the range length
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateHelper.addDays(startTime, offset * days);
                endTime = dateHelper.addDays(endTime, offset * days);
                break;
        }

        // In custom mode offset is always ±1 by now, so any tap there re-enables the forward
        // arrow.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
        // Each arrow tap starts a new load for the updated range.
        startRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }
}
