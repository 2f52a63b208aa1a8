/*
 * Shows the coach's home figures and eight shortcut buttons. initView binds the views, hooks every
 * button to onClick, turns the spinner on and calls onRefresh. A pull-to-refresh, a
 * CoachRefreEvent, and that first call all go through loadCoachIndex, whose callback writes the
 * parsed CoachIndex into the counters and stops the spinner. onResume sets each red dot from the
 * stored push counts, so coming back from a tip screen updates the dots without a reload. The
 * fragment registers on EventBus in initData and unregisters in onDestroy.
 */
package org.selvivik.gym.ui.coach.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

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
import org.selvivik.gym.ui.coach.index.tip.CoachMoreActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewMemberActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseActivity;
import org.selvivik.gym.ui.coach.reserve.CoachReserveActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/** 首页--教练常规Fragment: the coach's own figures (coach/new_index.json) and the tip lists **/
public class CoachNormalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private VpSwipeRefreshLayout swipe;
    private TextView amountTv, saleTv, onClassTv, reserveTv, reserveCourseTv, signTv, addMemberTv, addStudentTv;
    private View addMemberTip, addStudentTip, rehearseTip, testTip, moreTip;

    /**
     * Takes no arguments, because every figure is fetched after the view is created.
     */
    public static CoachNormalFragment newInstance() {
        return new CoachNormalFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coach_normal;
    }

    @Override
    public void initData() {
        // Subscribes for CoachRefreEvent. The matching unregister is in onDestroy, and EventBus
        // rejects registering the same subscriber twice, so the two must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        swipe = (VpSwipeRefreshLayout) view.findViewById(R.id.swipe);
        amountTv = (TextView) view.findViewById(R.id.amountTv);
        saleTv = (TextView) view.findViewById(R.id.saleTv);
        onClassTv = (TextView) view.findViewById(R.id.onClassTv);
        reserveTv = (TextView) view.findViewById(R.id.reserveTv);
        reserveCourseTv = (TextView) view.findViewById(R.id.reserveCourseTv);
        signTv = (TextView) view.findViewById(R.id.signTv);
        addMemberTv = (TextView) view.findViewById(R.id.addMemberTv);
        addStudentTv = (TextView) view.findViewById(R.id.addStudentTv);
        addMemberTip = view.findViewById(R.id.addMemberTip);
        addStudentTip = view.findViewById(R.id.addStudentTip);
        rehearseTip = view.findViewById(R.id.rehearseTip);
        testTip = view.findViewById(R.id.testTip);
        moreTip = view.findViewById(R.id.moreTip);
        // One listener serves all eight buttons, and onClick tells them apart by view id. A new
        // button needs both an entry in this array and a case in onClick.
        for (int id : new int[]{R.id.reserveBtn, R.id.reserveCourseBtn, R.id.signBtn, R.id.addMemberBtn,
                R.id.addStudentBtn, R.id.rehearseBtn, R.id.testBtn, R.id.moreBtn}) {
            view.findViewById(id).setOnClickListener(this);
        }
        ((TextView) view.findViewById(R.id.shopNameTv)).setText(AppPreferences.getShopName(getBaseActivity()));
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // The spinner is turned on through post, once the layout has run. onRefresh is then called
        // directly, because setRefreshing(true) does not fire the refresh listener itself.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the red dots follow the push counts, which the tip screens clear
        addMemberTip.setVisibility(AppPreferences.getPushCount(getContext(), 13) > 0 ? View.VISIBLE : View.GONE);
        addStudentTip.setVisibility(AppPreferences.getPushCount(getContext(), 14) > 0 ? View.VISIBLE : View.GONE);
        rehearseTip.setVisibility(AppPreferences.getPushCount(getContext(), 101) > 0 ? View.VISIBLE : View.GONE);
        testTip.setVisibility(AppPreferences.getPushCount(getContext(), 102) > 0 ? View.VISIBLE : View.GONE);
        // The more dot sums three push types, so any one of them being positive shows it. For
        // example, counts 0, 2 and 0 give 2, and the dot is visible.
        int more = AppPreferences.getPushCount(getContext(), 15) + AppPreferences.getPushCount(getContext(), 16)
                + AppPreferences.getPushCount(getContext(), 17);
        moreTip.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call starts a new request. A pull and an event close together can both write the
     * counters, and the reply that arrives last wins.
     */
    private void loadCoachIndex() {
        CoachApi.getCoachIndex(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the spinner is posted to the swipe view, so it runs on the UI thread
                // whatever thread onFinish is called on.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A reply without a data object returns early and leaves the previous figures on
                // screen.
                if (data == null) return;
                try {
                    CoachIndex coachIndex = JsonMapper.getMapper().readValue(data.toString(), CoachIndex.class);
                    // Shows two decimals, so 1234.5 becomes 1234.50. String.format uses the
                    // default locale, so the decimal mark can differ between devices.
                    amountTv.setText(String.format("%.2f", coachIndex.getSaleAmount()));
                    // Each count is turned into text by string concatenation. Passing the int
                    // directly would pick setText(int), which treats the number as a string
                    // resource id.
                    saleTv.setText(coachIndex.getSaleCount() + "");
                    onClassTv.setText(coachIndex.getCourseCount() + "");
                    reserveTv.setText(coachIndex.getReserveCourse() + "");
                    reserveCourseTv.setText(coachIndex.getReserveBoday() + "");
                    signTv.setText(coachIndex.getSignCount() + "");
                    addMemberTv.setText(coachIndex.getMemberCount() + "");
                    addStudentTv.setText(coachIndex.getMemberCourseCount() + "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Errors leave the figures as they were, and no message is shown.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reserveBtn:
                startActivity(new Intent(getContext(), CoachReserveActivity.class));
                break;
            case R.id.reserveCourseBtn:
                // The same screen as reserveBtn, opened with type 1 instead of no type extra.
                startActivity(new Intent(getContext(), CoachReserveActivity.class).putExtra("type", 1));
                break;
            case R.id.signBtn:
                startActivity(new Intent(getContext(), CoachSignActivity.class));
                break;
            case R.id.addMemberBtn:
                startActivity(new Intent(getContext(), CoachNewMemberActivity.class));
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getContext(), CoachNewStudentActivity.class));
                break;
            case R.id.rehearseBtn:
                // Type 0 serves the rehearse button and type 1 the test button: one screen showing
                // a different list for each.
                startActivity(new Intent(getContext(), RehearseActivity.class).putExtra("type", 0));
                break;
            case R.id.testBtn:
                startActivity(new Intent(getContext(), RehearseActivity.class).putExtra("type", 1));
                break;
            case R.id.moreBtn:
                startActivity(new Intent(getContext(), CoachMoreActivity.class));
                break;
        }
    }

    /**
     * MAIN mode delivers on the UI thread even when the event is posted from a background thread,
     * so the reload starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachRefreEvent event) {
        loadCoachIndex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData. Without it, this destroyed fragment would keep
        // receiving events and writing to views that are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadCoachIndex();
    }
}
