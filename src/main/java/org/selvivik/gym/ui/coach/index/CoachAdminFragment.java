/*
 * Shows a coach-manager dashboard of sales figures, three work-progress rings and several tip
 * counters, all filled from one CoachApi index request, and opens a detail activity for each
 * tapped item. initView sets up the swipe-to-refresh indicator and starts the first load. Later
 * loads come from a pull gesture through onRefresh or from a CoachRefreEvent posted on the
 * EventBus. Each successful response zeroes the widgets with resetStats before writing the parsed
 * CoachIndex, and onFinish clears the indicator. The fragment is registered with EventBus in
 * initData and unregistered in onDestroy, so events reach it only between those two calls.
 */
package org.selvivik.gym.ui.coach.index;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;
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
import org.selvivik.gym.ui.coach.index.tip.CoachLeaveActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewMemberActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.coach.report.CoachClassReportActivity;
import org.selvivik.gym.ui.coach.report.CoachRoomActivity;
import org.selvivik.gym.ui.coach.reserve.CoachReserveActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/** 首页--教练管理Fragment **/
public class CoachAdminFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /*********控件*********/
    @BindView(R.id.adminAmountTv)
    TextView adminAmountTv;
    @BindView(R.id.saleTv)
    TextView saleTv;
    @BindView(R.id.onClassTv)
    TextView onClassTv;
    @BindView(R.id.classBar)
    MyCircleBar classBar;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.classSumTv)
    TextView classSumTv;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.examBar)
    MyCircleBar examBar;
    @BindView(R.id.examTv)
    TextView examTv;
    @BindView(R.id.examSumTv)
    TextView examSumTv;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.roomBar)
    MyCircleBar roomBar;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.roomTv)
    TextView roomTv;
    @BindView(R.id.roomSumTv)
    TextView roomSumTv;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.reserveTv)
    TextView reserveTv;
    @BindView(R.id.reserveBtn)
    LinearLayout reserveBtn;
    @BindView(R.id.reserveCourseTv)
    TextView reserveCourseTv;
    @BindView(R.id.reserveCourseBtn)
    LinearLayout reserveCourseBtn;
    @BindView(R.id.signTv)
    TextView signTv;
    @BindView(R.id.signBtn)
    LinearLayout signBtn;
    @BindView(R.id.addStudentTv)
    TextView addStudentTv;
    @BindView(R.id.addStudentBtn)
    LinearLayout addStudentBtn;
    @BindView(R.id.addMemberTv)
    TextView addMemberTv;
    @BindView(R.id.addMemberBtn)
    LinearLayout addMemberBtn;
    @BindView(R.id.leaveTv)
    TextView leaveTv;
    @BindView(R.id.leaveBtn)
    LinearLayout leaveBtn;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;
    @BindView(R.id.onClassAmountTv)
    TextView onClassAmountTv;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;


    /**
     * Creates the fragment with no arguments bundle; all shown data comes from the network load
     * and from preferences.
     */
    public static CoachAdminFragment newInstance(){
        return new CoachAdminFragment();
    }

    /**
     * This layout holds the views that the binding class maps onto the fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_coach_admin;
    }

    /**
     * Registering here pairs with the unregister in onDestroy; EventBus rejects a second register
     * of the same subscriber, so this must run once per instance.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // The shop name is read from saved preferences once per view creation, and refreshes do
        // not touch it.
        shopNameTv.setText(AppPreferences.getShopName(getBaseActivity()));
        // setRefreshing is posted to the view's queue, so it runs after the current setup pass
        // rather than during it. Setting refreshing in code does not invoke the refresh listener,
        // so the load is started explicitly by the onRefresh call below.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    /**
     * Requests the index with the fixed arguments -1 and two empty strings, then fills the
     * dashboard on success. onError does nothing, so after a failure the widgets keep their
     * previous values, while onFinish stops the indicator.
     */
    private void loadCoachIndex(){
        CoachApi.getIndexManager(getContext(), -1, "","", new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Posting through the view makes the indicator change run on the UI thread,
                // whatever thread the callback arrives on.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject json) {
                // A response without a data object is ignored entirely, which leaves the numbers
                // from the previous load in place.
                JSONObject jsonObject = json.optJSONObject("data");
                if(jsonObject != null){
                    try {
                        // Zeroing first means that if the mapping below throws, the screen shows
                        // zeros instead of numbers left over from an earlier load.
                        resetStats();
                        CoachIndex coachIndex = JsonMapper.getMapper().readValue(jsonObject.toString(), CoachIndex.class);
                        // The amount uses %.2f in the default locale, so a sale amount of 1234.5
                        // shows as 1234.50. The other counters are written as plain number text.
                        if(coachIndex != null){
                            //金额
                            adminAmountTv.setText(String.format("%.2f", coachIndex.getSaleAmount()));
                            saleTv.setText(coachIndex.getSaleCount() + "");
                            onClassTv.setText(coachIndex.getCourseCount() + "");
                            onClassAmountTv.setText(coachIndex.getCourseAmount() + "");
                            reserveTv.setText(coachIndex.getReserveCourse() + "");
                            reserveCourseTv.setText(coachIndex.getReserveBoday() + "");
                            signTv.setText(coachIndex.getSignCount() + "");
                            addMemberTv.setText(coachIndex.getMemberCount() + "");
                            addStudentTv.setText(coachIndex.getMemberCourseCount() + "");
                            leaveTv.setText(coachIndex.getLeaveCount() + "");
                            //按类型更新各项工作的完成进度
                            for(CoachIndex.WorkListBean listBean : coachIndex.getWorkList()){
                                // Each work entry updates the ring for its typeId: 0 is the class
                                // ring, 1 the exam ring and 2 the room ring. Other ids are
                                // skipped, and a later entry with the same id overwrites an
                                // earlier one. Multiplying by 1.0f makes the division
                                // floating-point, so finishNum 3 and workNum 4 give the text 3,
                                // the label " / 4" and a progress of 0.75.
                                switch (listBean.getTypeId()){
                                    case 0:
                                        classTv.setText(listBean.getFinishNum() + "");
                                        classSumTv.setText(" / "+listBean.getWorkNum());
                                        classBar.setmBarProgress(listBean.getFinishNum()*1.0f/listBean.getWorkNum());
                                        break;
                                    case 1:
                                        examTv.setText(listBean.getFinishNum() + "");
                                        examSumTv.setText("/ "+listBean.getWorkNum());
                                        examBar.setmBarProgress(listBean.getFinishNum()*1.0f/listBean.getWorkNum());
                                        break;
                                    case 2:
                                        roomTv.setText(listBean.getFinishNum() + "");
                                        roomSumTv.setText(" / "+listBean.getWorkNum());
                                        roomBar.setmBarProgress(listBean.getFinishNum()*1.0f/listBean.getWorkNum());
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A mapping failure is only printed, and the widgets stay at the zeros
                        // written by resetStats.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });


    }

    /**
     * Sets every counter text back to 0 and empties the three progress rings. The total labels
     * become a plain 0, without the " / " prefix that a successful load writes.
     */
    private void resetStats(){
        adminAmountTv.setText("0");
        saleTv.setText("0");
        onClassTv.setText("0");
        onClassAmountTv.setText("0");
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
        signTv.setText("0");
        addStudentTv.setText("0");
        addMemberTv.setText("0");
        leaveTv.setText("0");
    }

    /**
     * One handler serves all ten tappable ids; amountBtn has no field here and exists only in the
     * layout. CoachClassReportActivity serves both the class ring and the exam ring, which differ
     * only by a dataType extra of 1 for the exam ring. The list screens receive an admin extra of
     * true.
     */
    @OnClick({R.id.amountBtn, R.id.classBar, R.id.examBar, R.id.roomBar, R.id.reserveBtn, R.id.reserveCourseBtn, R.id.signBtn, R.id.addStudentBtn, R.id.addMemberBtn, R.id.leaveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getContext(), CoachSaleAmountActivity.class));
                break;
            case R.id.classBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class));
                break;
            case R.id.examBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class).putExtra("dataType", 1));
                break;
            case R.id.roomBar:
                startActivity(new Intent(getContext(), CoachRoomActivity.class));
                break;
            case R.id.reserveBtn:
                startActivity(new Intent(getContext(), CoachReserveActivity.class)
                        .putExtra("admin", true));
                break;
            case R.id.reserveCourseBtn:
                // Opens the same screen as reserveBtn and differs from it only by the extra type
                // 1.
                startActivity(new Intent(getContext(), CoachReserveActivity.class)
                        .putExtra("type", 1)
                        .putExtra("admin", true));
                break;
            case R.id.signBtn:
                startActivity(new Intent(getContext(), CoachSignActivity.class));
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getContext(), CoachNewStudentActivity.class)
                        .putExtra("admin", true));
                break;
            case R.id.addMemberBtn:
                startActivity(new Intent(getContext(), CoachNewMemberActivity.class)
                        .putExtra("admin", true));
                break;
            case R.id.leaveBtn:
                startActivity(new Intent(getContext(), CoachLeaveActivity.class)
                        .putExtra("admin", true));
                break;
        }
    }

    /**
     * The event is delivered on the main thread, so the load and its view updates can start
     * directly. Any CoachRefreEvent posted while the fragment is registered reloads the dashboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachRefreEvent event) {
        loadCoachIndex();
    }

    /**
     * Unregistering here ends event delivery; without it, EventBus would keep a reference to this
     * fragment and call it after its views are gone.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The swipe layout calls this on a pull gesture, and initView calls it directly; both paths
     * start a new index load.
     */
    @Override
    public void onRefresh() {
        loadCoachIndex();
    }
}
