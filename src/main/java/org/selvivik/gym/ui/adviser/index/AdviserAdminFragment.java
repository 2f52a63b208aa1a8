/*
 * Shows a one-page dashboard of sale totals, work progress and activity counts, filled from a
 * server call that a swipe or a WorkHomeRefreshEvent can repeat. initData creates the pager
 * adapter and registers on the default EventBus. initView then needs that adapter: it inflates the
 * single page, finds its child views by id, wires their clicks and starts the first load. Each
 * load zeroes every value with resetViews, parses the response into an AdviserIndex, and writes
 * sale shares, work ratios and counts into those views. onDestroy unregisters from EventBus, and
 * taps open detail activities.
 */
package org.selvivik.gym.ui.adviser.index;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.indicator.CirclePageIndicator;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ViewPagerAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.AdviserIndex;
import org.selvivik.gym.event.WorkHomeRefreshEvent;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.adviser.client.NewClientAcvitiy;
import org.selvivik.gym.ui.adviser.index.tip.CardTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.GiftTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.LeaveTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.NewMemberActivity;
import org.selvivik.gym.ui.adviser.index.tip.RenewActivity;
import org.selvivik.gym.ui.adviser.index.tip.ReserveClientActivity;
import org.selvivik.gym.ui.adviser.index.tip.SignActivity;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.adviser.member.NearVenueActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/**
 * Acts as its own refresh and click listener, so every swipe and every tap on the page's wired
 * views arrives at onRefresh or onClick.
 */
