/*
 * Shows a paged list of member leave records for a date range, with the record count in a label.
 * The user can shift the range with arrow buttons or pick a new one. The range lives in startDate,
 * endDate, timeType and dateOffset: initViews starts it at today, onViewClicked moves it one step
 * at a time, and onActivityResult replaces it from the time picker. Each change ends in
 * startRefreshing. Both onRefresh and onLoadMore reload through refresh, which sends the range and
 * the base class's pageIndex and hands parsed records to setData. The add menu picks a member and
 * opens that member's leave details.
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
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.LeaveTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.report.leave.LeaveInforActivity;
import org.selvivik.gym.ui.operate.search.OperateSearchActivity;

public class CustomerLeaveActivity extends BaseAdapterActivity<MemberTip>
implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener{

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.label)
    TextView label;
    private LeaveTipAdapter leaveAdapter;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rightLabel)
    TextView rightLabel;

    /**
     * Formats and shifts range ends as "yyyy-MM-dd HH:mm:ss" strings; the labels show only the
     * first ten characters of each.
     */
    private DateUtils dateFormatter;
    /**
     * Range kind: 0 is a single day, 1 to 4 use the week, month, quarter and year helpers, and 5
     * is a free range shifted by its own length.
     */
    private int timeType = 0;
    private String startDate;
    private String endDate;
    /**
     * Steps away from the base period for kinds 0 to 4; for kind 5 it only ever holds -1, 0 or 1.
     * Zero disables the right arrow.
     */
    private int dateOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the formatter already exists if the base setup reaches
        // initViews, which uses it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    /**
     * The filter icon opens the time picker and the add icon opens a member search; the two onMenu
     * handlers below start them.
     */
    @Override
    public void initMenu() {
        setToolbarTitle("请假");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        setMenuTwoIcon(R.drawable.add);
    }

    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        // Request code 9001 returns a chosen Member, which onActivityResult turns into the leave
        // details screen for that member.
        startActivityForResult(new Intent(this,OperateSearchActivity.class)
                .putExtra("isChoice",true), 9001);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this,TimeSearchActivity.class);
        // The current range and kind are sent so the picker can start from them; the result comes
        // back under request code 1.
        intent.putExtra("start",startDate);
        intent.putExtra("end",endDate);
        intent.putExtra("type",timeType);
        startActivityForResult(intent,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the range and the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A newly picked range becomes the base that later arrow steps count from; a
                    // range handed back unchanged keeps its offset.
                    if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type",0) != timeType) dateOffset = 0;
                    startDate = data.getStringExtra("start");
                    endDate = data.getStringExtra("end");
                    timeType = data.getIntExtra("type",0);
                    // The right arrow is allowed only after stepping back, or for a free range
                    // whose steps are not tied to today; for example, a fresh month pick resets
                    // dateOffset to 0 and disables it.
                    topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
                    if (timeType == 0){
                        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
                    }else{
                        // Shows only the date part of each end, joined by 至.
                        topLabel.setText(startDate.substring(0,10)+"至"+endDate.substring(0,10));
                    }
                    // Once a range has been picked, the count is shown in rightLabel instead of
                    // label.
                    rightLabel.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                    startRefreshing();
                    break;
                case 9001:
                    // Expects the search to return a Member under "data"; only its id is passed
                    // on.
                    Member member = (Member) data.getSerializableExtra("data");
                    startActivity(new Intent(this, LeaveInforActivity.class)
                            .putExtra("id", member.getMemberId()));
                    break;
            }
        }
    }

    /**
     * Adds the divider to recyclerView itself and returns null, so no decoration is handed back.
     * It reads leaveAdapter, so createAdapter must already have run.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        recyclerView.addItemDecoration(new ItemDividerDecoration(leaveAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Also kept in a field because the divider decoration needs this adapter.
        leaveAdapter = new LeaveTipAdapter();
        return leaveAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Runs after super.initViews; the layout must be in place for every required view to be
        // found.
        ButterKnife.bind(this);

        label.setVisibility(View.GONE);
        // With dateOffset 0 the first range is one day with start equal to end, and the right
        // arrow starts disabled.
        startDate = dateFormatter.getDayOffset(dateOffset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    /**
     * Serves both pull-to-refresh and load-more; which page it fetches depends only on pageIndex
     * from the base class. On success, data.count fills both labels and data.list is parsed with
     * Jackson into MemberTip objects for setData. If data or the list is missing, or parsing
     * fails, the refresh indicator simply stops. A request error calls onLoadFailed.
     */
    private void refresh(){
        CusServiceApi.getNewMemberLeaveList(this, startDate, endDate,
                pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject result = response.optJSONObject("data");
                        if (result != null){
                            int count = result.optInt("count");
                            // Both labels get the text, because which one is visible depends on
                            // whether a range has been picked.
                            label.setText("请假:" + count + "人");
                            rightLabel.setText("请假:" + count + "人");
                            JSONArray jsonArray = result.optJSONArray("list");
                            if (jsonArray != null) {
                                try {
                                    List<MemberTip> list = JsonMapper.getMapper().readValue(jsonArray.toString(),new TypeReference<List<MemberTip>>() {});
                                    setData(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();
                    }
                });
    }

    // 刷新调过来
    @Override
    public void onRefresh() {
        refresh();
    }

    //加载更多调过来
    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
        // Looks up the row in the base class's adapter by position and opens its leave details by
        // member id.
        startActivity(new Intent(this, LeaveInforActivity.class)
                .putExtra("id", adapter.getItem(i).getMemberId()));
    }

    /**
     * Each arrow moves dateOffset by one and rebuilds the range from it. For kinds 0 to 4 the
     * range is recomputed from the offset alone, so two left clicks from today with kind 0 give
     * offset -2 and a single day two days back. For kind 5 the offset is forced to -1 or 1 and
     * both ends move by the range's own length. For example, if daysBetweenAtLeastOne gives 7, a
     * left click moves both start and end back 7 days.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                if (timeType == 5){
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (timeType == 5){
                    dateOffset = 1;
                }
                break;
        }
        switch (timeType){
            case 0:
                startDate = dateFormatter.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(dateOffset);
                endDate = dateFormatter.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(dateOffset);
                endDate = dateFormatter.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(dateOffset);
                endDate = dateFormatter.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(dateOffset);
                endDate = dateFormatter.getYearEndOffset(dateOffset);
                break;
            case 5:
                int daysBetween = (int)Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate,endDate));
                startDate = dateFormatter.addDays(startDate,dateOffset*daysBetween);
                endDate = dateFormatter.addDays(endDate,dateOffset*daysBetween);
                break;
        }
        // Offset 0 means the base period again, so stepping further forward is blocked.
        if (dateOffset == 0){
            topRightBtn.setEnabled(false);
        }else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0){
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        }else {
            // The label is cut from the stored strings.
            topLabel.setText(startDate.substring(0,10)+"至"+endDate.substring(0,10));
        }
        startRefreshing();
    }

    /**
     * The same layout as CustomerNewMemberActivity; it holds the arrows, topLabel and both count
     * labels.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
