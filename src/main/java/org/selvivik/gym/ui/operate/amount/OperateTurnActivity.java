/*
 * Shows a paged list of card reissue and card transfer records for a date range, with a head
 * count. The range comes from the intent extras at start, from the filter screen through
 * onActivityResult, or from the arrows, which step by day, week, month, quarter or year, or shift
 * a free range by its own length. Each change updates topLabel and calls startRefreshing. refresh,
 * reached only through onRefresh and onLoadMore, sends both filters, the range, isChain, shopIds
 * and pageIndex to OperateApi.getFillChangeCardList, then writes the count to label or rightLabel
 * and passes the rows to setData.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateTipAdapter6;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 转卡
 */
public class OperateTurnActivity extends BaseAdapterActivity<OperateTip> implements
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
     * Period kind: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 free range. Only type 0 gets a
     * relative one-day header label.
     */
    private int type = 0;
    /**
     * For types 0–4 this counts arrow steps from offset 0. For type 5 an arrow tap sets it to -1
     * or 1.
     */
    private int dateOffset = 0;
    private DateUtils dateHelper;
    /**
     * Both dates are in the "yyyy-MM-dd HH:mm:ss" format given to dateHelper, and labels show
     * their first 10 characters.
     */
    private String startDate;
    private String endDate;
    /**
     * Sent to and received from the filter screen without shifting.
     */
    private int otherType = -1;
    /**
     * Record filter: -1 all, 0 补卡 (card reissue), 1 转卡 (card transfer), matching positions 0–2 of
     * the list in onMenuOneClick.
     */
    private int otherType2 = -1;
    private boolean isChain = false;
    /**
     * Read only when isChain is true, and null otherwise.
     */
    private String shopIds;
    private OperateTipAdapter6 turnAdapter;

    /**
     * Extras are read before super.onCreate, so the range, type and chain settings are ready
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
        setToolbarTitle("会员转卡");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    /**
     * Adds the divider directly and returns null. It is built from turnAdapter, so createAdapter
     * must already have run.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration(turnAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        turnAdapter = new OperateTipAdapter6();
        return turnAdapter;
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        // Chain mode sends only the range and type, with no record filters.
        if (!isChain) {
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", otherType);
            ArrayList<String> otherType2List = new ArrayList<>();
            intent.putExtra("typeLabel2", "类型");
            // Adding 1 turns -1, 0 and 1 into list positions 0, 1 and 2, while otherType above
            // goes out unshifted.
            intent.putExtra("typeValue2", otherType2 + 1);
            otherType2List.add("全部");
            otherType2List.add("补卡");
            otherType2List.add("转卡");
            intent.putExtra("hasOtherType2", true);
            intent.putExtra("typeList2", otherType2List);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // label stays hidden until the first response chooses between label and rightLabel.
        label.setVisibility(View.GONE);
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(dateOffset);
            endDate = startDate;
        }
        if (type == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        topRightBtn.setEnabled(dateOffset != 0 || type == 5);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        setOnLoadMoreListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check.
        if (resultCode == RESULT_OK) {
            // For types 0–4 the next arrow step counts from the offset, not from the picked dates:
            // 0 for a new range, kept for a range handed back unchanged.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(dateOffset != 0 || type == 5);
            // Taken as is, matching the unshifted value sent in onMenuOneClick.
            otherType = data.getIntExtra("otherType", -1);
            // list position 0 is "all", so all types map to -1
            otherType2 = data.getIntExtra("otherType2", -1) - 1;
            if (type == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Both labels are reset, and refresh then shows the count in the one that suits the
            // type.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    /**
     * otherType2 comes first in the argument list, and otherType comes after the range.
     */
    private void refresh() {
        OperateApi.getFillChangeCardList(this, otherType2, startDate, endDate, otherType, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                JSONArray array = null;
                if (data != null) {
                    // count is 0 when absent and is written on every page, not only page 1.
                    // Example: count 12 shows 共计:12人.
                    int count = data.optInt("count");
                    label.setText("共计:" + count + "人");
                    // Day ranges show the count in label, and longer ranges show it in rightLabel.
                    if (type == 0) {
                        label.setVisibility(View.VISIBLE);
                        rightLabel.setVisibility(View.GONE);
                        label.setText("共计:" + count + "人");
                    } else {
                        label.setVisibility(View.GONE);
                        rightLabel.setVisibility(View.VISIBLE);
                        rightLabel.setText("共计:" + count + "人");
                    }
                    // When the list array is absent, neither setData nor onLoadFailed runs, though
                    // the count is already shown.
                    array = data.optJSONArray("list");
                    List<OperateTip> tips;
                    // A parse failure ends as a failed load, and the count labels are already
                    // updated.
                    if (array != null) {
                        try {
                            tips = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<OperateTip>>() {
                                    });
                            setData(tips);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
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
        // Takes the item from the base class's adapter field, not the parameter, and opens
        // TurnInfoActivity with that member's id, name, avatar and the chain flag.
        OperateTip tip = this.adapter.getItem(position);
        startActivity(new Intent(this, TurnInfoActivity.class).putExtra("id", tip.getMemberId()).putExtra("name", tip.getMemberName())
          .putExtra("pic", tip.getMemberAvator()).putExtra("isChain", isChain));
    }


    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                // A free range shifts relative to its current dates, so only the direction of the
                // tap is kept.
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
                // Types 0–4 rebuild the range from the offset alone. Example: type 1 at offset -2
                // with a right tap gives offset -1 for getWeekStartOffset and getWeekEndOffset.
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
                // Example: if days is 3, a right tap moves both ends forward 3 days.
                startDate = dateHelper.addDays(startDate, days * dateOffset);
                endDate = dateHelper.addDays(endDate, days * dateOffset);
                break;
        }

        // Type 5 has an offset of -1 or 1 here, so its right arrow stays enabled.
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
     * This layout is shared with OperateDingActivity and holds both label and rightLabel.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }
}
