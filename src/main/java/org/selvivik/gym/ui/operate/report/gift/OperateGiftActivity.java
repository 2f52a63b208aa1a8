/*
 * Lists gifts given to members within a time window and lets the user step that window backward
 * and forward or pick a new one. The window is startDate and endDate, derived from type (day,
 * week, month, quarter, year or a picked span) and offset, the number of periods away from the
 * current one. The TimeSearchActivity picker returns new bounds and filters through
 * onActivityResult, and the arrow buttons recompute the bounds in onViewClicked. Either path ends
 * in startRefreshing, and refresh sends the bounds, both filters and pageIndex to OperateApi.
 */
package org.selvivik.gym.ui.operate.report.gift;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.GiveTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateGiftActivity extends BaseAdapterActivity<MemberTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private GiveTipAdapter giveTipAdapter;

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Reads giveTipAdapter, so createAdapter has to have run first; otherwise the divider is
        // built around null.
        recyclerView.addItemDecoration(new ItemDividerDecoration(giveTipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        giveTipAdapter = new GiveTipAdapter();
        return giveTipAdapter;
    }

    /**
     * Bounds of the window sent by refresh and pre-filled into the picker; the top label shows
     * only their first ten characters, the date part.
     */
    private String startDate, endDate;
    private DateUtils dateHelper;

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists if the base setup calls initViews,
        // which reads it at once.
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员赠送");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        // Pre-fills the picker with the current window, mode and first filter.
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        intent.putExtra("hasOther", 2);
        intent.putExtra("typeValue", otherType);
        ArrayList<String> typeList = new ArrayList<>();

        intent.putExtra("typeLabel2", "赠送类型");
        // The picker's index is one above the stored value: the default -1 goes out as 0, the
        // first entry of typeList, and onActivityResult subtracts the one again.
        intent.putExtra("typeValue2", otherType2 + 1);
        typeList.add("全部");
        typeList.add("赠送时间");
        typeList.add("赠送次数");
        typeList.add("赠送金额");
        intent.putExtra("hasOtherType2", true);
        intent.putExtra("typeList2", typeList);
        startActivityForResult(intent, 1);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;


    /**
     * Period mode: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 a span picked in
     * TimeSearchActivity; it picks the branch in onViewClicked and the label format.
     */
    private int type = 0;
    /**
     * Periods away from the current one: 0 is the current day, week and so on, and -2 is two
     * periods back.
     */
    private int offset = 0;//偏移量

    //数据筛选条件
    private int otherType = -1;
    /**
     * Both filters start at -1 before the picker returns anything and are passed unchanged to the
     * API.
     */
    private int otherType2 = -1;


    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Only label is hidden here; onActivityResult hides it again and shows rightLabel, and
        // refresh writes the count into both.
        label.setVisibility(View.GONE);


        startDate = dateHelper.getDayOffset(offset);
        endDate = startDate;
        topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        // Offset 0 is the newest period reachable by stepping, so forward starts disabled.
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A new range restarts stepping from offset 0; a range handed back unchanged keeps it.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // Forward is disabled only at offset 0 outside mode 5; in picked-span mode it is
            // always enabled.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            otherType = data.getIntExtra("otherType", -1);
            otherType2 = data.getIntExtra("otherType2", -1) - 1;

            if (type == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                // Every mode other than day shows both dates joined by 至, each cut to its first
                // ten characters.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    private void refresh() {
        // onRefresh and onLoadMore both land here; which page comes back depends only on the
        // inherited pageIndex.
        OperateApi.getNewMemberGiveList(this, startDate, endDate, otherType, otherType2, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    label.setText("赠送:" + count + "人");
                    rightLabel.setText("赠送:" + count + "人");
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        try {
                            List<MemberTip> dataList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<MemberTip>>() {
                            });
                            setData(dataList);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached whether or not data, list or parsing was missing or failed, so the
                // spinner always stops on success; on a parse failure the list is left as it was.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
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
        // Opens GiftInforActivity for the tapped row's member, passed under the key id.
        startActivity(new Intent(this, GiftInforActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // Left steps one period back; in mode 5 offset is pinned to -1, and right pins it
                // to +1, so each press moves the span by exactly one width from where it now is.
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

        switch (type) {
            case 0://天
                startDate = dateHelper.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1://周
                startDate = dateHelper.getWeekStartOffset(offset);
                endDate = dateHelper.getWeekEndOffset(offset);
                break;
            case 2://月
                startDate = dateHelper.getMonthStartOffset(offset);
                endDate = dateHelper.getMonthEndOffset(offset);
                break;
            case 3://季度
                startDate = dateHelper.getQuarterStartOffset(offset);
                endDate = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4://年
                startDate = dateHelper.getYearStartOffset(offset);
                endDate = dateHelper.getYearEndOffset(offset);
                break;
            case 5://选择
                // The span moves by its own width in days: a width of 7 with offset -1 moves both
                // ends back 7 days.
                int intervalDay = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, offset * intervalDay);
                endDate = dateHelper.addDays(endDate, intervalDay * offset);
                break;
        }
        // Outside mode 5, offset 0 is the current period and forward is disabled there; in mode 5
        // offset is ±1 at this point, so forward stays enabled.
        if (offset == 0) {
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
}
