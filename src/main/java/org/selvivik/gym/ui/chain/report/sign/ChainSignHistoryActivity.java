/*
 * Shows arrival history for a date range chosen in one of three ways. The range can come from the
 * intent, from left and right arrow steps, or from the `TimeSearchActivity` filter. The fields
 * `startDate`, `endDate`, `type` and `offset` are shared state. `type` chooses how a range is
 * computed from `offset`, and `offset` counts arrow steps. Every path that changes the range
 * rewrites the top label and ends in `startRefreshing`. `refresh()` then requests
 * `getSignGroupCount` in mode 1 and fills the list.
 */
package org.selvivik.gym.ui.chain.report.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.adapter.AdviserSignHistoryAdapter;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 连锁版-历史到场统计界面
 */
public class ChainSignHistoryActivity extends BaseAdapterActivity<MemberTime> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {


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

    private String startDate;
    private String endDate;
    private String shopIds;
    private DateUtils dateFormatter;
    private int type = 0;
    private int offset = 0;
    private boolean isChain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dates carry a time part. Labels keep only the first 10 characters, so for any type other
        // than 0 both dates must be at least that long, or `substring` throws.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        // `type` and `offset` (intent key `"decent"`) are read only when a start date is given.
        // Otherwise both stay 0, and `initViews` builds a one-day range at offset 0.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
        // Shop ids are read only when `isChain` is true. Otherwise `null` goes to the request.
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }

        // The extras are stored before `super.onCreate`, so anything the base `onCreate` runs
        // already sees them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("历史到场统计");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuTwoClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        // `onActivityResult` acts on any `RESULT_OK` result without checking request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdviserSignHistoryAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        if (StringUtils.isEmpty(startDate)) {
            // `getDayOffset(offset)` builds the single-day range. With no intent extras, `offset`
            // is 0 here.
            startDate = dateFormatter.getDayOffset(offset);
            endDate = startDate;
        }
        // Type 0 gets a relative-day label. Other types show the date parts of start and end
        // joined by a separator.
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The right arrow is disabled only when `offset` is 0 and the type is not 5.
        topRightBtn.setEnabled(offset != 0 || type == 5);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);

        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes the returned intent carries `"start"`, `"end"` and `"type"`. A `null` start
        // extra would throw at the `equals` call.
        if (resultCode == RESULT_OK) {
            // offset restarts at 0 so that arrow steps count from a newly picked range, not the old
            // one; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // Recomputed after the possible `offset` reset, so picking a new preset range at step
            // 0 disables the right arrow.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            if (type == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            startRefreshing();
        }
    }


    private void refresh() {
        // Mode 1, where the today screen sends 0. The request otherwise takes the same arguments.
        ChainApi.getSignGroupCount(this, 1, shopIds, startDate, endDate, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    String labelStr = "共到场" + count + "人";
                    label.setText(labelStr);
                    if (list != null) {
                        try {
                            List<MemberTime> memberTimes = JsonMapper.getMapper().readValue(list.toString(),
                                    new TypeReference<List<MemberTime>>() {
                                    });
                            setData(memberTimes);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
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
        // Load-more reruns the same request with whatever `pageIndex` the base class now holds.
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        // Types 0 to 4 treat `offset` as an absolute step count. Two left presses from 0 give -2,
        // and the whole range is recomputed from that. Type 5 forces the offset to -1 or +1
        // because its case shifts the current dates rather than counting from today.
        switch (view.getId()) {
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
        // An unlisted type leaves the dates unchanged, but the label update and refresh still run.
        switch (type) {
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
                // `Math.abs` keeps the length positive even if the dates are reversed. For
                // example, with a 7-day span and a right press, `offset` is 1 and both dates move
                // forward by 7 days. Every later press moves the range by the same 7 days.
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, offset * days);
                endDate = dateFormatter.addDays(endDate, offset * days);
                break;
        }
        // For type 5, `offset` is ±1 after any press, so the right arrow always stays enabled.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // Every arrow press reloads with the new range.
        startRefreshing();
    }

}
