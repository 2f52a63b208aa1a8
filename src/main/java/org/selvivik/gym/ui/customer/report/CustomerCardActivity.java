/*
 * Shows a paged list of member-card charge records (cardType 0) or consumption records (any other
 * value) for a date range, with the range's totals in two labels. The range comes from intent
 * extras, or else from the single day at dayOffset. The arrow buttons shift it by its period, and
 * the filter menu opens TimeSearchActivity to pick a new range and, for consumption, a type; the
 * type list is fetched before the first opening. Refresh and load-more both call refresh, which
 * uses pageIndex to choose the page, feeds the rows to the adapter, and on page 1 sums the per-day
 * amounts into the labels.
 */
package org.selvivik.gym.ui.customer.report;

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
import org.selvivik.gym.adapter.OperateTipAdapter3;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.CardConsumeType;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.amount.CardInfoActivity;

/**
 * 充值/消费
 */
public class CustomerCardActivity extends BaseAdapterActivity<OperateTip> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {
    /**
     * label and rightLabel always receive the same totals text; after a filter result only
     * rightLabel stays visible.
     */
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    /**
     * Forward arrow: it is disabled while dayOffset is 0 so it cannot step past the base range,
     * except for a free span (timeType 5), where it stays enabled.
     */
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.topLabel)
    TextView topLabel;

    /**
     * Range bounds in the formatter's yyyy-MM-dd HH:mm:ss form; the labels show their first 10
     * characters, so every bound must be at least that long.
     */
    private String startTime, endTime;
    /**
     * 0 to 4 select the day, week, month, quarter or year helpers in onViewClicked, and 5 is a
     * free span stepped by its own length; any other value leaves the range unchanged on an arrow
     * tap.
     */
    private int timeType = 0;
    //时间的差值
    private int dayOffset = 0;

    private OperateTipAdapter3 tipAdapter;
    private DateUtils dateFormatter;
    // 充值/消费 0:充值, 非0:消费
    private int cardType = 0;

    /**
     * Null until loadCardTypes succeeds, and the filter menu uses that null to fetch first.
     * typeNames is this list with 全部 prepended, so picker entry i corresponds to cardTypes index i
     * - 1.
     */
    private List<CardConsumeType> cardTypes;
    private ArrayList<String> typeNames;
    /**
     * -1 means no type filter; any other value indexes cardTypes and is meaningful only when
     * cardType is not 0.
     */
    private int typeIndex = -1;
    /**
     * Kept so refresh can invalidate the dividers once a page's rows and adapter mode change.
     */
    private ItemDividerDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The formatter and the extras are set before super.onCreate runs the base class's setup,
        // so cardType and the range are already known then.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startTime = getIntent().getStringExtra("start");
        cardType = getIntent().getIntExtra("cardType", 0);
        // End, time type and offset are read only when a start is given; otherwise initViews
        // builds the range from dayOffset 0.
        if (!StringUtils.isEmpty(startTime)) {
            endTime = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            dayOffset = getIntent().getIntExtra("decent", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(cardType == 0 ? "充值" : "消费");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The first tap only fetches the types, and loadCardTypes calls this method again on
        // success, which then takes the else branch. If the fetch fails or cannot be parsed,
        // nothing opens and the next tap tries again; this holds for charge mode too.
        if (cardTypes == null) {
            loadCardTypes();
        } else {
            Intent intent = new Intent(this, TimeSearchActivity.class);
            intent.putExtra("start", startTime).putExtra("end", endTime)
                    .putExtra("type", timeType);
            // The type picker is offered only for consumption. typeValue is one above typeIndex
            // because 全部 occupies index 0, so no filter (-1) is sent as 0.
            if (cardType != 0) {
                intent.putExtra("hasOther", 1).putExtra("typeLabel", "类型")
                        .putExtra("typeValue", typeIndex + 1).putExtra("typeList", typeNames);
            }
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The decoration is added here directly and null is returned. It is built from tipAdapter, so
     * createAdapter must already have set that field.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(itemDecoration =
                new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Built with the cardType and typeIndex known at creation; refresh later passes the
        // current values through updateMode.
        return tipAdapter = new OperateTipAdapter3(cardType, typeIndex);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // Without a start extra, both bounds become the one day at dayOffset (0 here), which
        // matches the default timeType 0.
        if (StringUtils.isEmpty(startTime)) {
            startTime = dateFormatter.getDayOffset(dayOffset);
            endTime = startTime;
        }
        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
        // The forward arrow is usable only after stepping back or for a free span.
        topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);

        topTimeView.setVisibility(View.VISIBLE);

        // The activity is its own refresh, load-more and row-child listener.
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A newly picked range becomes the new base, so the arrow buttons step from it; a range
            // handed back unchanged keeps its offset. Cancelling keeps the previous range.
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != timeType) dayOffset = 0;
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
            // otherType counts from 1 with 0 for 全部, so 0 gives typeIndex -1 (no filter) and 3
            // gives cardTypes index 2.
            if (cardType != 0) {
                typeIndex = data.getIntExtra("otherType", -1) - 1;
            }

            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
            } else {
                topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
            }

            // After a filter the right-hand label carries the totals and the left one is hidden.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            startRefreshing();
        }
    }

    /**
     * 请求当前页的充值/消费记录
     */
    private void refresh() {
        // type stays empty for charge records or when no type is selected; otherwise it is the
        // selected type's notes, sent to the consume endpoint and used as the label prefix.
        String type = "";
        if (typeIndex != -1 && cardType != 0) {
            type = cardTypes.get(typeIndex).getNotes();
        }

        final String typeName = type;
        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A reply without a data object counts as a failed load.
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONArray array = data.optJSONArray("list");
                    JSONArray dateArray = data.optJSONArray("date");
                    try {
                        // Totals start at 0, so a page-1 reply without a date array still sets the
                        // labels, showing 0.0.
                        double chargeTotal = 0, consumeTotal = 0;
                        // 第一页时汇总每日充值与消费金额
                        if (CustomerCardActivity.this.pageIndex == 1 && dateArray != null) {
                            // Each day's entry is keyed by the first 10 characters of its record
                            // day, the yyyy-MM-dd part, and the sums cover every day returned. For
                            // example, charges of 100 and 50.5 give a chargeTotal of 150.5.
                            List<OperateTimeVo> timeVos = JsonMapper.getMapper().readValue(dateArray.toString(),
                                    new TypeReference<List<OperateTimeVo>>() {
                                    });
                            Map<String, OperateTimeVo> voMap = new HashMap<>();
                            for (OperateTimeVo vo : timeVos) {
                                chargeTotal += vo.getChargeAmount();
                                consumeTotal += vo.getResumeAmount();
                                voMap.put(vo.getRecordDay().substring(0, 10), vo);
                            }
                            CustomerCardActivity.this.tipAdapter.setTimeVoMap(voMap);
                        }

                        // A missing list leaves the adapter's rows untouched for this page.
                        if (array != null) {
                            List<OperateTip> rdList = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<OperateTip>>() {
                                    });
                            CustomerCardActivity.this.setData(rdList);
                        }

                        // The totals are summed on page 1 only; later pages keep the labels.
                        if (CustomerCardActivity.this.pageIndex != 1) {
                        } else if (CustomerCardActivity.this.cardType == 0) {
                            // Charge mode: both labels show the charge total.
                            CustomerCardActivity.this.label.setText("会员卡充值:" + chargeTotal);
                            CustomerCardActivity.this.rightLabel.setText("会员卡充值:" + chargeTotal);
                        } else if (CustomerCardActivity.this.typeIndex != -1) {
                            // With one type selected, the charge total is shown unless it is 0.
                            // So chargeTotal 0 and consumeTotal 150.5 give "typeName:150.5".
                            CustomerCardActivity.this.label.setText(typeName + ":" +
                                    (chargeTotal == 0 ? consumeTotal : chargeTotal));
                            CustomerCardActivity.this.rightLabel.setText(typeName + ":" +
                                    (chargeTotal == 0 ? consumeTotal : chargeTotal));
                        } else {
                            // Consumption with no type filter: both labels show the consume total.
                            CustomerCardActivity.this.label.setText("会员卡消费:" + consumeTotal);
                            CustomerCardActivity.this.rightLabel.setText("会员卡消费:" + consumeTotal);
                        }

                        // This runs for every page, so the adapter renders with the current mode
                        // and type and the dividers are recomputed for the new rows.
                        CustomerCardActivity.this.tipAdapter.updateMode(CustomerCardActivity.this.cardType,
                                CustomerCardActivity.this.typeIndex, typeName);
                        CustomerCardActivity.this.itemDecoration.invalidate();
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomerCardActivity.this.onLoadFailed();
                    }
                } else {
                    CustomerCardActivity.this.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                CustomerCardActivity.this.onLoadFailed();
            }
        };

        // The charge endpoint takes no type; the consume endpoint gets type, which is empty when
        // unfiltered.
        if (cardType == 0) {
            CusServiceApi.getChargeRecords(this, startTime, endTime, pageIndex, callback);
        } else {
            CusServiceApi.getConsumeRecords(this, type, startTime, endTime, pageIndex, callback);
        }
    }

    /**
     * Fetches the consume categories, with the loading indicator shown from request start to
     * finish. On success it rebuilds cardTypes and typeNames, and errors are ignored, leaving
     * cardTypes as it was.
     */
    private void loadCardTypes() {
        OperateApi.getCardConsumeCategory(this, false, "", new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                CustomerCardActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomerCardActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        CustomerCardActivity.this.cardTypes = JsonMapper.getMapper().readValue(
                                array.toString(), new TypeReference<List<CardConsumeType>>() {
                                });
                        CustomerCardActivity.this.typeNames = new ArrayList<>();
                        CustomerCardActivity.this.typeNames.add("全部");
                        for (CardConsumeType type : CustomerCardActivity.this.cardTypes) {
                            CustomerCardActivity.this.typeNames.add(type.getNotes());
                        }
                        // cardTypes is now set, so this call opens TimeSearchActivity rather than
                        // fetching again.
                        CustomerCardActivity.this.onMenuOneClick(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Refresh and load-more share refresh(); which page is requested depends only on pageIndex.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    /**
     * A child click in any row opens that row's member card screen with its id, name and picture.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OperateTip vo = this.adapter.getItem(position);
        startActivity(new Intent(this, CardInfoActivity.class)
                .putExtra("id", vo.getMemberId())
                .putExtra("name", vo.getMemberName())
                .putExtra("pic", vo.getMemberAvator()));
    }

    /**
     * The left arrow steps back one period and the right steps forward. For a free span the offset
     * is forced to -1 or 1, because that case shifts the current bounds from themselves rather
     * than from a fixed base.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                --dayOffset;
                if (timeType == 5) {
                    dayOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                ++dayOffset;
                if (timeType == 5) {
                    dayOffset = 1;
                }
                break;
        }

        // Cases 0 to 4 recompute both bounds from dayOffset alone, so taps accumulate: with
        // timeType 2, two left taps pass -2 to both month helpers.
        switch (timeType) {
            case 0:
                startTime = dateFormatter.getDayOffset(dayOffset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateFormatter.getWeekStartOffset(dayOffset);
                endTime = dateFormatter.getWeekEndOffset(dayOffset);
                break;
            case 2:
                startTime = dateFormatter.getMonthStartOffset(dayOffset);
                endTime = dateFormatter.getMonthEndOffset(dayOffset);
                break;
            case 3:
                startTime = dateFormatter.getQuarterStartOffset(dayOffset);
                endTime = dateFormatter.getQuarterEndOffset(dayOffset);
                break;
            case 4:
                startTime = dateFormatter.getYearStartOffset(dayOffset);
                endTime = dateFormatter.getYearEndOffset(dayOffset);
                break;
            case 5:
                // The absolute value gives a positive length even for a reversed pair. Both bounds
                // then move by the same amount: if the helper gives 7 and the right arrow set
                // dayOffset to 1, each bound moves 7 days later.
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateFormatter.addDays(startTime, dayOffset * days);
                endTime = dateFormatter.addDays(endTime, days * dayOffset);
                break;
        }

        // A free span never lands here with 0, since its offset is always set to ±1 above.
        if (dayOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }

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
