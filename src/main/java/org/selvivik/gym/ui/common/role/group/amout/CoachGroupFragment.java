/*
 * Shows a group's coach statistics for a chosen date window, and lets the user move that window or
 * open detail screens for it. startDate, endDate, searchType and dateOffset together describe the
 * window. initView sets it to the current day, the two arrow buttons in onClick step it, and
 * onActivityResult replaces it with a window picked in TimeSearchActivity. Each change updates
 * topLabel and calls loadStatistics, which fetches totals with CoachApi.getIndexManager, zeroes
 * the counters and fills the views from the parsed CoachIndex. Pull-to-refresh and a
 * CoachRefreEvent on EventBus also reload, and each detail click forwards the same window and
 * groupId.
 */
package org.selvivik.gym.ui.common.role.group.amout;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachIndex;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.coach.amount.CoachSaleAmountActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.report.CoachClassReportActivity;
import org.selvivik.gym.ui.coach.report.CoachRoomActivity;
import org.selvivik.gym.ui.coach.reserve.CoachReserveActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/**
 * 组管理员 --> 教练界面 数据统计
 */
public class CoachGroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled in by CoachGroupFragment_ViewBinding from the layout. These fields are null again
     * once that binding's unbind has run.
     */
    @BindView(R.id.topLeftBtn) ImageView topLeftBtn;
    @BindView(R.id.topLabel) TextView topLabel;
    @BindView(R.id.topRightBtn) ImageView topRightBtn;
    @BindView(R.id.topBtnView) LinearLayout topBtnView;
    @BindView(R.id.saleTv) TextView saleTv;
    @BindView(R.id.adminAmountTv) TextView adminAmountTv;
    @BindView(R.id.onClassTv) TextView onClassTv;
    @BindView(R.id.onClassAmountTv) TextView onClassAmountTv;
    @BindView(R.id.amountBtn) LinearLayout amountBtn;
    @BindView(R.id.classBar) MyCircleBar classBar;
    @BindView(R.id.classTv) TextView classTv;
    @BindView(R.id.classSumTv) TextView classSumTv;
    @BindView(R.id.guideline2) Guideline guideline2;
    @BindView(R.id.examBar) MyCircleBar examBar;
    @BindView(R.id.examTv) TextView examTv;
    @BindView(R.id.examSumTv) TextView examSumTv;
    @BindView(R.id.linearLayout2) LinearLayout linearLayout2;
    @BindView(R.id.guideline4) Guideline guideline4;
    @BindView(R.id.roomBar) MyCircleBar roomBar;
    @BindView(R.id.textView13) TextView textView13;
    @BindView(R.id.roomTv) TextView roomTv;
    @BindView(R.id.roomSumTv) TextView roomSumTv;
    @BindView(R.id.guideline3) Guideline guideline3;
    @BindView(R.id.reserveTv) TextView reserveTv;
    @BindView(R.id.reserveBtn) LinearLayout reserveBtn;
    @BindView(R.id.reserveCourseTv) TextView reserveCourseTv;
    @BindView(R.id.reserveCourseBtn) LinearLayout reserveCourseBtn;
    @BindView(R.id.addStudentTv) TextView addStudentTv;
    @BindView(R.id.addStudentBtn) LinearLayout addStudentBtn;
    @BindView(R.id.swipe) VpSwipeRefreshLayout swipe;

    /**
     * Period kind that onClick uses to move the window. 0 uses getDayOffset, 1 the week helpers, 2
     * the month helpers, 3 the quarter helpers and 4 the year helpers. 5 shifts a custom range by
     * its own length. It starts at 0 and changes only in onActivityResult.
     */
    private int searchType = 0;
    /**
     * Window bounds as strings from dateHelper or TimeSearchActivity. They are sent to the API and
     * to every detail screen, and their first ten characters form the label when searchType is not
     * 0.
     */
    private String startDate;
    private String endDate;
    /**
     * For types 0 to 4, the number of periods away from the one at offset 0: each left click
     * subtracts one and each right click adds one. For type 5 a click sets it to -1 or 1 outright,
     * so it records only the last direction.
     */
    private int dateOffset = 0; //日期偏移量
    /**
     * Created in initData with the pattern yyyy-MM-dd HH:mm:ss. initView, onClick and
     * onActivityResult all call it, so initData must run before them.
     */
    private DateUtils dateHelper;

    /**
     * Read from the fragment arguments, with -1 when the argument is missing. It is sent with
     * every API call and every detail intent.
     */
    private int groupId;
    private String groupName;

    public static CoachGroupFragment newInstance() {
        return new CoachGroupFragment();
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onDataSynEvent can trigger reloads
        // until the fragment is destroyed.
        EventBus.getDefault().register(this);
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");

        // getArguments() must be non-null here. RoleGroupAmountActivity sets groupId and groupName
        // in the bundle before it adds the fragment.
        groupId = getArguments().getInt("groupId", -1);
        groupName = getArguments().getString("groupName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coach_group;
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // The toolbar shows the group name from the arguments. Its single menu item opens the
        // window picker through onMenuOneClick.
        setToolbarTitle(groupName);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("筛选");
    }

    @Override public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Hands the current window and type to the picker so it can start from them. The chosen
        // window comes back to onActivityResult under the same three keys.
        Intent searchIntent = new Intent(getContext(), TimeSearchActivity.class);
        searchIntent.putExtra("start", startDate);
        searchIntent.putExtra("end", endDate);
        searchIntent.putExtra("type", searchType);
        startActivityForResult(searchIntent, 0x01);
    }

    @Override
    public void initView(View view) {
        // 初始默认 当前日期  endDate = startDate
        startDate = dateHelper.getDayOffset(dateOffset);
        endDate = startDate;
        // Type 0 gets its label from getRelativeDateLabel. Every other type joins the first ten
        // characters of each bound, which needs both strings to be at least ten characters long or
        // substring throws.
        if (searchType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The right arrow is disabled at offset 0, so the window can only be moved back from the
        // starting period.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // The spinner start goes through the view's message queue, while onRefresh starts the
        // first load at once.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    /**
     * Fetches totals for groupId over startDate to endDate and writes them into the views.
     * onFinish stops the spinner, and the empty onError leaves the current numbers on screen.
     */
    private void loadStatistics() {
        CoachApi.getIndexManager(getContext(), groupId, startDate, endDate, new ApiClient.Callback() {
            @Override public void onFinish() {
                super.onFinish();
                // Posting sends the change through the view's UI-thread queue, whatever thread the
                // callback runs on.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override public void onError(Throwable throwable) {
            }

            @Override public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A response without a data object changes nothing on screen.
                if (data != null) {
                    try {
                        // Counters are zeroed before parsing. A work type missing from workList,
                        // or a parse that throws IOException, then shows zeros instead of the
                        // previous window's numbers.
                        resetStatistics();
                        CoachIndex coachIndex = JsonMapper.getMapper().readValue(data.toString(), CoachIndex.class);
                        if (coachIndex != null) {
                            // The sale amount is shown with two decimals, so 1234.5 becomes
                            // 1234.50. The other counters are shown as plain numbers.
                            adminAmountTv.setText(String.format("%.2f", coachIndex.getSaleAmount()));
                            saleTv.setText(coachIndex.getSaleCount() + "");
                            onClassTv.setText(coachIndex.getCourseCount() + "");
                            onClassAmountTv.setText(coachIndex.getCourseAmount() + "");
                            reserveTv.setText(coachIndex.getReserveCourse() + "");
                            reserveCourseTv.setText(coachIndex.getReserveBoday() + "");
                            addStudentTv.setText(coachIndex.getMemberCourseCount() + "");
                            // typeId picks the ring: 0 class, 1 exam, 2 room, and any other typeId
                            // is ignored. Progress is finishNum over workNum, cast to float first
                            // so 3 of 4 gives 0.75 rather than integer 0. Math.max turns a workNum
                            // of 0 into a divisor of 1, so finishNum itself becomes the progress.
                            for (CoachIndex.WorkListBean bean : coachIndex.getWorkList()) {
                                switch (bean.getTypeId()) {
                                    case 0:
                                        classTv.setText(bean.getFinishNum() + "");
                                        classSumTv.setText(" / " + bean.getWorkNum());
                                        classBar.setmBarProgress((float) bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                    case 1:
                                        examTv.setText(bean.getFinishNum() + "");
                                        examSumTv.setText("/ " + bean.getWorkNum());
                                        examBar.setmBarProgress((float) bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                    case 2:
                                        roomTv.setText(bean.getFinishNum() + "");
                                        roomSumTv.setText(" / " + bean.getWorkNum());
                                        roomBar.setmBarProgress((float) bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 重置各项指标为 0
    private void resetStatistics() {
        adminAmountTv.setText("0");
        saleTv.setText("0");
        onClassTv.setText("0");
        classBar.setmBarProgress(0);
        classTv.setText("0");
        classSumTv.setText("0");
        examBar.setmBarProgress(0);
        examTv.setText("0");
        examSumTv.setText("0");
        roomBar.setmBarProgress(0);
        roomTv.setText("0");
        roomSumTv.setText("0");
        reserveTv.setText("0");
        reserveCourseTv.setText("0");
        addStudentTv.setText("0");
    }

    /**
     * Opens the detail screen for the tapped item with the current window, type, offset and
     * groupId, so it shows the same period.
     */
    @OnClick({R.id.amountBtn, R.id.classBar, R.id.examBar, R.id.roomBar, R.id.reserveBtn, R.id.reserveCourseBtn, R.id.addStudentBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getContext(), CoachSaleAmountActivity.class)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("type", searchType)
                    .putExtra("decent", dateOffset)
                    .putExtra("groupId", groupId)
                );
                break;
            case R.id.classBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("type", searchType)
                    .putExtra("decent", dateOffset)
                    .putExtra("groupId", groupId)
                );
                break;
            // The exam ring opens the same report activity as the class ring, and the two are told
            // apart by dataType 1.
            case R.id.examBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("type", searchType)
                    .putExtra("decent", dateOffset)
                    .putExtra("dataType", 1)
                    .putExtra("groupId", groupId)
                );
                break;
            case R.id.roomBar:
                startActivity(new Intent(getContext(), CoachRoomActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("end", endDate)
                        .putExtra("type", searchType)
                        .putExtra("decent", dateOffset)
                        .putExtra("groupId", groupId)
                );
                break;
            // Both reservation entries send the period type under timeType instead of type, and
            // both set admin. reserveCourseBtn also adds type 1.
            case R.id.reserveBtn:
                startActivity(new Intent(getContext(), CoachReserveActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("end", endDate)
                        .putExtra("timeType", searchType)
                        .putExtra("decent", dateOffset)
                        .putExtra("admin", true)
                        .putExtra("groupId", groupId)
                );
                break;
            case R.id.reserveCourseBtn:
                startActivity(new Intent(getContext(), CoachReserveActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("end", endDate)
                        .putExtra("timeType", searchType)
                        .putExtra("decent", dateOffset)
                        .putExtra("type", 1)
                        .putExtra("admin", true)
                        .putExtra("groupId", groupId)
                );
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getContext(), CoachNewStudentActivity.class)
                        .putExtra("start", startDate)
                        .putExtra("end", endDate)
                        .putExtra("type", searchType)
                        .putExtra("decent", dateOffset)
                        .putExtra("admin", true)
                        .putExtra("groupId", groupId)
                );
                break;
        }
    }

    /**
     * Runs on the main thread, so loadStatistics can update views. Unlike the arrow clicks, it
     * does not post the spinner before loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachRefreEvent event) {
        loadStatistics();
    }

    /**
     * Matches the register call in initData, so no further events reach this fragment after it is
     * destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The swipe gesture shows its own spinner before calling this. initView and onClick post the
     * spinner themselves before calling it directly.
     */
    @Override
    public void onRefresh() {
        loadStatistics();
    }

    /**
     * Moves the window one period back (topLeftBtn) or forward (topRightBtn), recomputes both
     * bounds, updates the arrow and label, and reloads. With type 0, two left clicks give offset
     * -2. Two right clicks then return it to 0, which disables the right arrow again.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset --;
                // For a custom range the offset is not accumulated. It is set to -1, so the switch
                // below shifts the current bounds one step back.
                if (searchType == 5) {
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset ++;
                if (searchType == 5) {
                    dateOffset = 1;
                }
                break;
        }
        // Types 0 to 4 rebuild both bounds from dateOffset alone, without reading the previous
        // startDate or endDate.
        switch (searchType) {
            case 0:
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
                // Type 5 instead shifts the existing bounds by their own length. If
                // daysBetweenAtLeastOne returns 7 and dateOffset is -1, both dates move back 7
                // days. abs keeps the step positive, so the direction comes only from the sign of
                // dateOffset.
                int step = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, step * dateOffset);
                endDate = dateHelper.addDays(endDate, step * dateOffset);
                break;
        }
        // 设置是否能查询下一个
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        // Same label rule as in initView, including the ten-character requirement.
        if (searchType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // Shows the spinner before the reload, and onFinish in loadStatistics hides it again.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is treated as a picked window. The
        // offset resets to 0 for a new window so later arrow clicks count from it; a window handed
        // back unchanged keeps its offset.
        if (resultCode == Activity.RESULT_OK) {
            // The comparison reads the old startDate, so it has to run before startDate is
            // overwritten on the next line.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != searchType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            searchType = data.getIntExtra("type", 0);
            // For type 5 the right arrow is enabled even at offset 0. Other types follow the same
            // offset rule as onClick.
            topRightBtn.setEnabled(dateOffset != 0 || searchType == 5);
            if (searchType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Reloads directly, without posting the spinner start first.
            loadStatistics();
        }
    }
}
