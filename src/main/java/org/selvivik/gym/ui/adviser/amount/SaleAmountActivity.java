/*
 * Shows sales totals over a date range, split into three sale types with progress bars, above
 * tabbed fragments for channel and card-type analysis. When targetId is -1 it is the overall view,
 * with green colours, a fixed title and a third ranking tab; otherwise it is one adviser's view,
 * titled from the name extra and drawn on a blue bar. The range comes from intent extras or
 * defaults to one day. The arrow buttons shift it by one period of dateType, and the filter menu
 * replaces it through TimeSearchActivity; each change updates the top label and calls loadAmount.
 * From initVariables until onDestroy the activity listens on EventBus and opens a copy of itself
 * for the adviser in an AdviserAmountIntentEvent.
 */
package org.selvivik.gym.ui.adviser.amount;

import android.animation.ValueAnimator;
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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.entity.AdviserAmount;
import org.selvivik.gym.event.AdviserAmountEvent;
import org.selvivik.gym.event.AdviserAmountIntentEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.StatusBarUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SaleAmountActivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.bankaBar)
    RoundCornerProgressBar bankaBar;
    @BindView(R.id.bankaLabel)
    TextView bankaLabel;
    @BindView(R.id.bankaTv)
    TextView bankaTv;
    @BindView(R.id.levelBar)
    RoundCornerProgressBar levelBar;
    @BindView(R.id.levelLabel)
    TextView levelLabel;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.tongDianBar)
    RoundCornerProgressBar tongDianBar;
    @BindView(R.id.tongDianLabel)
    TextView tongDianLabel;
    @BindView(R.id.tongDianTv)
    TextView tongDianTv;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * -1 means the overall view; any other value is sent to getDealBill as the adviser and passed
     * on as adviserId to AmountDetailActivity.
     */
    private int targetId;
    private DateUtils dateFormat;
    private String startTime;
    private String endTime;
    /**
     * Selects how onClick turns dateOffset into a range: 0 uses getDayOffset, 1 to 4 the week,
     * month, quarter and year offset pairs, and 5 shifts the existing custom range by its own
     * length. Only 0 shows a relative label.
     */
    private int dateType = 0;
    /**
     * How many periods the range is shifted; topRightBtn is disabled exactly when it is 0. For
     * dateType 5 each click sets it to -1 or 1, the direction of that click.
     */
    private int dateOffset = 0;
    private boolean isChain = false;
    /**
     * Read only when isChain is true; otherwise it stays null but is still passed to the API and
     * to the screens opened from here.
     */
    private String shopIds;
    private int groupId;

    @Override
    public void initVariables() {
        StatusBarUtils.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives events for the
        // whole life of this activity.
        EventBus.getDefault().register(this);
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        targetId = getIntent().getIntExtra("id", -1);
        startTime = getIntent().getStringExtra("start");
        // end, type and decent are taken only with a start extra; without one, the range is built
        // in initViews from dateOffset 0.
        if (!StringUtils.isEmpty(startTime)) {
            endTime = getIntent().getStringExtra("end");
            dateType = getIntent().getIntExtra("type", 0);
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain)
            shopIds = getIntent().getStringExtra("shopIds");
        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    public void initMenu() {
        if (targetId == -1) {
            setToolbarTitle("部门业绩");
        } else {
            setToolbarTitle(getIntent().getStringExtra("name"));
        }
        setMenuOneIcon(R.drawable.filter_icon);
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_amount;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Chooses between two colour schemes by targetId: white on a green top bar for -1, otherwise
     * one accent colour on a blue bar, with the tab indicator and selected tab text matching each
     * scheme.
     */
    private void updateColors() {
        if (targetId == -1) {
            topView.setBackgroundResource(R.drawable.green_top_bg);
            amount.setTextColor(Color.WHITE);
            // #1Affffff is ARGB, white at alpha 0x1A (26 of 255, about 10%), used as the faint
            // track behind each bar in both schemes.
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

            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#30bac0"));
            tabLayout.setTabTextColors(Color.parseColor("#323232"), Color.parseColor("#30bac0"));
        } else {
            topView.setBackgroundResource(R.drawable.blue_top_bg);
            amount.setTextColor(Color.parseColor("#fecd2f"));
            bankaBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            bankaBar.setProgressColor(Color.parseColor("#fecd2f"));
            bankaLabel.setTextColor(Color.parseColor("#fecd2f"));
            bankaTv.setTextColor(Color.parseColor("#fecd2f"));

            levelBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            levelBar.setProgressColor(Color.parseColor("#fecd2f"));
            levelLabel.setTextColor(Color.parseColor("#fecd2f"));
            levelTv.setTextColor(Color.parseColor("#fecd2f"));

            tongDianBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            tongDianBar.setProgressColor(Color.parseColor("#fecd2f"));
            tongDianLabel.setTextColor(Color.parseColor("#fecd2f"));
            tongDianTv.setTextColor(Color.parseColor("#fecd2f"));

            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#0050cd"));
            tabLayout.setTabTextColors(Color.parseColor("#323232"), Color.parseColor("#0050cd"));
        }
    }

    @Override
    public void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The top bar is padded by the status bar height, keeping its bottom padding, so its
        // content sits below the translucent status bar set in initVariables.
        topView.setPadding(0, statusBarHeight, 0, topView.getPaddingBottom());
        updateColors();
        // One Bundle with id and groupId is shared as arguments by every fragment; the dates are
        // not in it.
        Bundle b = new Bundle();
        b.putInt("id", targetId);
        b.putInt("groupId", groupId);
        List<Fragment> fragments = new ArrayList<>();
        AmountChannelFragment fragment = new AmountChannelFragment();
        fragment.setArguments(b);
        fragments.add(fragment);
        AmountCategoryFragment categoryFragment = new AmountCategoryFragment();
        categoryFragment.setArguments(b);
        fragments.add(categoryFragment);
        // Fragments and tab titles are matched by position, so both lists add the ranking entry
        // under the same condition: 3 pages for targetId -1, otherwise 2.
        if (targetId == -1) {
            AmountRankingFragment rankingFragment = new AmountRankingFragment();
            rankingFragment.setArguments(b);
            fragments.add(rankingFragment);
        }
        List<String> tabs = new ArrayList<>();
        tabs.add("渠道分析");
        tabs.add("卡种分析");
        if (targetId == -1) {
            tabs.add("人员业绩");
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        pager.setAdapter(tabPagerAdapter);
        // A limit of 3 exceeds the largest page count, so no page is destroyed when switching
        // tabs.
        pager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(pager);
        if (StringUtils.isEmpty(startTime)) {
            startTime = dateFormat.getDayOffset(dateOffset);
            endTime = startTime;
        }
        // dateType 0 shows a relative label for the start; other types show the yyyy-MM-dd part of
        // both ends joined by 至.
        if (dateType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
        // The forward button is off at offset 0; a negative decent extra from the intent leaves it
        // on.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        loadAmount();
    }

    /**
     * Called before each response is applied, so a sale type absent from the new data shows 0
     * instead of the previous range's value; onError uses it to clear the screen.
     */
    private void resetAmounts() {
        amount.setText("0");
        bankaTv.setText("0");
        levelTv.setText("0");
        tongDianTv.setText("0");
        bankaBar.setProgress(0f);
        levelBar.setProgress(0);
        tongDianBar.setProgress(0);
    }

    @OnClick(R.id.amount)
    public void onViewClicked() {
        // Passes the current range and filters but not type or decent; targetId goes as adviserId,
        // so the overall view asks for -1.
        startActivity(new Intent(this, AmountDetailActivity.class)
                .putExtra("start", startTime)
                .putExtra("end", endTime)
                .putExtra("adviserId", targetId)
                .putExtra("isChain", isChain)
                .putExtra("groupId", groupId)
                .putExtra("shopIds", shopIds)
        );
    }

    private void loadAmount() {
        // showLoading runs in onStart and hideLoading in onFinish; onSuccess and onError both
        // start from resetAmounts.
        AdviserApi.getDealBill(this, groupId, startTime, endTime, targetId, isChain, shopIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                resetAmounts();
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        AdviserAmount bean = JsonMapper.getMapper().readValue(data.toString(), AdviserAmount.class);
                        if (bean != null) {
                            // Posted only after parsing succeeds and before the views are filled,
                            // carrying targetId with the bean.
                            EventBus.getDefault().post(new AdviserAmountEvent(targetId, bean));
                            // String.format without a Locale uses the device default, so the
                            // decimal separator follows the device settings.
                            amount.setText(String.format("%.2f", bean.getTotalAmount()));
                            float bankaAmount = 0f;
                            float levelAmount = 0f;
                            float tongDianAmount = 0f;
                            // Types 0, 1 and 2 each fill their own text and bar amount; any other
                            // value is skipped, and a repeated type overwrites the earlier one.
                            for (AdviserAmount.SaleTypeBean saleTypeBean : bean.getSaleType()) {
                                switch (saleTypeBean.getSaleType()) {
                                    case 0://办卡
                                        bankaAmount = saleTypeBean.getSaleAmount();
                                        bankaTv.setText(String.format("%.2f", saleTypeBean.getSaleAmount()));
                                        break;
                                    case 1://升级
                                        levelAmount = saleTypeBean.getSaleAmount();
                                        levelTv.setText(String.format("%.2f", saleTypeBean.getSaleAmount()));
                                        break;
                                    case 2://通店
                                        tongDianAmount = saleTypeBean.getSaleAmount();
                                        tongDianTv.setText(String.format("%.2f", saleTypeBean.getSaleAmount()));
                                        break;
                                }
                            }
                            // With a total of 0 the bars keep the 0 from resetAmounts, since float
                            // division would give NaN or Infinity. Example: total 200 and type 0
                            // at 50 puts bankaBar at 50 / 200 * 100 = 25.
                            if (bean.getTotalAmount() != 0) {
                            bankaBar.setProgress(bankaAmount / bean.getTotalAmount() * 100f);
                            levelBar.setProgress(levelAmount / bean.getTotalAmount() * 100f);
                            tongDianBar.setProgress(tongDianAmount / bean.getTotalAmount() * 100f);
                            // setProgress above already shows the final value; each animation then
                            // runs the bar from 0 up to that same value.
                            animateProgress(bankaBar, bankaAmount / bean.getTotalAmount() * 100);
                            animateProgress(levelBar, levelAmount / bean.getTotalAmount() * 100);
                            animateProgress(tongDianBar, tongDianAmount / bean.getTotalAmount() * 100);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                resetAmounts();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Animates progressBar from 0 to amount over 2000 ms, setting the progress on every frame;
     * amount is a percentage as computed in loadAmount.
     */
    private void animateProgress(RoundCornerProgressBar progressBar, float amount) {
        ValueAnimator anim = ValueAnimator.ofFloat(0, amount);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progressBar.setProgress(((float) valueAnimator.getAnimatedValue()));
            }
        });
        anim.setDuration(2000);
        anim.start();
    }


    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftBtn:
                // For dateType 5 the offset is forced to -1 or 1 because case 5 shifts the current
                // start and end by one range length, not from a fixed base.
                dateOffset--;
                if (dateType == 5) {
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (dateType == 5) {
                    dateOffset = 1;
                }
                break;
        }
        switch (dateType) {
            case 0:
                // Cases 0 to 4 recompute both ends from dateOffset alone, so the previous start
                // and end do not matter.
                startTime = dateFormat.getDayOffset(dateOffset);
                endTime = startTime;
                break;
            case 1: {
                startTime = dateFormat.getWeekStartOffset(dateOffset);
                endTime = dateFormat.getWeekEndOffset(dateOffset);
            }
            break;
            case 2: {
                startTime = dateFormat.getMonthStartOffset(dateOffset);
                endTime = dateFormat.getMonthEndOffset(dateOffset);
            }
            break;
            case 3: {
                startTime = dateFormat.getQuarterStartOffset(dateOffset);
                endTime = dateFormat.getQuarterEndOffset(dateOffset);
            }
            break;
            case 4: {
                startTime = dateFormat.getYearStartOffset(dateOffset);
                endTime = dateFormat.getYearEndOffset(dateOffset);
            }
            break;
            case 5: {
                //自定义时间段，按区间长度前后平移
                int diff = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateFormat.addDays(startTime, diff * (dateOffset));
                endTime = dateFormat.addDays(endTime, diff * (dateOffset));
            }
            break;
        }
        // After a type-5 click dateOffset is -1 or 1, so the forward button is always enabled for
        // custom ranges.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (dateType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
        loadAmount();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // TimeSearchActivity gets the current range and type; its answer comes back through
        // onActivityResult.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("type", dateType);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is accepted regardless of requestCode; a new range starts at offset 0, a
        // range handed back unchanged keeps its offset.
        if (resultCode == RESULT_OK) {
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != dateType) dateOffset = 0;
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            dateType = data.getIntExtra("type", 0);
            // A custom range (type 5) keeps the forward button enabled even at offset 0, since it
            // shifts relative to itself.
            topRightBtn.setEnabled(dateOffset != 0 || dateType == 5);
            if (dateType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startTime));
            } else {
                dateFormat.setPattern("yyyy-MM-dd HH:mm:ss");
                // The label cuts yyyy-MM-dd from each returned string, so the picker has to return
                // at least that many characters in the same date-time format.
                topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
            }
            loadAmount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables; without it the bus would keep a reference
        // to this activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AdviserAmountIntentEvent event) {
        startActivity(new Intent(this, SaleAmountActivity.class)
                .putExtra("id", event.getBean().getAdviserId())
                .putExtra("name", event.getBean().getAdviserName())
                .putExtra("start", startTime)
                .putExtra("end", endTime)
                .putExtra("type", dateType)
                .putExtra("decent", dateOffset)
                .putExtra("isChain", isChain)
                .putExtra("shopIds", shopIds)
                .putExtra("groupId", groupId)
        );
    }
}
