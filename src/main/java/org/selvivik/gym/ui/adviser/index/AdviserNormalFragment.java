/*
 * Shows an adviser's home screen: a swipeable row of goal pages with progress rings and
 * count/target labels, four indicator dots, and shortcut buttons to related screens. A
 * pull-to-refresh, or creating the view, starts two server requests. One fills the count fields
 * and redraws the labels and rings. The other stores unread counts per category in AppPreferences
 * and then updates the sale-tip badge. EventBus events, registered in initData and unregistered in
 * onDestroy, start the same reloads. Every click, whether from ButterKnife or from listeners set
 * here, goes through one onClick switch on the view ID.
 */
package org.selvivik.gym.ui.adviser.index;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ViewPagerAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.event.old.UnreadEvent;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.adviser.client.AddClientActivity;
import org.selvivik.gym.ui.adviser.client.NewClientAcvitiy;
import org.selvivik.gym.ui.adviser.index.tip.MoreActivity;
import org.selvivik.gym.ui.adviser.index.tip.NewMemberActivity;
import org.selvivik.gym.ui.adviser.index.tip.ReserveClientActivity;
import org.selvivik.gym.ui.adviser.index.tip.SignActivity;
import org.selvivik.gym.ui.adviser.maintain.MaintainIndexActivity;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.adviser.member.MemberVenueActivity;
import org.selvivik.gym.ui.adviser.member.NearVenueActivity;
import org.selvivik.gym.ui.adviser.turn.TurnIndexActivity;
import org.selvivik.gym.ui.adviser.work.WorkActivity;
import org.selvivik.gym.ui.common.role.RoleDeptActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/**
 * 功能：顾问 常规首页
 */

