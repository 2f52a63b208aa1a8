/*
 * Shows a paged list of abnormal-operation records for a date range. The records come from
 * OperateApi.getExceptionOperation and are parsed into OperateWarn rows. The range lives in
 * startTime and endTime and is driven by type (period kind 0 to 5) and offset (steps taken with
 * the top-bar arrows). onViewClicked recomputes the range from DateUtils helpers, and
 * onActivityResult replaces it with what TimeSearchActivity returns; either way topLabel is
 * rewritten and startRefreshing is called. Pull-to-refresh and load-more both end in refresh,
 * which sends the current range, the typeValue filter and the base class's pageIndex.
 */
package org.selvivik.gym.ui.operate.report;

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
import org.selvivik.gym.adapter.OperateWarnAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperateWarn;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateWarnActivity extends BaseAdapterActivity<OperateWarn> implements SwipeRefreshLayout.OnRefreshListener,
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
     * Period kind read by the switch in onViewClicked: 0 to 4 each pick a pair of DateUtils period
     * helpers, and 5 is a custom range shifted by its own length.
     */
    private int type = 0;
    /**
     * Arrow steps taken from the starting period; 0 disables the right arrow. For type 5, a click
     * always leaves it at -1 or 1.
     */
    private int offset = 0;
    /**
     * Both bounds follow the dateFormatter pattern, and the top label shows only their first ten
     * characters, the date part.
     */
    private String startTime;
    private String endTime;
    private DateUtils dateFormatter;
    private OperateWarnAdapter warnAdapter;
    private int selectedIndex = -1;
    /**
     * Filter value returned by the search screen as otherType and sent with every request; -1 when
     * nothing was picked.
     */
    private int typeValue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is ready if the base class's setup runs initViews, which
        // formats the first date with it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("\u5f02\u5e38\u64cd\u4f5c");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);

        //跳转查询选择页面
        Intent intent = new Intent(this, TimeSearchActivity.class);
        // The current range, period kind and filter go along so the search screen can start from
        // them. hasOther 4 is passed as given, and onActivityResult acts on any OK result whatever
        // the request code.
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("type", type);
        intent.putExtra("hasOther", 4);
        intent.putExtra("typeValue", typeValue);
        startActivityForResult(intent, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Adds the divider straight to recyclerView, built around warnAdapter, which createAdapter
        // assigns.
        recyclerView.addItemDecoration(new ItemDividerDecoration(warnAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Keeps a typed reference so the divider decoration wraps the same adapter the base class
        // shows.
        return warnAdapter = new OperateWarnAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        label.setVisibility(View.GONE);
        // Starts at offset 0 with a single day, so start and end are equal, and the label comes
        // from getRelativeDateLabel.
        startTime = dateFormatter.getDayOffset(offset);
        endTime = startTime;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        // The right arrow starts disabled because offset 0 is as far forward as onViewClicked lets
        // it go.
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        // The first load starts as soon as the views are bound.
        startRefreshing();
    }

    //处理返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result must carry start and end strings of at least ten characters; a missing
        // start fails at the equals call.
        if (resultCode == RESULT_OK) {
            // A new range from the search screen becomes the new base period, so stepping restarts
            // from it; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != type) offset = 0;
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // After a search the right arrow stays usable only while there are steps to undo, or
            // for a custom range, whose arrows shift it in both directions.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            // the operator picked in the filter (-1 for all)
            typeValue = data.getIntExtra("otherType", -1);
            if (type == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
            } else {
                topLabel.setText(startTime.substring(0, 10) + "\u81f3" + endTime.substring(0, 10));
            }
            // After any search the count shows in rightLabel while label stays hidden; refresh
            // writes the same text to both.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    private void refresh() {
        // One request per refresh or load-more; pageIndex, held by the base class, decides which
        // page comes back.
        OperateApi.getExceptionOperation(this, startTime, endTime, typeValue, selectedIndex, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // count falls back to 0 when missing, and goes to both labels so whichever one
                    // is visible is current.
                    int count = data.optInt("count");
                    label.setText("\u5f02\u5e38\u64cd\u4f5c:" + count);
                    rightLabel.setText("\u5f02\u5e38\u64cd\u4f5c:" + count);
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        try {
                            // The list array is turned back into text and read by Jackson into
                            // OperateWarn objects.
                            List<OperateWarn> list = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<OperateWarn>>() {
                                    });
                            OperateWarnActivity.this.setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs on every success, even when data or list is absent.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or server errors go to the base class's failure handling instead of
                // stopRefreshing.
                OperateWarnActivity.this.onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share one request path; only pageIndex tells them apart.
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
            // Left moves one step back. A custom range (type 5) pins offset to -1, so each tap
            // moves the current range one span earlier instead of adding up steps.
            case R.id.topLeftBtn:
                offset--;
                if (type == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (type == 5) {
                    offset = 1;
                }
                break;
        }

        // Types 0 to 4 rebuild the range from the total offset. For example, on type 2 three left
        // taps and one right tap leave offset -2, which is passed to getMonthStartOffset and
        // getMonthEndOffset. Type 5 moves the existing bounds instead.
        switch (type) {
            case 0:
                startTime = dateFormatter.getDayOffset(offset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateFormatter.getWeekStartOffset(offset);
                endTime = dateFormatter.getWeekEndOffset(offset);
                break;
            case 2:
                startTime = dateFormatter.getMonthStartOffset(offset);
                endTime = dateFormatter.getMonthEndOffset(offset);
                break;
            case 3:
                startTime = dateFormatter.getQuarterStartOffset(offset);
                endTime = dateFormatter.getQuarterEndOffset(offset);
                break;
            case 4:
                startTime = dateFormatter.getYearStartOffset(offset);
                endTime = dateFormatter.getYearEndOffset(offset);
                break;
            case 5:
                //自定义时间段：按区间天数整体平移
                int distanceDays = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateFormatter.addDays(startTime, offset * distanceDays);
                endTime = dateFormatter.addDays(endTime, distanceDays * offset);
                break;
        }

        // Only offset 0 disables the right arrow, so stepping forward stops at the starting
        // period; a type 5 range never reaches 0 here.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        // Day mode uses the relative label; every other kind shows the two date parts joined by
        // the escaped connector text.
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "\u81f3" + endTime.substring(0, 10));
        }
        // Reloads with the new range; the label above is already updated.
        startRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
