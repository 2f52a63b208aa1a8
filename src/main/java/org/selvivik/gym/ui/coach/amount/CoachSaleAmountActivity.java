/*
 * Shows sales totals for a department (id -1) or for one coach over a date range, split into three
 * course-type bars, with tabs of fragments for further breakdowns. The range is held as
 * startDate/endDate plus timeType and an offset decent. The top arrows change decent and rebuild
 * the range for the current timeType, and the filter menu opens TimeSearchActivity and takes back
 * its result; each of these ends in loadAmounts. loadAmounts fetches CoachApi.getDealBill, fills
 * the totals and bars, and posts a CoachAmountEvent on EventBus. The activity is registered on
 * EventBus from initVariables to onDestroy and answers CoachAmountIntentEvent by opening another
 * instance of itself for the chosen coach with the same range.
 */
package org.selvivik.gym.ui.coach.amount;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.entity.CoachAmount;
import org.selvivik.gym.event.CoachAmountEvent;
import org.selvivik.gym.event.CoachAmountIntentEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.StatusBarUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CoachSaleAmountActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.levelBar)
    RoundCornerProgressBar levelBar;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.bankaBar)
    RoundCornerProgressBar bankaBar;
    @BindView(R.id.tongDianBar)
    RoundCornerProgressBar tongDianBar;
    @BindView(R.id.tongDianTv)
    TextView tongDianTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.bankaTv)
    TextView bankaTv;
    @BindView(R.id.tongDianLabel)
    TextView tongDianLabel;
    @BindView(R.id.levelLabel)
    TextView levelLabel;
    @BindView(R.id.bankaLabel)
    TextView bankaLabel;

    private DateUtils dateFormat;
    /**
     * Range kind, matching TimeSearchActivity's codes as used in onClick: 0 day, 1 week, 2 month,
     * 3 quarter, 4 year, 5 custom.
     */
    private int timeType = 0;
    /**
     * Step offset from the origin range; 0 means the origin itself, and the right arrow stays
     * disabled there.
     */
    private int decent = 0;
    private String startDate, endDate;
    /**
     * -1 (no "id" extra) selects the department view, with its own title and the extra 人员业绩 tab.
     */
    private int targetId;
    private boolean isChain = false;
    /**
     * Set only when isChain is true, so it is null for non-chain queries and is forwarded as such.
     */
    private String shopIds;

    private int groupId;

    @Override
    public void initVariables() {
        // The status bar is made translucent here, and initViews then pads topView by the status
        // bar height so the header does not sit under it.
        StatusBarUtils.setTranslucentStatus(this);

        // Registered before any load so CoachAmountIntentEvent can reach this screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        targetId = getIntent().getIntExtra("id", -1);
        startDate = getIntent().getStringExtra("start");

        // "end", "type" and "decent" are read only along with "start", the way onDataSynEvent
        // passes them to a new instance.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            decent = getIntent().getIntExtra("decent", 0);
        }

        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }

        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    public void initMenu() {
        if (targetId == -1) {
            setToolbarTitle("部门业绩");
        } else {
            // A coach screen takes its title from the "name" extra that onDataSynEvent sends.
            setToolbarTitle(getIntent().getStringExtra("name"));
        }
        setMenuOneIcon(R.drawable.filter_icon);
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font settings apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Both branches give department and coach views the same white text and white bars over a
     * faint white track.
     */
    private void applyTintColors() {
        if (targetId == -1) {
            amount.setTextColor(Color.WHITE);

            bankaBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            bankaBar.setProgressColor(Color.WHITE);
            bankaLabel.setTextColor(Color.WHITE);
            bankaTv.setTextColor(Color.WHITE);

            levelBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            levelBar.setProgressColor(Color.WHITE);
            levelLabel.setTextColor(Color.WHITE);
            levelTv.setTextColor(Color.WHITE);

            tongDianBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            tongDianBar.setProgressColor(Color.WHITE);
            tongDianLabel.setTextColor(Color.WHITE);
            tongDianTv.setTextColor(Color.WHITE);

        } else {
            amount.setTextColor(Color.WHITE);

            bankaBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            bankaBar.setProgressColor(Color.WHITE);
            bankaLabel.setTextColor(Color.WHITE);
            bankaTv.setTextColor(Color.WHITE);

            levelBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            levelBar.setProgressColor(Color.WHITE);
            levelLabel.setTextColor(Color.WHITE);
            levelTv.setTextColor(Color.WHITE);

            tongDianBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            tongDianBar.setProgressColor(Color.WHITE);
            tongDianLabel.setTextColor(Color.WHITE);
            tongDianTv.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void initViews() {
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        topView.setPadding(0, statusHeight, 0, topView.getPaddingBottom());

        applyTintColors();

        // One bundle is shared by every fragment, so all tabs get the same "id" as this screen.
        Bundle bundle = new Bundle();
        bundle.putInt("id", targetId);

        List<Fragment> fragmentList = new ArrayList<>();

        Fragment channelFragment = new ChannelAmountFragment();
        channelFragment.setArguments(bundle);
        fragmentList.add(channelFragment);

        Fragment courseFragment = new CourseAmountFragment();
        courseFragment.setArguments(bundle);
        fragmentList.add(courseFragment);

        Fragment overFragment = new OverClassAmountFragment();
        overFragment.setArguments(bundle);
        fragmentList.add(overFragment);
        // The bill fragment and the 人员业绩 title are added under the same condition, keeping
        // fragments and titles equal in number and order for TabPagerAdapter.
        if (targetId == -1) {
            Fragment bankFragment = new BillAmountFragment();
            bankFragment.setArguments(bundle);
            fragmentList.add(bankFragment);
        }

        List<String> titlesList = new ArrayList<>();
        titlesList.add("渠道分析");
        titlesList.add("售课分析");
        titlesList.add("消课统计");
        if (targetId == -1) {
            titlesList.add("人员业绩");
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragmentList, titlesList);
        pager.setAdapter(adapter);
        // A limit of 4 keeps up to four tab pages alive when they are off screen.
        pager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(pager);

        // Without a start extra decent is 0, so the range is the single day from getDayOffset(0),
        // with start and end the same value.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(decent);
            endDate = startDate;
        }

        // Day ranges get a relative label, and other kinds get "start至end" built from the
        // yyyy-MM-dd part of each end.
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        // The right arrow is off at offset 0, so stepping forward cannot go past the origin range.
        if (decent == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        loadAmounts();
    }

    /**
     * Zeroes every figure and bar, so a course type missing from the response, or a failed
     * request, shows 0 instead of the old value.
     */
    private void resetAmounts() {
        amount.setText("0");
        bankaTv.setText("0");
        levelTv.setText("0");
        tongDianTv.setText("0");
        bankaBar.setProgress(0);
        levelBar.setProgress(0);
        tongDianBar.setProgress(0);
    }

    private void loadAmounts() {
        CoachApi.getDealBill(this, groupId, startDate, endDate, targetId, isChain, shopIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);

                // The loading indicator is tied to the request's start and finish callbacks, so it
                // hides on success and on error alike.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Reset comes first, so a null "data" or a parse failure leaves zeros on screen.
                resetAmounts();

                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        CoachAmount coachAmount = JsonMapper.getMapper()
                                .readValue(data.toString(), CoachAmount.class);
                        if (coachAmount != null) {
                            // Posted with targetId so any subscriber can tell which screen's
                            // totals these are; it goes out before the views are updated.
                            EventBus.getDefault().post(new CoachAmountEvent(targetId, coachAmount));

                            float totalAmount = 0;
                            float bankAmount = 0;
                            float levelAmount = 0;
                            float tongDianAmount = 0;
                            // The total adds up every entry, but only types 0, 1 and 2 get a label
                            // and bar; with 100 on type 0 and 300 on type 1 the total is 400 and
                            // the bars are 25 and 75, with type 2 at 0.
                            for (CoachAmount.CourseTypeBean typeBean : coachAmount.getCourseType()) {
                                totalAmount += typeBean.getSaleAmount();
                                switch (typeBean.getCourseType()) {
                                    case 0:
                                        bankAmount = typeBean.getSaleAmount();
                                        bankaTv.setText(String.format("%.2f", typeBean.getSaleAmount()));
                                        break;
                                    case 1:
                                        levelAmount = typeBean.getSaleAmount();
                                        levelTv.setText(String.format("%.2f", typeBean.getSaleAmount()));
                                        break;
                                    case 2:
                                        tongDianAmount = typeBean.getSaleAmount();
                                        tongDianTv.setText(String.format("%.2f", typeBean.getSaleAmount()));
                                        break;
                                }
                            }

                            amount.setText(String.format("%.2f", totalAmount));
                            // The total>0 guard avoids dividing by zero and leaves every bar at 0
                            // when nothing was sold.
                            float bankProgress = totalAmount > 0 ? bankAmount / totalAmount * 100 : 0;
                            bankaBar.setProgress(bankProgress);
                            float levelProgress = totalAmount > 0 ? levelAmount / totalAmount * 100 : 0;
                            levelBar.setProgress(levelProgress);
                            float tongDianProgress = totalAmount > 0 ? tongDianAmount / totalAmount * 100 : 0;
                            tongDianBar.setProgress(tongDianProgress);

                            // Each animator starts from 0, so the bars fill again from empty on
                            // every load.
                            animateProgress(bankaBar, bankProgress);
                            animateProgress(levelBar, levelProgress);
                            animateProgress(tongDianBar, tongDianProgress);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                resetAmounts();
            }
        });
    }

    private void animateProgress(final RoundCornerProgressBar bar, float progress) {
        // Animates from 0 up to the given percentage over 500 ms and writes each frame to the bar.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftBtn: // 前一时段
                decent--;
                // A custom step moves from the current range and not from an origin, so decent is
                // forced to -1 here and to 1 below, meaning one step per click.
                if (timeType == 5) { // 自定义
                    decent = -1;
                }
                break;
            case R.id.topRightBtn: // 后一时段
                decent++;
                if (timeType == 5) { // 自定义
                    decent = 1;
                }
                break;
        }

        // The other kinds rebuild the range from decent relative to the origin, so decent -2 with
        // timeType 2 gives the month two before the origin.
        switch (timeType) {
            case 0: // 按日
                startDate = dateFormat.getDayOffset(decent);
                endDate = startDate;
                break;
            case 1://按周
                startDate = dateFormat.getWeekStartOffset(decent);
                endDate = dateFormat.getWeekEndOffset(decent);
                break;
            case 2: // 按月
                startDate = dateFormat.getMonthStartOffset(decent);
                endDate = dateFormat.getMonthEndOffset(decent);
                break;
            case 4: // 按年 (TimeSearchActivity: 3 quarter, 4 year)
                startDate = dateFormat.getYearStartOffset(decent);
                endDate = dateFormat.getYearEndOffset(decent);
                break;
            case 3: // 季
                startDate = dateFormat.getQuarterStartOffset(decent);
                endDate = dateFormat.getQuarterEndOffset(decent);
                break;
            case 5: // 自定义
                // Both ends move by the span times decent; for a span of 7 days and decent -1,
                // start and end each move 7 days earlier.
                int duration = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, decent * duration);
                endDate = dateFormat.addDays(endDate, duration * decent);
                break;
        }

        // For custom ranges decent is always ±1 after a click, so the right arrow stays enabled.
        if (decent == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        loadAmounts();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        // Sends the current range and kind so TimeSearchActivity can show the current selection.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is checked, not the request code, so any successful result that returns
        // to this activity is read as a range.
        if (resultCode == Activity.RESULT_OK) {
            // A range newly picked in TimeSearchActivity becomes the new origin, so the offset
            // restarts at 0; a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) decent = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Custom ranges keep the right arrow enabled even at offset 0, because a custom step
            // moves from the current range.
            topRightBtn.setEnabled(decent != 0 || timeType == 5);
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            loadAmounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachAmountIntentEvent event) {
        // The new instance gets the same range, kind and offset, which it reads because "start" is
        // present, plus this screen's chain and group settings.
        startActivity(new Intent(this, CoachSaleAmountActivity.class)
                .putExtra("id", event.getBean().getCoachId())
                .putExtra("name", event.getBean().getCoachName())
                .putExtra("start", startDate)
                .putExtra("end", endDate)
                .putExtra("type", timeType)
                .putExtra("decent", decent)
                .putExtra("isChain", isChain)
                .putExtra("shopIds", shopIds)
                .putExtra("groupId", groupId));
    }

    @OnClick(R.id.amount)
    public void onViewClicked() {
        // The detail list gets targetId as "coachId" (-1 for the department) and only the explicit
        // start and end, since it needs no kind or offset when "start" is given.
        startActivity(new Intent(this, CoachAmountDetailActivity.class)
                .putExtra("start", startDate)
                .putExtra("end", endDate)
                .putExtra("coachId", targetId)
                .putExtra("isChain", isChain)
                .putExtra("shopIds", shopIds)
                .putExtra("groupId", groupId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_sale_amount;
    }
}