public class AdviserNormalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * The fields annotated with BindView are filled by AdviserNormalFragment_ViewBinding from the
     * fragment layout and set back to null when it unbinds.
     */
    @BindView(R.id.homePage)
    ViewPager homePage;
    @BindView(R.id.homeTipOne)
    ImageView homeTipOne;
    @BindView(R.id.homeTipTwo)
    ImageView homeTipTwo;
    @BindView(R.id.homeTipThree)
    ImageView homeTipThree;
    @BindView(R.id.homeTipFour)
    ImageView homeTipFour;

    @BindView(R.id.homeReserveCount)
    TextView homeReserveCount;
    @BindView(R.id.homeSignCount)
    TextView homeSignCount;
    @BindView(R.id.homeMemberCount)
    TextView homeMemberCount;
    @BindView(R.id.homeSaleAmount)
    TextView homeSaleAmount;
    @BindView(R.id.homeSaleLabel)
    TextView homeSaleLabel;
    @BindView(R.id.homeSaleIcon)
    ImageView homeSaleIcon;

    @BindView(R.id.homeTip)
    LinearLayout homeTip;
    @BindView(R.id.homeBottom)
    LinearLayout homeBottom;

    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;

    @BindView(R.id.homeReserveTip)
    ImageView homeReserveTip;
    @BindView(R.id.homeSignTip)
    ImageView homeSignTip;
    @BindView(R.id.homeMemberTip)
    ImageView homeMemberTip;
    @BindView(R.id.homeSaleTip)
    ImageView homeSaleTip;

    /**
     * Inflated page views for the ViewPager. Only firstPages is handed to the adapter in initView.
     */
    private List<View> firstPages, secondPages;


    /**
     * Progress rings on the inflated pages. refreshCounts sets their progress and starts their
     * animation.
     */
    private MyCircleBar gatherRound, maintainRound, venueRound;
    private MyCircleBar deptAmountRound, workRound, turnRound, userRound;

    private TextView gatherCountView, phoneCountView, insideCountView;
    private TextView deptAmountView, workCountView;

    int pendingTarget, pendingCount;// 预定目标/实际
    int signTarget;// 签单目标
    /**
     * Filled from the server response in loadHomeData and read by refreshCounts. Any key the
     * response lacks becomes 0 through optInt.
     */
    private int gatherTarget, gatherCount;// 收集目标/实际
    private int customerVisitCount;//有效拜访数
    private int customerVisitTarget;//有效拜访目标
    private int memberVisitCount;// 维护数
    private int memberVisitTarget;// 维护数目标
    private int reserveCount;//预约数
    private int memberCount; //新增会员数
    private int signCount;//签约数

    /**
     * Created in initData; initView adds the pages to it and attaches it to homePage, so it must
     * be non-null by then.
     */
    private ViewPagerAdapter pageAdapter;

    public static AdviserNormalFragment newInstance() {
        return new AdviserNormalFragment();
    }

    /**
     * The EventBus registration here is undone in onDestroy. Without that the bus would keep
     * calling a destroyed fragment.
     */
    @Override
    public void initData() {
        pageAdapter = new ViewPagerAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the three first pages. Each page's ring and button get this fragment as click
     * listener, so they reach onClick by ID even though they are not in the OnClick list. Then it
     * wires the swipe layout and pager and starts the first load.
     */
    @Override
    public void initView(View v) {
        firstPages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());

        // The page is inflated with a null parent, so layout_* attributes on the page root are not
        // applied; the ViewPager adapter lays the page out.
        View gatherView = inflater.inflate(R.layout.adviser_page_one, null);
        gatherCountView = (TextView) gatherView.findViewById(R.id.homeGatherCount);
        gatherRound = (MyCircleBar) gatherView.findViewById(R.id.homeGatherRound);
        gatherRound.setOnClickListener(this);
        gatherView.findViewById(R.id.homeAddClient).setOnClickListener(this);
        firstPages.add(gatherView);

        View maintainView = inflater.inflate(R.layout.adviser_page_two, null);
        maintainView.findViewById(R.id.homeMaintainBtn).setOnClickListener(this);
        maintainRound = (MyCircleBar) maintainView.findViewById(R.id.homeMaintainRound);
        maintainRound.setOnClickListener(this);
        phoneCountView = (TextView) maintainView.findViewById(R.id.homePhoneCount);
        firstPages.add(maintainView);

        View clubView = inflater.inflate(R.layout.adviser_page_three, null);
        clubView.findViewById(R.id.homeVenueBtn).setOnClickListener(this);
        venueRound = (MyCircleBar) clubView.findViewById(R.id.homeVenueRound);
        venueRound.setOnClickListener(this);
        insideCountView = (TextView) clubView.findViewById(R.id.homeInsideCount);
        firstPages.add(clubView);

        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);

        pageAdapter.addViews(firstPages);
        homePage.setAdapter(pageAdapter);
        homePage.addOnPageChangeListener(this);
        // Setting the spinner through post defers it until the swipe layout's message queue runs.
        // loadHomeData's onFinish turns it off again.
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

        // Re-reads the stored unread counts on each resume, so the badge reflects changes saved
        // while another screen was open.
        refreshTipVisibility();
    }

    private void refreshTipVisibility() {
        // Sums the stored unread counts for the eight category keys 4 through 11. For example, key
        // 5 holding 2 and the rest 0 gives 2, which shows the badge; all zeros hides it with GONE.
        int count = AppPreferences.getUnreadCount(getContext(), 4) + AppPreferences.getUnreadCount(getContext(), 5) +
                AppPreferences.getUnreadCount(getContext(), 6) + AppPreferences.getUnreadCount(getContext(), 7) +
                AppPreferences.getUnreadCount(getContext(), 8) + AppPreferences.getUnreadCount(getContext(), 9) +
                AppPreferences.getUnreadCount(getContext(), 10) + AppPreferences.getUnreadCount(getContext(), 11);
        homeSaleTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the four extra pages (department amount, work, turn, user). As in initView, their
     * rings and buttons get this fragment as click listener, and they go into secondPages rather
     * than the adapter.
     */
    private void initExtraPages() {
        secondPages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());

        View amountView = inflater.inflate(R.layout.adviser_page_four, null);
        deptAmountView = (TextView) amountView.findViewById(R.id.homeDeptAmount);
        deptAmountRound = (MyCircleBar) amountView.findViewById(R.id.homeDeptAmountRound);
        deptAmountRound.setOnClickListener(this);
        amountView.findViewById(R.id.homeDeptAmountBtn).setOnClickListener(this);
        secondPages.add(amountView);

        View workView = inflater.inflate(R.layout.adviser_page_five, null);
        workRound = (MyCircleBar) workView.findViewById(R.id.homeWorkRound);
        workRound.setOnClickListener(this);
        workView.findViewById(R.id.homeWorkBtn).setOnClickListener(this);
        workCountView = (TextView) workView.findViewById(R.id.homeWorkCount);
        secondPages.add(workView);

        View turnView = inflater.inflate(R.layout.adviser_page_six, null);
        turnRound = (MyCircleBar) turnView.findViewById(R.id.homeTurnRound);
        turnRound.setOnClickListener(this);
        turnView.findViewById(R.id.homeTurnBtn).setOnClickListener(this);
        secondPages.add(turnView);

        View userView = inflater.inflate(R.layout.adviser_page_seven, null);
        userRound = (MyCircleBar) userView.findViewById(R.id.homeUserRound);
        userRound.setOnClickListener(this);
        userView.findViewById(R.id.homeUserBtn).setOnClickListener(this);
        secondPages.add(userView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    float floar = 0;
    int hiddenOffset;

    /**
     * Highlights the dot matching the selected page and dims the others. Only positions 0 to 3
     * have a dot; any other position dims all four.
     */
    @Override
    public void onPageSelected(int position) {
        // 显示给定位置
        homeTipOne.setImageResource(position == 0 ? R.drawable.write_tip : R.drawable.write_unselect_tip);
        homeTipTwo.setImageResource(position == 1 ? R.drawable.write_tip : R.drawable.write_unselect_tip);
        homeTipThree.setImageResource(position == 2 ? R.drawable.write_tip : R.drawable.write_unselect_tip);
        homeTipFour.setImageResource(position == 3 ? R.drawable.write_tip : R.drawable.write_unselect_tip);
    }

    /**
     * Fetches unread counts from the server and saves one value per category in AppPreferences,
     * then refreshes the badge. A failed request leaves the stored values unchanged.
     */
    private void loadTipCounts() {
        GymUserApi.getUnreadCounts(getContext(), new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                Map<Integer, Integer> counts = new HashMap<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject job = data.optJSONObject(i);
                    int value = job.optInt("count");
                    // Keyed by generId. If two entries share a generId, the later one overwrites
                    // the earlier.
                    counts.put(job.optInt("generId"), value);
                }
                // Writes each of the 13 slots, 0 through 12, storing 0 for any category the
                // response omits, so a category that was cleared on the server stops counting
                // toward the badge.
                for (int i = 0; i < 13; i++) {
                    if (counts.containsKey(i)) {
                        int value = counts.get(i);
                        AppPreferences.saveUnreadCount(getContext(), i, value);
                    } else AppPreferences.saveUnreadCount(getContext(), i, 0);
                }

                refreshTipVisibility();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadHomeData() {
        // Requests the adviser index for the stored staff value. onFinish hides the refresh
        // spinner; a missing "data" object leaves every field and label as it was.
        AdviserApi.getAdviserIndex(getContext(), AppPreferences.getUserStaff(getContext()),
                new ApiClient.Callback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipe.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(false);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject job = json.optJSONObject("data");

                        // Returns before any field is touched, so refreshCounts keeps showing the
                        // previous values.
                        if (job == null) return;
                        customerVisitCount = job.optInt("customerVisitCount");
                        customerVisitTarget = job.optInt("customerVisitTarget");
                        gatherCount = job.optInt("gatherCount");
                        gatherTarget = job.optInt("gatherTarget");
                        memberCount = job.optInt("memberCount");
                        memberVisitCount = job.optInt("memberVisitCount");
                        memberVisitTarget = job.optInt("memberVisitTarget");
                        signCount = job.optInt("signCount");
                        reserveCount = job.optInt("reserveCount");

                        refreshCounts();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Animates the label from 0.00 up to target over one second with two decimals; for a target of
     * 12.5 it ends on "12.50".
     */
    private void animateFloatText(final TextView textView, float target) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, target)
                .setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float count = (float) animation.getAnimatedValue();
                textView.setText(String.format("%.2f", count));
            }
        });
        valueAnimator.start();
    }

    /**
     * 数字动画
     *
     * @param count  终点数字
     * @param target 目标数字
     */
    private void animateCountText(final TextView textView, int count, final int target) {
        // The label counts up from 0 to count over one second while the target stays fixed. For
        // count 3 and target 10 it shows "0/10" up to "3/10".
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, count)
                .setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(animation.getAnimatedValue().toString() + "/" + target);
            }
        });
        valueAnimator.start();
    }


    /**
     * Copies the loaded fields into the labels and rings. The labels are first set to their final
     * text, then the count animations rewrite them from zero.
     */
    private void refreshCounts() {

        gatherCountView.setText(gatherCount + "/" + gatherTarget);
        insideCountView.setText(memberVisitCount + "/" + memberVisitTarget);
        phoneCountView.setText(customerVisitCount + "/" + customerVisitTarget);

        // Empty-string concatenation turns the int into the label text, e.g. 7 becomes "7".
        homeReserveCount.setText("" + reserveCount);
        homeSignCount.setText("" + signCount);
        homeMemberCount.setText("" + memberCount);

        // Progress is count divided by target, with the divisor at least 1 to avoid dividing by
        // zero. Count 5 and target 20 gives 0.25; count 3 and target 0 gives 3.0, above a full
        // ring.
        gatherRound.setmBarProgress((float) gatherCount / Math.max(1, gatherTarget));
        maintainRound.setmBarProgress((float) customerVisitCount / Math.max(1, customerVisitTarget));
        venueRound.setmBarProgress((float) memberVisitCount / Math.max(1, memberVisitTarget));
        animateCountText(gatherCountView, gatherCount,gatherTarget);
        animateCountText(insideCountView,memberVisitCount,memberVisitTarget);
        animateCountText(phoneCountView,customerVisitCount,customerVisitTarget);
        venueRound.startAnimation();
        maintainRound.startAnimation();
        gatherRound.startAnimation();
    }


    /**
     * The four IDs in OnClick are bound by the binding class. The remaining cases are views given
     * this listener in initView or initExtraPages. Any ID not listed does nothing.
     */
    @OnClick({R.id.homeReserveBtn, R.id.homeSignBtn, R.id.homeMemberBtn, R.id.homeSaleAmountBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeReserveBtn:
                startActivity(new Intent(getBaseActivity(), ReserveClientActivity.class));
                break;
            case R.id.homeSignBtn:
                startActivity(new Intent(getBaseActivity(), SignActivity.class));
                break;
            case R.id.homeMemberBtn:
                startActivity(new Intent(getBaseActivity(), NewMemberActivity.class));
                break;
            case R.id.homeSaleAmountBtn:
                startActivity(new Intent(getBaseActivity(), MoreActivity.class));
                break;

            case R.id.homeMaintainRound:
                startActivity(new Intent(getBaseActivity(), NearMaintainActivity.class));
                break;
            case R.id.homeMaintainBtn:
                startActivity(new Intent(getBaseActivity(), MaintainIndexActivity.class));
                break;
            case R.id.homeVenueRound:
                startActivity(new Intent(getBaseActivity(), NearVenueActivity.class));
                break;
            case R.id.homeVenueBtn:
                startActivity(new Intent(getBaseActivity(), MemberVenueActivity.class));
                break;
            case R.id.homeGatherRound:
                startActivity(new Intent(getBaseActivity(), NewClientAcvitiy.class));
                break;
            // Ring and button share a case so both open the same screen. On the first pages the
            // ring and button open different screens.
            case R.id.homeTurnRound:
            case R.id.homeTurnBtn:
                startActivity(new Intent(getBaseActivity(), TurnIndexActivity.class));
                break;
            case R.id.homeUserRound:
            case R.id.homeUserBtn:
                // Passes the stored department type under the "deptId" extra for the role screen
                // to read.
                startActivity(new Intent(getActivity(), RoleDeptActivity.class).putExtra("deptId",
                        AppPreferences.getDeptType(getContext())));
                break;

            case R.id.homeDeptAmountRound:
            case R.id.homeDeptAmountBtn:
                startActivity(new Intent(getBaseActivity(), SaleAmountActivity.class));
                break;
            case R.id.homeWorkRound:
            case R.id.homeWorkBtn:
                startActivity(new Intent(getBaseActivity(), WorkActivity.class));
                break;


            case R.id.homeAddClient:
                startActivity(new Intent(getBaseActivity(), AddClientActivity.class));
                break;


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser;
    }

    /**
     * Starts both requests together. The spinner is hidden only by loadHomeData's onFinish, so it
     * can go off before the unread counts arrive.
     */
    @Override
    public void onRefresh() {
        loadHomeData();
        loadTipCounts();
    }

    @Override
    public void onPageScrollStateChanged(int arg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, which the label updates in refreshCounts need; it reloads only the
     * home figures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AdviserRefreEvent adviserRefreEvent) {
        loadHomeData();
    }

    /**
     * Reloads the home figures and re-reads the stored unread counts. It does not fetch new counts
     * from the server, so the badge changes only if something already saved new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(UnreadEvent unreadEvent) {
        loadHomeData();
        refreshTipVisibility();
    }

}
