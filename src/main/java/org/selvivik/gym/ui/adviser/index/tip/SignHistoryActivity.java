/*
 * Shows check-in counts over a date range. The range starts at today on every launch and is never
 * saved. The filter menu passes the range to TimeSearchActivity, and onActivityResult applies the
 * pick. The top arrows step the range, and every change reloads through
 * AdviserApi.getSignGroupCount with startDate, endDate, typeValue and the base class's pageIndex.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSignHistoryAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class SignHistoryActivity extends BaseAdapterActivity<MemberTime> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    /**
     * Range bounds are strings in the yyyy-MM-dd HH:mm:ss pattern. Labels use their first ten
     * characters.
     */
    private String startDate, endDate;
    private DateUtils dateFormatter;
    private boolean isAdmin;
    @BindView(R.id.label)
    TextView label;

    /**
     * type picks the step helpers (0 day to 4 year, 5 custom). offset counts steps from the
     * current period. typeValue is -1 unless an admin picks otherType.
     */
    private int type = 0;
    private int offset = 0;
    private int typeValue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dateFormatter and isAdmin are set before super.onCreate, so they exist when initViews
        // and initMenu use them.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);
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
        if (isAdmin) {
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", typeValue);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSignHistoryAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        startDate = dateFormatter.getDayOffset(offset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        // At offset 0 the view shows the current day, so the right arrow starts disabled.
        topRightBtn.setEnabled(false);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new pick resets offset so the arrows step from the chosen range; a range handed
            // back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // The right arrow is enabled when already stepped away, or for a custom range, whose
            // steps are always ±1.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            // Only admins get the extra filter back. For everyone else typeValue stays -1.
            if (isAdmin) typeValue = data.getIntExtra("otherType", -1);
            if (type == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                // Sets the pattern back to the one used at construction before the two dates are
                // cut out for the label.
                dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            startRefreshing();
        }
    }

    private void refresh() {
        // pageIndex comes from the base class, so this one call serves both the first page and
        // later pages.
        AdviserApi.getSignGroupCount(this, startDate, endDate, typeValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (null != data) {
                    int signCount = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");

                    label.setText("共到场" + signCount + "人");
                    if (null != list) {
                        try {
                            List<MemberTime> memberTimes = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberTime>>() {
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
                    // A response without data counts as a failed load here.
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
        refresh();
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For example, on type 0 one left click gives offset -1, which is passed to
                // getDayOffset.
                offset--;
                // A custom range is stepped from its current ends, so offset is pinned to ±1.
                if (type == 5) offset = -1;
                break;
            case R.id.topRightBtn:
                offset++;
                if (type == 5) offset = 1;
                break;
        }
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
                // shift a custom range by its own length
                int d = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, offset * d);
                endDate = dateFormatter.addDays(endDate, offset * d);
                break;
        }
        // For example, a left click followed by a right click returns offset to 0 and disables the
        // right arrow. For type 5, offset is ±1 after any click, so the arrow stays enabled.
        if (offset == 0) topRightBtn.setEnabled(false);
        else topRightBtn.setEnabled(true);
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @Override
    public int getLayoutId() {
        // This layout supplies topLabel, topTimeView, both arrows and label for the bindings
        // above.
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
