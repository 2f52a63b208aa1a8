/*
 * Shows a sales total split into goods sales and bracelet rental for one date range, either for a
 * whole department (id -1) or for one operator, with two or three tab fragments below. The range
 * comes from the intent or defaults to one day. The arrow buttons move it through the period type
 * and offset decent, and a range picked in TimeSearchActivity replaces it. Every change ends in
 * loadData, which fills the header, animates the two share bars and posts a CustomerAmountEvent
 * with the parsed amounts. The activity stays registered on EventBus from initVariables until
 * onDestroy, so a CustomerAmountIntentEvent can open the same screen for one operator; tapping the
 * total opens CustomerAmountDetailActivity for the current range.
 */
package org.selvivik.gym.ui.customer.amount;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.CustomerAmount;
import org.selvivik.gym.event.CustomerAmountEvent;
import org.selvivik.gym.event.CustomerAmountIntentEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.StatusBarUtils;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the goods sales and bracelet rental amounts for a time range.
 */

public class CustomerSaleAmountActivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.goodsBar)
    RoundCornerProgressBar goodsBar;
    @BindView(R.id.goodsLabel)
    TextView goodsLabel;
    @BindView(R.id.goodsTv)
    TextView goodsTv;
    @BindView(R.id.ringLabel)
    TextView ringLabel;
    @BindView(R.id.ringBar)
    RoundCornerProgressBar ringBar;
    @BindView(R.id.ringTv)
    TextView ringTv;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.topBtnView)
    LinearLayout topBtnView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Period kind of the range: 0 for a single day, 1 to 4 for the week, month, quarter and year
     * helpers used in onClick, and 5 for a custom range that is shifted by its own length.
     */
    private int type = 0;
    /**
     * Offset the arrow buttons apply to the period given by type; 0 keeps the forward arrow
     * disabled, except when onActivityResult sets up a custom range.
     */
    private int decent = 0;
    private String startDate;
    private String endDate;
    private DateUtils dateFormat;
    /**
     * -1 selects the department view, with a fixed title, green theme and a third staff tab; any
     * other value is an operator id, and the name extra becomes the title.
     */
    private int id;
    private boolean isChain = false;
    private String shopIds;

    @Override
    public void initVariables() {
        StatusBarUtils.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy, so events reach onDataSynEvent for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        id = getIntent().getIntExtra("id", -1);
        startDate = getIntent().getStringExtra("start");
        // end, type and decent are taken only together with start; without it, initViews builds a
        // one-day range at offset 0.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            decent = getIntent().getIntExtra("decent", 0);
        }

        isChain = getIntent().getBooleanExtra("isChain", false);

        // shopIds stays null unless isChain is set, and it is forwarded as is to the requests and
        // to the screens opened from here.
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }

    }

    @Override
    public void initMenu() {

        if (id == -1) {
            setToolbarTitle("部门业绩");
        } else {
            setToolbarTitle(getIntent().getStringExtra("name"));
        }

        setMenuOneIcon(R.drawable.filter_icon);

        setNavigationIcon(R.drawable.return_back);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_sale_amount;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with CalligraphyContextWrapper so its font handling applies
        // to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The department view (id -1) gets a green header with white text and bars, while an operator
     * view gets a blue header with yellow text and bars. Each view has its own tab accent color,
     * and both give the bars the same translucent background.
     */
    private void applyThemeColors() {
        if (id == -1) {
            topView.setBackgroundResource(R.drawable.green_top_bg);
            amount.setTextColor(Color.WHITE);
            goodsBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            goodsBar.setProgressColor(Color.WHITE);
            goodsLabel.setTextColor(Color.WHITE);
            goodsTv.setTextColor(Color.WHITE);
            ringBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            ringBar.setProgressColor(Color.WHITE);
            ringLabel.setTextColor(Color.WHITE);
            ringTv.setTextColor(Color.WHITE);
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#30bac0"));
            tabLayout.setTabTextColors(Color.parseColor("#323232"), Color.parseColor("#30bac0"));
        } else {
            topView.setBackgroundResource(R.drawable.blue_top_bg);
            amount.setTextColor(Color.parseColor("#fecd2f"));
            goodsBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            goodsBar.setProgressColor(Color.parseColor("#fecd2f"));
            goodsLabel.setTextColor(Color.parseColor("#fecd2f"));
            goodsTv.setTextColor(Color.parseColor("#fecd2f"));
            ringBar.setProgressBackgroundColor(Color.parseColor("#1Affffff"));
            ringBar.setProgressColor(Color.parseColor("#fecd2f"));
            ringLabel.setTextColor(Color.parseColor("#fecd2f"));
            ringTv.setTextColor(Color.parseColor("#fecd2f"));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#0050cd"));
            tabLayout.setTabTextColors(Color.parseColor("#323232"), Color.parseColor("#0050cd"));

        }
    }

    @Override
    public void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The status bar is made translucent in initVariables, so the header is padded down by the
        // bar's height to keep its content out from under it.
        topView.setPadding(0, statusBarHeight, 0, topView.getPaddingBottom());
        applyThemeColors();
        // Every fragment gets the same arguments Bundle holding id.
        Bundle args = new Bundle();
        args.putInt("id", id);

        List<Fragment> fragments = new ArrayList<>();
        CustomerGoodsAmountFragment goodsAmountFragment = new CustomerGoodsAmountFragment();
        goodsAmountFragment.setArguments(args);
        fragments.add(goodsAmountFragment);
        CustomerBraceletAmountFragment braceletAmountFragment = new CustomerBraceletAmountFragment();
        braceletAmountFragment.setArguments(args);
        fragments.add(braceletAmountFragment);
        // Fragments and titles are added in the same order, with the third pair only when id is
        // -1, so each tab title matches its page.
        if (id == -1) {
            CustomerStaffAmountFragment customerStaffAmountFragment = new CustomerStaffAmountFragment();
            customerStaffAmountFragment.setArguments(args);
            fragments.add(customerStaffAmountFragment);

        }

        List<String> titles = new ArrayList<>();
        titles.add("商品销售");
        titles.add("手环租赁");
        if (id == -1) {
            titles.add("人员业绩");
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        // With at most three pages, a limit of 3 keeps every page's fragment retained while the
        // user switches tabs.
        pager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(pager);

        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(decent);
            endDate = startDate;
        }

        // Day ranges show a relative label for the start date; other types show the first ten
        // characters (yyyy-MM-dd) of each end, joined by the separator.
        if (type == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        // decent 0 is the current period, so the forward arrow is off until the user has moved
        // back.
        if (decent == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        loadData();

    }

    private void resetAmountViews() {
        amount.setText("0");
        goodsTv.setText("0");
        ringTv.setText("0");
        goodsBar.setProgress(0f);
        ringBar.setProgress(0f);
    }

    private void loadData() {

        CusServiceApi.getDealBill(this, startDate, endDate, id, isChain, shopIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Views are zeroed before parsing, so a missing data object or a parse failure
                // leaves zeros instead of the previous range's amounts.
                resetAmountViews();
                JSONObject data = response.optJSONObject("data");
                if (data != null) {


                    try {
                        CustomerAmount amountBean = JsonMapper.getMapper().readValue(data.toString(), CustomerAmount.class);


                        // The parsed amounts are posted with id as a CustomerAmountEvent before
                        // the header is filled, whether or not a sale part exists.
                        if (amountBean != null) {
                            //用户销售金额EventBus 传递到Fragment中
                            EventBus.getDefault().post(new CustomerAmountEvent(id, amountBean));

                            CustomerAmount.SaleBean saleBean = amountBean.getSale();
                            if (saleBean != null) {
                                // Example: goods 30 and bracelet 10 give a total of 40.00, a goods
                                // bar at 75 and a ring bar at 25 percent; a zero total sets both
                                // bars to 0 instead of dividing by zero.
                                float totalAmount = saleBean.getBraceletAmount() + saleBean.getGoodsSaleAmount();
                                amount.setText(String.format("%.2f", totalAmount));
                                ringTv.setText(String.format("%.2f", saleBean.getBraceletAmount()));
                                goodsTv.setText(String.format("%.2f", saleBean.getGoodsSaleAmount()));
                                goodsBar.setProgress(totalAmount == 0 ? 0 : saleBean.getGoodsSaleAmount() / totalAmount * 100);
                                ringBar.setProgress(totalAmount == 0 ? 0 : saleBean.getBraceletAmount() / totalAmount * 100);

                                // Each animation restarts its bar from 0 and climbs to the
                                // percentage just set over 2000 ms, so the bars are seen rising
                                // from empty.
                                animateProgress(goodsBar, totalAmount == 0 ? 0 : saleBean.getGoodsSaleAmount() / totalAmount * 100);
                                animateProgress(ringBar, totalAmount == 0 ? 0 : saleBean.getBraceletAmount() / totalAmount * 100);
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the zeroed header and posts no event.
                resetAmountViews();
            }
        });
    }

    private void animateProgress(final RoundCornerProgressBar progress, float target) {

        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                progress.setProgress(animatedValue);
            }
        });
        animator.setDuration(2000);
        animator.start();
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        // Left moves decent one step back and right one step forward. For a custom range (type 5),
        // decent is forced to -1 or 1, because each click shifts from the current start and end
        // instead of from a fixed period.
        switch (view.getId()) {
            case R.id.topLeftBtn:
                decent--;
                if (type == 5) {
                    decent = -1;
                }
                break;
            case R.id.topRightBtn:
                decent++;
                if (type == 5) {
                    decent = 1;
                }
                break;
        }

        // Types 0 to 4 recompute both ends from decent as a total offset, so repeated clicks
        // accumulate in decent; for example, decent -2 with type 2 asks the month helpers for
        // offset -2.
        switch (type) {
            case 0:
                startDate = dateFormat.getDayOffset(decent);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormat.getWeekStartOffset(decent);
                endDate = dateFormat.getWeekEndOffset(decent);
                break;
            case 2:
                startDate = dateFormat.getMonthStartOffset(decent);
                endDate = dateFormat.getMonthEndOffset(decent);
                break;
            case 3:
                startDate = dateFormat.getQuarterStartOffset(decent);
                endDate = dateFormat.getQuarterEndOffset(decent);
                break;
            case 4:
                startDate = dateFormat.getYearStartOffset(decent);
                endDate = dateFormat.getYearEndOffset(decent);
                break;
            case 5:

                // Custom ranges move by their own length: if daysBetweenAtLeastOne reports 7 for
                // the current ends, a left click moves both start and end back 7 days and a right
                // click moves them forward 7.
                int days = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, days * decent);
                endDate = dateFormat.addDays(endDate, days * decent);
                break;
        }


        // After a custom-range click decent is -1 or 1, so the forward arrow stays enabled.
        if (decent == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (type == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        loadData();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The current range and type are handed to TimeSearchActivity so it opens on them; the
        // chosen range comes back in onActivityResult.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new range picked in TimeSearchActivity becomes the new base, so the arrow offset
            // restarts at 0; a range handed back unchanged keeps it. Nothing changes unless the
            // result is RESULT_OK.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) decent = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // The forward arrow stays available for custom ranges even at decent 0; other types
            // allow it only when the offset is away from the current period.
            topRightBtn.setEnabled(decent != 0 || type == 5);

            if (type == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CustomerAmountIntentEvent event) {
        // Opens this same screen for one operator, whose id is not -1, so it gets the operator
        // theme and two tabs. Range, type, decent and the chain settings are carried over so it
        // starts on the same period.
        startActivity(new Intent(this, CustomerSaleAmountActivity.class)
                .putExtra("id", event.getBean().getOperatorId())
                .putExtra("name", event.getBean().getOperatorName())
                .putExtra("start", startDate)
                .putExtra("end", endDate)
                .putExtra("type", type)
                .putExtra("decent", decent)
                .putExtra("isChain", isChain)
                .putExtra("shopIds", shopIds));

    }

    @OnClick(R.id.amount)
    public void onViewClicked() {
        // type and decent are not passed; because start is set, the detail screen uses this range
        // as is, and its curServiceId is this screen's id, which is -1 for the department.
        startActivity(new Intent(this, CustomerAmountDetailActivity.class)
                .putExtra("start", startDate)
                .putExtra("end", endDate)
                .putExtra("curServiceId", id)
                .putExtra("isChain", isChain)
                .putExtra("shopIds", shopIds)
        );
    }
}
