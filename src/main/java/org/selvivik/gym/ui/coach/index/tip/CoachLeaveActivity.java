/*
 * Shows the members on leave in a chosen date range as a paged list, loaded from
 * CoachApi.getNewMemberLeave and parsed into MemberJoin rows. The range is held in startTime,
 * endTime, timeType and pageOffset. It starts as the day for offset 0, is replaced by a result
 * from TimeSearchActivity, and is stepped by the two arrow buttons before startRefreshing is
 * called. The refresh and load-more callbacks both run refresh, which sends the range, otherType
 * and the base class's pageIndex. The "admin" extra turns on the staff filter in the search screen
 * and turns off the push-settings menu and read-flag clearing.
 */
package org.selvivik.gym.ui.coach.index.tip;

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
import org.selvivik.gym.adapter.AdviserNewMemberAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.adviser.index.tip.PushSettingActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

/**
 * 请假记录
 */
public class CoachLeaveActivity extends BaseAdapterActivity<MemberJoin> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;

    /**
     * Holds the same adapter object that createAdapter hands to the base class, so the divider can
     * be built from it later.
     */
    private AdviserNewMemberAdapter leaveAdapter;
    private boolean isAdmin;
    /**
     * Set once the divider has been added, so later search results don't stack a second one.
     */
    private boolean decorationAdded;

    private String startTime;
    private String endTime;
    /**
     * As onClick shows, 0 steps by day, 1 by week, 2 by month, 3 by quarter, 4 by year, and 5 by
     * the custom range's own length.
     */
    private int timeType = 0;
    private DateUtils dateFormatter;
    /**
     * Left taps lower this and right taps raise it. The right arrow is disabled whenever it is 0,
     * so for types 0–4 it cannot be stepped above 0 from there.
     */
    private int pageOffset = 0;
    /**
     * Staff filter sent with each request. Non-admins use their stored staff value; admins use -1
     * until the search screen returns one.
     */
    private int otherType = -1;
    /**
     * Description returned by the search screen, passed back to it as typeLabel on the next filter
     * tap.
     */
    private String typeLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pattern of the time strings; the range labels take their first ten characters as the
        // yyyy-MM-dd date.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);//他会不会是领导身份
        // isAdmin and otherType are set before super.onCreate, ahead of anything it runs;
        // createAdapter and initMenu both read isAdmin.
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("请假学员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        if (!isAdmin) {
            setMenuTwoIcon(R.drawable.setting_icon);
        }
    }

    /**
     * Opens push settings with the single type 15. refresh marks the same type as read, and
     * CoachMoreActivity checks it for its unread marker.
     */
    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        ArrayList<PushSetting> settings = new ArrayList<>();
        settings.add(new PushSetting(15, "会员/学员请假推送"));
        startActivity(new Intent(this, PushSettingActivity.class)
                .putParcelableArrayListExtra("types", settings));
    }

    /**
     * Passes the current range and type so the search screen opens on them. Admins also get
     * hasOther 3 and their last staff filter value and label. Request code 1 is not checked on
     * return.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("type", timeType);
        if (isAdmin) {
            intent.putExtra("hasOther", 3);
            intent.putExtra("typeValue", otherType);
            intent.putExtra("typeLabel", typeLabel);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the range, offset and labels as they were.
        if (resultCode == RESULT_OK) {
            topTimeView.setVisibility(View.VISIBLE);
            // The offset restarts at 0 so arrow taps count from a newly picked range; a range
            // handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != timeType) pageOffset = 0;
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // The right arrow works when the offset is off zero or the range is custom, because
            // custom steps always set the offset to ±1.
            topRightBtn.setEnabled(pageOffset != 0 || timeType == 5);
            typeLabel = data.getStringExtra("typeDesc");
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
            }

            // The day type shows a relative label; every other type shows the two date parts as
            // yyyy-MM-dd至yyyy-MM-dd.
            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
            } else {
                topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
            }
            // After a search the count is shown in rightLabel instead of label.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);

            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(leaveAdapter));
                decorationAdded = true;
            }

            startRefreshing();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    /**
     * No divider at first; onActivityResult adds one after the first search.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // isAdmin must already be set here, which onCreate does before calling super.
        return leaveAdapter = new AdviserNewMemberAdapter(isAdmin);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // Non-admins don't see the range bar until a search result makes it visible in
        // onActivityResult.
        if (!isAdmin) {
            topTimeView.setVisibility(View.GONE);
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();

        // The default range is the single day at offset 0, with end equal to start.
        startTime = dateFormatter.getDayOffset(pageOffset);
        endTime = startTime;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));

        // At offset 0 there is no later period to step to.
        if (pageOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    private void refresh() {
        // Both refresh and load-more come here; the base class's pageIndex picks which page the
        // server returns.
        CoachApi.getNewMemberLeave(this, startTime, endTime, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Non-admins clear read flags of type 15 on each successful load, which removes
                // the unread marker CoachMoreActivity shows for it.
                if (!isAdmin) {
                    GymUserApi.readFlagMessage(CoachLeaveActivity.this, 15, -1);
                }

                JSONObject jData = jsonObject.optJSONObject("data");
                if (jData != null) {
                    // count is the server total and is written to both labels, whichever one is
                    // visible; a missing count shows as 0.
                    int count = jData.optInt("count");
                    label.setText("请假" + count + "位学员");
                    rightLabel.setText("请假" + count + "位学员");

                    JSONArray jsonArray = jData.optJSONArray("list");

                    // An absent list means no rows, so the adapter is emptied and refreshing
                    // stopped instead of reporting a failure.
                    if (jsonArray != null) {
                        try {
                            // A parse failure is logged and reported as a failed load.
                            List<MemberJoin> data = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<MemberJoin>>() {
                            });
                            setData(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // A response without data counts as a failed load, the same as a network
                    // error.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable ex) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // Types 0–4 accumulate the offset: two left taps from 0 give -2. Custom ranges
                // reset it to -1 or 1 on each tap, because their ends are shifted from the current
                // startTime and endTime rather than from a fixed base.
                pageOffset--;
                if (timeType == 5) {
                    pageOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                pageOffset++;
                if (timeType == 5) {
                    pageOffset = 1;
                }
                break;
        }

        // Each type turns pageOffset into new bounds; any other type keeps the old range.
        switch (timeType) {
            case 0:
                startTime = dateFormatter.getDayOffset(pageOffset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateFormatter.getWeekStartOffset(pageOffset);
                endTime = dateFormatter.getWeekEndOffset(pageOffset);
                break;
            case 2:
                startTime = dateFormatter.getMonthStartOffset(pageOffset);
                endTime = dateFormatter.getMonthEndOffset(pageOffset);
                break;
            case 3:
                startTime = dateFormatter.getQuarterStartOffset(pageOffset);
                endTime = dateFormatter.getQuarterEndOffset(pageOffset);
                break;
            case 4:
                startTime = dateFormatter.getYearStartOffset(pageOffset);
                endTime = dateFormatter.getYearEndOffset(pageOffset);
                break;
            case 5:
                // custom range: shift both ends by the range's own length
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateFormatter.addDays(startTime, pageOffset * days);
                endTime = dateFormatter.addDays(endTime, days * pageOffset);
                break;
        }
        // Same rule as initViews; custom ranges always land on ±1, so their right arrow stays
        // enabled.
        if (pageOffset == 0) {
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
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the base class's adapter field, not from the parameter, and opens
        // that member's detail by member id.
        startActivity(new Intent(this, MemberInfoActivity.class)
                .putExtra("id", this.adapter.getItem(position).getMemberId()));

    }
}
