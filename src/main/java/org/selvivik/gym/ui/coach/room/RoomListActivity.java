/*
 * Lists CoachVisit records for the staff id in AppPreferences over a date range, fetched with
 * CoachApi.getCoachVisitList. The range begins as the zero-offset day and changes in two ways. The
 * filter menu opens TimeSearchActivity with request code 901, and its result replaces the start,
 * end and searchType. The left and right arrows step dateOffset and recompute the range for the
 * current searchType. Both paths update topLabel and the right arrow's enabled state, then call
 * startRefreshing. Refresh and load more send the same request with the base pageIndex.
 */
package org.selvivik.gym.ui.coach.room;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachVisitAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachVisit;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RoomListActivity extends BaseAdapterActivity<CoachVisit> implements
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnLoadMoreListener,OnItemClickListener {

    private int coachId;
    /**
     * Selects how an arrow step recomputes the range: 0 uses getDayOffset, 1 to 4 use the week,
     * month, quarter and year start/end offset methods, and 5 shifts the current range by its own
     * length.
     */
    private int searchType = 0;
    private DateUtils dateUtil;
    /**
     * Counts arrow steps from the starting range. It is 0 at launch and reset to 0 after each
     * search that picks a new range.
     */
    private int dateOffset = 0;
    private String startDate;
    private String endDate;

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

    @Override
    public void initVariables() {
        super.initVariables();
        coachId = AppPreferences.getUserStaff(this);
        dateUtil = new DateUtils("yyyy-MM-dd HH:mm:ss");
        // dateOffset is still 0 here, so both ends hold the same offset-0 day value.
        startDate = dateUtil.getDayOffset(dateOffset);
        endDate = startDate;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("场内维护");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start",startDate);
        intent.putExtra("end",endDate);
        intent.putExtra("type",searchType);
        // The current range and type are passed so the search screen opens with them;
        // onActivityResult only applies results carrying code 901.
        startActivityForResult(intent,901);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CoachVisitAdapter2();
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        label.setVisibility(View.GONE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemClickListener(this);
        topLabel.setText(dateUtil.getRelativeDateLabel(startDate));
        // The right arrow starts disabled because dateOffset is 0; the arrow handlers enable it
        // only when the offset is non-zero.
        topRightBtn.setEnabled(false);
        // The empty view is the list_empty_view layout from getEmptyLayoutId, and its R.id.view must
        // be an ImageView.
        ImageView img = (ImageView) getEmptyView().findViewById(R.id.view);
        img.setImageResource(R.drawable.empty_9);
        startRefreshing();
    }

    private void refresh(){
        CoachApi.getCoachVisitList(this, -1, startDate, endDate, coachId, -1, -1, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray array = data.optJSONArray("list");
                        // Unlike a null "data", a missing "list" skips setData entirely, so the
                        // items already shown stay in place; stopRefreshing still runs.
                        if (array != null){
                            List<CoachVisit> mList = JsonMapper.getMapper().readValue(
                                    array.toString(),
                                    new TypeReference<List<CoachVisit>>() {}
                            );
                            setData(mList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 901){
                // dateOffset is reset only when the start or the type changes. For example, with
                // the same start and type but a new end, the previous offset is kept.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type",0) != searchType) dateOffset = 0;
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                searchType = data.getIntExtra("type",0);
                // For type 5 the right arrow is enabled even at offset 0; otherwise it is enabled
                // only off offset 0.
                topRightBtn.setEnabled(dateOffset != 0 || searchType == 5);
                if (searchType == 0){
                    topLabel.setText(dateUtil.getRelativeDateLabel(startDate));
                }else {
                    // substring(0,10) keeps the "yyyy-MM-dd" part of each "yyyy-MM-dd HH:mm:ss"
                    // value, so both strings must be at least 10 characters long.
                    topLabel.setText(startDate.substring(0,10) + "至" + endDate.substring(0,10));
                }
            }
            // Runs for any RESULT_OK, even when the request code is not 901.
            startRefreshing();
        }
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For types 0 to 4 the offset accumulates: two left taps give -2, and the range is
                // then rebuilt from that offset alone, not from the current dates.
                dateOffset--;
                if (searchType == 5) {
                    // For type 5 the offset is forced to -1 or 1. Each tap moves the current range
                    // one length, because that case adds days to the dates already held.
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (searchType == 5) {
                    dateOffset = 1;
                }
                break;
        }
        switch (searchType) {
            case 0:
                startDate = dateUtil.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateUtil.getWeekStartOffset(dateOffset);
                endDate = dateUtil.getWeekEndOffset(dateOffset);
                break;
            case 2: // 月 (TimeSearchActivity: 1 week, 2 month, 3 quarter)
                startDate = dateUtil.getMonthStartOffset(dateOffset);
                endDate = dateUtil.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateUtil.getQuarterStartOffset(dateOffset);
                endDate = dateUtil.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateUtil.getYearStartOffset(dateOffset);
                endDate = dateUtil.getYearEndOffset(dateOffset);
                break;
            case 5:
                // shift the chosen range by its own length
                int days = (int) Math.abs(dateUtil.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateUtil.addDays(startDate, days * dateOffset);
                endDate = dateUtil.addDays(endDate, days * dateOffset);
                break;
        }
        // For type 5 the offset is always ±1 after a tap, so the right arrow is left enabled.
        if (dateOffset == 0){
            topRightBtn.setEnabled(false);
        }else {
            topRightBtn.setEnabled(true);
        }
        if (searchType == 0){
            topLabel.setText(dateUtil.getRelativeDateLabel(startDate));
        }else {
            topLabel.setText(startDate.substring(0,10) + "至" + endDate.substring(0,10));
        }
        startRefreshing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item click opens member info, whichever child view was tapped.
        startActivity(new Intent(this,MemberInfoActivity.class)
                .putExtra("id",this.adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
