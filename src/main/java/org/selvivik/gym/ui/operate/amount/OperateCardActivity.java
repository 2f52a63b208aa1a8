/*
 * Shows a paged list of member card balance records over a date range, with recharge and consume
 * totals and an optional filter by consume type. onCreate reads the range, range type, step offset
 * and chain shop ids from the intent before calling super.onCreate. initViews fills in a missing
 * range from the offset, sets the top label and starts the first load. refresh, reached from both
 * onRefresh and onLoadMore, queries records for startDate..endDate and the selected type, then
 * feeds the adapter, the daily stats and the total labels. The arrow buttons and the result from
 * TimeSearchActivity rewrite the shared range state (startDate, endDate, queryType, offset) before
 * reloading. The filter screen opens only after loadConsumeTypes has filled consumeTypes and
 * typeNames.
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

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.OperateTipAdapter5;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.CardConsumeType;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateCardActivity extends BaseAdapterActivity<OperateTip>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * startDate and endDate are strings in this pattern, and the labels cut them to their first 10
     * characters to get the day.
     */
    private DateUtils dateFormatter;
    private String startDate;
    /**
     * Chooses how onViewClicked derives the range: 0 uses getDayOffset for a single day, 1 to 4
     * use the week, month, quarter and year start/end pairs, and 5 shifts the current custom range
     * by its own length.
     */
    private int queryType = 0;
    /**
     * The number of steps away from the range that offset 0 gives. For type 5 it only records the
     * direction of the last step, -1 or 1.
     */
    private int offset = 0;
    private String endDate;
    private List<CardConsumeType> consumeTypes;
    private ArrayList<String> typeNames;
    /**
     * An index into consumeTypes, or -1 for all types. typeNames has an extra entry at index 0, so
     * TimeSearchActivity sees this value plus one.
     */
    private int otherTypeIndex = -1;
    /**
     * Kept so that refresh can invalidate the dividers after the adapter's mode changes.
     */
    private ItemDividerDecoration decoration;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.rightLabel)
    TextView rightLabel;

    private boolean isChain = false;
    private String shopIds;
    private OperateTipAdapter5 consumeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        if (!(StringUtils.isEmpty(startDate))) {
            endDate = getIntent().getStringExtra("end");
            queryType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
        // shopIds is read only for chain queries. Otherwise it stays null and is passed as null to
        // both API calls.
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }
        // The intent fields are already set when the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员卡余额");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The filter needs the consume types; load them first and reopen afterwards
        if (consumeTypes == null) {
            loadConsumeTypes();
        } else {
            // Request code 1 is what onActivityResult answers to, although that method does not
            // check it. A typeValue of 0 selects the "全部" entry, so all types (-1) maps to 0.
            Intent intent = new Intent(this, TimeSearchActivity.class);
            intent.putExtra("start", startDate);
            intent.putExtra("end", endDate);
            intent.putExtra("type", queryType);
            intent.putExtra("hasOther", 1);
            intent.putExtra("typeLabel", "类型");
            intent.putExtra("typeValue", otherTypeIndex + 1);
            intent.putExtra("typeList", typeNames);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Adds the decoration itself and returns null, and keeps the reference for later invalidation.
     * It reads consumeAdapter, so createAdapter must have run before it.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(decoration = new ItemDividerDecoration(consumeAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built with the type index in effect at that moment. Later changes reach
        // it through setModeAndLabel.
        return consumeAdapter = new OperateTipAdapter5(otherTypeIndex);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // When the intent carried no start, the range becomes the single day from
        // getDayOffset(offset). With no extras at all, offset and queryType are both 0.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormatter.getDayOffset(offset);
            endDate = startDate;
        }
        if (queryType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            // Every range except a single day is labelled as "start至end" from the first 10
            // characters of each date, so both strings need at least 10 characters.
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The right arrow works only away from offset 0 or for a custom range. For example,
        // opening with decent=-3 leaves it enabled.
        topRightBtn.setEnabled(offset != 0 || queryType == 5);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, data and its "start" extra must be non-null, since equals is called on the
        // extra directly.
        if (resultCode == RESULT_OK) {
            // A new range from the picker resets offset so the arrows step from it; a range handed
            // back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != queryType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            queryType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(offset != 0 || queryType == 5);
            // "otherType" comes back with 0 meaning all, so subtracting one restores the
            // consumeTypes index. A result of 0 gives -1.
            otherTypeIndex = data.getIntExtra("otherType", -1) - 1;
            if (queryType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // This is only the default while loading. refresh decides which label to show once
            // page 1 arrives.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    private void refresh() {
        // An empty name asks the server for all types. Any other index needs consumeTypes to be
        // loaded, which it is whenever the filter has returned a type.
        String otherTypeName = otherTypeIndex == -1 ? "" :
                consumeTypes.get(otherTypeIndex).getNotes();
        OperateApi.getCardConsumeRecord(this, otherTypeName, startDate, endDate,
                isChain, shopIds, pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject realData = data.optJSONObject("data");
                        if (null != realData) {
                            JSONArray listArray = realData.optJSONArray("list");
                            JSONArray dateArray = realData.optJSONArray("date");
                            try {
                                double creditRecharge = 0;
                                double creditConsume = 0;
                                // Daily totals only come with the first page
                                if (pageIndex == 1 && dateArray != null) {
                                    List<OperateTimeVo> dateList = JsonMapper.getMapper()
                                            .readValue(dateArray.toString(), new TypeReference<List<OperateTimeVo>>() {
                                            });
                                    // Keyed by the first 10 characters of recordDay, so the
                                    // adapter can look up stats per day. If two entries share a
                                    // day, the later one wins in the map, but both are added to
                                    // the totals.
                                    Map<String, OperateTimeVo> map = new HashMap<>();

                                    for (OperateTimeVo t : dateList) {
                                        // The totals sum every day in the range. For example,
                                        // charges of 100 and 50 give creditRecharge 150.0, which
                                        // the labels print as a double.
                                        creditRecharge += t.getChargeAmount();
                                        creditConsume += t.getResumeAmount();
                                        map.put(t.getRecordDay().substring(0, 10), t);
                                    }
                                    consumeAdapter.setDailyStats(map);
                                }
                                if (listArray != null) {
                                    List<OperateTip> list = JsonMapper.getMapper()
                                            .readValue(listArray.toString(), new TypeReference<List<OperateTip>>() {
                                            });
                                    setData(list);
                                }
                                // The totals come with page 1 only, so later pages leave the labels
                                // as they are. Index 0, the first consume type, shows recharge and
                                // consume together in the left label, and its day headers show
                                // both amounts as for all types (mode -1).
                                if (pageIndex != 1) {
                                } else if (otherTypeIndex == 0) {
                                    label.setVisibility(View.VISIBLE);
                                    rightLabel.setVisibility(View.GONE);
                                    label.setText("会员卡充值:" + creditRecharge + " | 会员卡消费:"
                                            + creditConsume);
                                    consumeAdapter.setModeAndLabel(-1, otherTypeName);
                                    decoration.invalidate();
                                } else {
                                    label.setVisibility(View.GONE);
                                    rightLabel.setVisibility(View.VISIBLE);
                                    if (otherTypeIndex != -1) {
                                        // For one selected type, the label shows recharge unless
                                        // it is 0, and then consume. For example, recharge 0 and
                                        // consume 80 give "name:80.0".
                                        rightLabel.setText(otherTypeName + ":" +
                                                (creditRecharge == 0 ? creditConsume : creditRecharge));
                                    } else {
                                        // With all types, both totals go on two lines of the right
                                        // label.
                                        rightLabel.setText("会员卡充值:" + creditRecharge
                                                + "\n会员卡消费:" + creditConsume);
                                    }
                                    consumeAdapter.setModeAndLabel(otherTypeIndex, otherTypeName);
                                    decoration.invalidate();
                                }
                            } catch (IOException e) {
                                // A parse failure ends as a failed load. The list and labels are
                                // left as they were.
                                e.printStackTrace();
                                onLoadFailed();
                            }
                        } else {
                            // A response without a "data" object counts as a failed load, just
                            // like a network error.
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        onLoadFailed();
                    }
                });
    }

    /**
     * Fetches the consume categories. onStart and onFinish show and hide the loading indicator
     * around the request.
     */
    private void loadConsumeTypes() {
        OperateApi.getCardConsumeCategory(this, isChain, shopIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray realData = data.optJSONArray("data");
                if (null != realData) {
                    try {
                        consumeTypes = JsonMapper.getMapper()
                                .readValue(realData.toString(), new TypeReference<List<CardConsumeType>>() {
                                });
                        // "全部" goes first so that typeNames[i + 1] names consumeTypes[i]. This
                        // matches the +1 and -1 used around TimeSearchActivity.
                        typeNames = new ArrayList<>();
                        typeNames.add("全部");
                        for (CardConsumeType t : consumeTypes) {
                            typeNames.add(t.getNotes());
                        }
                        // Calling back into onMenuOneClick now takes the branch that opens the
                        // filter, because consumeTypes is set.
                        onMenuOneClick(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On error or a parse failure, consumeTypes stays null, so the next filter click sends
            // the request again.
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Pull-to-refresh and load-more both go through refresh. The page that is fetched depends on
     * the inherited pageIndex, which the daily stats and labels check against 1.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The record is taken from the inherited adapter field rather than the adapter argument.
        // Its member id, name and avatar, plus isChain, are passed to CardInfoActivity.
        OperateTip t = this.adapter.getItem(position);
        startActivity(new Intent(this, CardInfoActivity.class)
                .putExtra("id", t.getMemberId())
                .putExtra("name", t.getMemberName())
                .putExtra("pic", t.getMemberAvator())
                .putExtra("isChain", isChain));
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset--;
                if (queryType == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (queryType == 5) {
                    offset = 1;
                }
                break;
        }
        switch (queryType) {
            case 0:
                startDate = (dateFormatter.getDayOffset(offset));
                endDate = startDate;
                break;
            case 1:
                startDate = (dateFormatter.getWeekStartOffset(offset));
                endDate = (dateFormatter.getWeekEndOffset(offset));
                break;
            case 2:
                startDate = (dateFormatter.getMonthStartOffset(offset));
                endDate = (dateFormatter.getMonthEndOffset(offset));
                break;
            case 3:
                startDate = (dateFormatter.getQuarterStartOffset(offset));
                endDate = (dateFormatter.getQuarterEndOffset(offset));
                break;
            case 4:
                startDate = (dateFormatter.getYearStartOffset(offset));
                endDate = (dateFormatter.getYearEndOffset(offset));
                break;
            case 5:
                // Custom range: shift both ends by the range's own length
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, offset * days);
                endDate = dateFormatter.addDays(endDate, offset * days);
                break;
        }
        // After a custom step the offset is always ±1, so the right arrow stays enabled. For the
        // other types it turns off on reaching offset 0.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (queryType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The label and dates are updated before the reload, so refresh queries the new range.
        startRefreshing();
    }
}