public class AdviserAdminFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.homePage)
    ViewPager homePage;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;


    private ViewPagerAdapter pagerAdapter;
    private TextView adminAmountTv, bankaTv, tongDianTv, levelTv, caijiTv, caijiSumTv, clientTv, clientSumTv, memberTv, memberSumTv,
            reserveTv, createCardTv, levelCardTv, signTv, leaveTv, giftTv, turnTv, shopNameTv;
    /**
     * Sale share bars; setProgress receives a percentage of the total sale amount, and the value
     * is then animated.
     */
    private RoundCornerProgressBar bankaBar, tongDianBar, levelBar;
    /**
     * Work bars; setmBarProgress receives a finished-to-planned fraction, not a percentage.
     */
    private MyCircleBar caijiBar, clientBar, memberBar;

    public static AdviserAdminFragment newInstance() {
        return new AdviserAdminFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser_admin;
    }

    @Override
    public void initData() {
        pagerAdapter = new ViewPagerAdapter();

        // Paired with unregister in onDestroy, so the default bus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // Only one page is built, but the indicator is still attached to the pager.
        final List<View> pagerViews = new ArrayList<>();

        View pageOne  = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_adviser_admin_page_one, null);
        pagerViews.add(pageOne);

        pagerAdapter.addViews(pagerViews);
        homePage.setAdapter(pagerAdapter);
        indicator.setViewPager(homePage);


        // Every lookup runs against pageOne, not the fragment root; caijiBar, clientBar and
        // memberBar are also click targets below.
        adminAmountTv = ButterKnife.findById(pageOne, R.id.adminAmountTv);
        bankaBar = ButterKnife.findById(pageOne, R.id.bankaBar);
        bankaTv = ButterKnife.findById(pageOne, R.id.bankaTv);
        levelBar = ButterKnife.findById(pageOne, R.id.levelBar);
        levelTv = ButterKnife.findById(pageOne, R.id.levelTv);
        tongDianBar = ButterKnife.findById(pageOne, R.id.tongDianBar);
        tongDianTv = ButterKnife.findById(pageOne, R.id.tongDianTv);
        caijiBar = ButterKnife.findById(pageOne, R.id.caijiBar);
        caijiTv = ButterKnife.findById(pageOne, R.id.caijiTv);
        caijiSumTv = ButterKnife.findById(pageOne, R.id.caijiSumTv);
        clientBar = ButterKnife.findById(pageOne, R.id.clientBar);
        clientTv = ButterKnife.findById(pageOne, R.id.clientTv);
        clientSumTv = ButterKnife.findById(pageOne, R.id.clientSumTv);
        memberBar = ButterKnife.findById(pageOne, R.id.memberBar);
        memberTv = ButterKnife.findById(pageOne, R.id.memberTv);
        memberSumTv = ButterKnife.findById(pageOne, R.id.memberSumTv);
        actionLayout = ButterKnife.findById(pageOne, R.id.linearLayout2);
        reserveTv = ButterKnife.findById(pageOne, R.id.reserveTv);
        createCardTv = ButterKnife.findById(pageOne, R.id.createCardTv);
        levelCardTv = ButterKnife.findById(pageOne, R.id.levelCardTv);
        signTv = ButterKnife.findById(pageOne, R.id.signTv);
        leaveTv = ButterKnife.findById(pageOne, R.id.leaveTv);
        giftTv = ButterKnife.findById(pageOne, R.id.giftTv);
        turnTv = ButterKnife.findById(pageOne, R.id.turnTv);
        shopNameTv = ButterKnife.findById(pageOne, R.id.shopNameTv);

        // All these clicks go to onClick, which dispatches by view id.
        ButterKnife.findById(pageOne, R.id.amountBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.caijiBar).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.clientBar).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.memberBar).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.reserveBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.createCardBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.levelCardBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.signBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.leaveBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.giftBtn).setOnClickListener(this);
        ButterKnife.findById(pageOne, R.id.turnBtn).setOnClickListener(this);


        // The shop name comes from stored preferences, not from the server response, so a refresh
        // does not change it.
        shopNameTv.setText(AppPreferences.getShopName(getBaseActivity()));

        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // The spinner is shown through post, so the call runs from the view's message queue after
        // this setup; the load's onFinish posts the matching setRefreshing(false).
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });

        // Setting refreshing in code does not fire the refresh listener, so the first load is
        // started by hand.
        onRefresh();
    }

    /**
     * Fetches the manager index through AdviserApi.getIndexManager, passing -1 and two empty
     * strings, and writes the result straight into the page's views.
     */
    private void loadAdminIndex() {
        AdviserApi.getIndexManager(getContext(), -1, "", "", new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner that initView, onDataSynEvent or a swipe started.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // Without a data object nothing is reset or rewritten, so the views keep the
                // previous load's values.
                if (data != null) {
                    try {
                        // Zeroing first means any sale type, work type or count missing from this
                        // response shows 0 rather than a stale value. If parsing then throws
                        // IOException, the views stay zeroed.
                        resetViews();
                        AdviserIndex indexData = JsonMapper.getMapper().readValue(data.toString(), AdviserIndex.class);
                        if (indexData != null) {

                            // amountS totals every sale entry, including types other than 0, 1 and
                            // 2, while the three locals keep one amount each. A repeated type
                            // overwrites its earlier amount, but both entries add to the total.
                            float bankaFloat = 0, levelFloat = 0, amountS = 0, tongDianFloat = 0;

                            for (AdviserIndex.SaleListBean bean : indexData.getSaleList()) {

                                amountS += bean.getSaleAmount();

                                switch (bean.getSaleType()) {
                                    case 0:
                                        bankaFloat = bean.getSaleAmount();
                                        bankaTv.setText(String.format("%.2f", bean.getSaleAmount()));
                                        break;
                                    case 1:
                                        levelFloat = bean.getSaleAmount();
                                        levelTv.setText(String.format("%.2f", bean.getSaleAmount()));
                                        break;
                                    case 2:
                                        tongDianFloat = bean.getSaleAmount();
                                        tongDianTv.setText(String.format("%.2f", bean.getSaleAmount()));
                                        break;
                                }

                            }

                            adminAmountTv.setText(String.format("%.2f", amountS));

                            // Shares are percentages of the total: amounts 300, 100 and 100 give a
                            // total of 500 and bars of 60, 20 and 20. A zero total skips the
                            // division, and the bars stay at the 0 set by resetViews.
                            if (amountS != 0) {
                                bankaBar.setProgress(bankaFloat / amountS * 100);
                                levelBar.setProgress(levelFloat / amountS * 100);
                                tongDianBar.setProgress(tongDianFloat / amountS * 100);

                                // setProgress above jumps straight to the final value. Each
                                // animator then restarts its bar from 0 and climbs back to the
                                // same value.
                                animateProgress(bankaBar, bankaFloat / amountS * 100);
                                animateProgress(levelBar, levelFloat / amountS * 100);
                                animateProgress(tongDianBar, tongDianFloat / amountS * 100);
                            }


                            // Ratios are fractions: 3 finished of 4 planned gives 0.75.
                            // Math.max(1, ...) keeps a zero workNum from dividing by zero, so 2
                            // finished of 0 planned gives 2.0.
                            for (AdviserIndex.WorkListBean bean : indexData.getWorkList()) {
                                switch (bean.getTypeId()) {

                                    case 0:
                                        caijiTv.setText("" + bean.getFinishNum());
                                        caijiSumTv.setText(" / " + bean.getWorkNum());
                                        caijiBar.setmBarProgress((float)bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                    case 1:
                                        clientTv.setText("" + bean.getFinishNum());
                                        clientSumTv.setText("/ " + bean.getWorkNum());
                                        clientBar.setmBarProgress((float)bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                    case 2:
                                        memberTv.setText("" + bean.getFinishNum());
                                        memberSumTv.setText(" / " + bean.getWorkNum());
                                        memberBar.setmBarProgress((float)bean.getFinishNum() / Math.max(1, bean.getWorkNum()));
                                        break;
                                }
                            }

                            // Counts come from top-level fields of the response and are shown as
                            // plain integers through string concatenation.
                            reserveTv.setText("" + indexData.getReserveCount());
                            createCardTv.setText("" + indexData.getNewCardCount());
                            levelCardTv.setText("" + indexData.getNextCardCount());
                            signTv.setText("" + indexData.getSignCount());
                            leaveTv.setText("" + indexData.getLeaveCount());
                            giftTv.setText("" + indexData.getGiveCount());
                            turnTv.setText("" + indexData.getTrunCardCount());

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Moves a bar from 0 to value over 2000 ms by calling setProgress on each animation frame.
     */
    private void animateProgress(final RoundCornerProgressBar bar, float value) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, value);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.start();

    }

    /**
     * Sets every value text to 0, each sum label to "/0" and each bar to no progress;
     * loadAdminIndex calls it before writing a new response.
     */
    private void resetViews() {
        bankaTv.setText("0");
        levelTv.setText("0");
        tongDianTv.setText("0");
        adminAmountTv.setText("0");

        bankaBar.setProgress(0);
        levelBar.setProgress(0);
        tongDianBar.setProgress(0);
        caijiTv.setText("0");
        caijiSumTv.setText("/0");
        caijiBar.setmBarProgress(0);
        clientTv.setText("0");
        clientSumTv.setText("/0");
        clientBar.setmBarProgress(0);
        memberTv.setText("0");
        memberSumTv.setText("/0");
        memberBar.setmBarProgress(0);
        reserveTv.setText("0");
        createCardTv.setText("0");
        levelCardTv.setText("0");
        signTv.setText("0");
        leaveTv.setText("0");
        giftTv.setText("0");
        turnTv.setText("0");
    }

    /**
     * Runs on the swipe gesture and is called directly by initView and onDataSynEvent; each call
     * starts a new request.
     */
    @Override
    public void onRefresh() {
        loadAdminIndex();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every target except SaleAmountActivity receives the boolean extra
        // "admin" set to true.
        switch (v.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getContext(), SaleAmountActivity.class));
                break;
            case R.id.caijiBar:
                startActivity(new Intent(getBaseActivity(), NewClientAcvitiy.class).putExtra("admin", true));
                break;
            case R.id.clientBar:
                startActivity(new Intent(getBaseActivity(), NearMaintainActivity.class).putExtra("admin", true));
                break;
            case R.id.memberBar:
                startActivity(new Intent(getBaseActivity(), NearVenueActivity.class).putExtra("admin", true));
                break;
            case R.id.reserveBtn:
                startActivity(new Intent(getBaseActivity(), ReserveClientActivity.class).putExtra("admin", true));
                break;
            case R.id.createCardBtn:
                startActivity(new Intent(getBaseActivity(), NewMemberActivity.class).putExtra("admin", true));
                break;
            case R.id.levelCardBtn:
                startActivity(new Intent(getBaseActivity(), RenewActivity.class).putExtra("admin", true));
                break;
            case R.id.signBtn:
                startActivity(new Intent(getBaseActivity(), SignActivity.class).putExtra("admin", true));
                break;
            case R.id.leaveBtn:
                startActivity(new Intent(getBaseActivity(), LeaveTipActivity.class).putExtra("admin", true));
                break;
            case R.id.giftBtn:

                startActivity(new Intent(getBaseActivity(), GiftTipActivity.class).putExtra("admin", true));
                break;
            case R.id.turnBtn:
                startActivity(new Intent(getBaseActivity(), CardTipActivity.class).putExtra("admin", true));
                break;

        }
    }

    private LinearLayout actionLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so it can touch the swipe view; it shows the spinner and
     * reloads just as a swipe would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkHomeRefreshEvent event) {
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }



}
