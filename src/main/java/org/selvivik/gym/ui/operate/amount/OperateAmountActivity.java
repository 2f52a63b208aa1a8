/*
 * Shows sales totals for one period, split by payment method and by business section, and lets the
 * user step between periods. initViews starts on the day for offset 0 and calls startRefreshing,
 * which posts the spinner and onRefresh onto the SwipeRefreshLayout. onRefresh sends startDate and
 * endDate through OperateApi.getSaleBillList and writes the five returned sections into the bound
 * views. The arrow buttons, the filter screen's result and pull-to-refresh all change or reuse the
 * shared startDate, endDate, periodType and periodOffset before reloading, and each section row
 * opens its detail screen with those same four values.
 */
package org.selvivik.gym.ui.operate.amount;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.OperationBill;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.coach.amount.CoachSaleAmountActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.customer.amount.CustomerSaleAmountActivity;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.RLScrollView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implementing OnRefreshListener lets the pull gesture call onRefresh directly once initViews
 * registers this activity with the swipe layout.
 */
public class OperateAmountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbarView)
    LinearLayout toolbarView;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.topBtnView)
    LinearLayout topBtnView;
    @BindView(R.id.scroll)
    RLScrollView scroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.moneyLabel)
    TextView moneyLabel;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.moneyBar)
    RoundCornerProgressBar moneyBar;
    @BindView(R.id.bankLabel)
    TextView bankLabel;
    @BindView(R.id.bankTv)
    TextView bankTv;
    @BindView(R.id.bankBar)
    RoundCornerProgressBar bankBar;
    @BindView(R.id.wechatLabel)
    TextView wechatLabel;
    @BindView(R.id.wechatTv)
    TextView wechatTv;
    @BindView(R.id.wechatBar)
    RoundCornerProgressBar wechatBar;
    @BindView(R.id.aliLabel)
    TextView aliLabel;
    @BindView(R.id.aliTv)
    TextView aliTv;
    @BindView(R.id.aliBar)
    RoundCornerProgressBar aliBar;
    @BindView(R.id.amountBtn)
    LinearLayout amountBtn;
    @BindView(R.id.buAmount)
    TextView buAmount;
    @BindView(R.id.turnAmount)
    TextView turnAmount;
    @BindView(R.id.turnBuAmount)
    TextView turnBuAmount;
    @BindView(R.id.coAmount)
    TextView coAmount;
    @BindView(R.id.coQiXian)
    TextView coQiXian;
    @BindView(R.id.coCount)
    TextView coCount;
    @BindView(R.id.coTime)
    TextView coTime;
    @BindView(R.id.turnBtn)
    LinearLayout turnBtn;
    @BindView(R.id.coBtn)
    LinearLayout coBtn;
    @BindView(R.id.cuAmount)
    TextView cuAmount;
    @BindView(R.id.cuGoods )
    TextView cuGoods ;
    @BindView(R.id.cuRing)
    TextView cuRing;
    @BindView(R.id.cuBtn)
    LinearLayout cuBtn;
    @BindView(R.id.cardAmount)
    TextView cardAmount;
    @BindView(R.id.cardRechargeAmount)
    TextView cardRechargeAmount;
    @BindView(R.id.cardConsumeAmount)
    TextView cardConsumeAmount;
    @BindView(R.id.cardBtn)
    LinearLayout cardBtn;
    @BindView(R.id.dingAmount)
    TextView dingAmount;
    @BindView(R.id.dingAdAmount)
    TextView dingAdAmount;
    @BindView(R.id.dingCoAmount)
    TextView dingCoAmount;
    @BindView(R.id.dingBtn)
    LinearLayout dingBtn;
    @BindView(R.id.adAmount)
    TextView adAmount;
    @BindView(R.id.adBanka)
    TextView adBanka;
    @BindView(R.id.adXuka)
    TextView adXuka;
    @BindView(R.id.adTongDian)
    TextView adTongDian;
    @BindView(R.id.adBtn)
    LinearLayout adBtn;
    @BindView(R.id.yaAmount)
    TextView yaAmount;
    @BindView(R.id.yaGetAmount)
    TextView yaGetAmount;
    @BindView(R.id.yaGiveAmount)
    TextView yaGiveAmount;
    @BindView(R.id.yaBtn)
    LinearLayout yaBtn;
    /**
     * Bounds of the shown period. Both are sent to the server and passed to the filter and every
     * detail screen. For periods other than the day type, labels take the first ten characters of
     * each, so both strings must be at least that long.
     */
    private String startDate, endDate;

    /**
     * Built in initVariables with the yyyy-MM-dd pattern; initViews and every period change depend
     * on it already existing.
     */
    private DateUtils dateFormatter;
    /**
     * periodType picks the DateUtils helpers that build the range: 0 uses the day helper, 1 to 4
     * the week, month, quarter and year helpers, and 5 is a custom range. For types 0 to 4,
     * periodOffset counts steps from offset 0, so two left clicks on type 2 give offset -2 and the
     * month helpers are called with -2.
     */
    private int periodType = 0, periodOffset = 0;

    @Override
    public void initVariables() {
        // The translucent status bar draws content under the status bar, which is why initViews
        // pads the toolbar and top view by its height.
        StatusBarUtils.setTranslucentStatus(this);
        dateFormatter = new DateUtils("yyyy-MM-dd");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("金额");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The filter screen receives the current range and type so it can open on them; its answer
        // arrives in onActivityResult under request code 1.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", periodType);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a cancelled filter leaves the period and figures
        // unchanged.
        if (resultCode == RESULT_OK) {
            // A newly picked period resets the offset, so the arrows step from it; a period handed
            // back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != periodType) periodOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            periodType = data.getIntExtra("type", 0);
            // A custom range can always be shifted forward, so the right arrow is enabled for type
            // 5 even at offset 0; other types enable it only when behind the offset-0 period.
            topRightBtn.setEnabled(periodOffset != 0 || periodType == 5);
            // Day periods get a relative label from the formatter; every other type shows both
            // ends cut to ten characters and joined by a separator character.
            if (periodType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            startRefreshing();
        }
    }

    @Override
    public void initViews() {
        // The status bar height is added to both views so their content sits below the translucent
        // status bar instead of under it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        toolbarView.setPadding(0, statusBarHeight, 0, 0);
        topView.setPadding(0, topView.getPaddingTop() + statusBarHeight, 0, 0);
        // mutate gives this background its own drawable state, so changing its alpha does not
        // alter other views that share the same drawable resource.
        toolbarView.getBackground().mutate().setAlpha(0);
        // Measuring with zero specs (UNSPECIFIED) yields the top view's natural height before
        // layout; the value is captured once for the scroll listener.
        topView.measure(0, 0);
        final int topHeight = topView.getMeasuredHeight();
        // the toolbar background fades in as the content scrolls past the top view
        scroll.setOnScrollListener(new RLScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // maxHeight is how far the content can scroll. Taking the smaller of it and
                // topHeight lets short content still reach full opacity. Example: topHeight 300,
                // maxHeight 1000, t 150 gives alpha 0.5 and a background alpha of 127; at t 300 or
                // more it is clamped to 1, giving 255.
                final int maxHeight = scroll.getChildAt(0).getHeight() - scroll.getBottom();
                float alpha = (float) t / Math.min(topHeight, maxHeight);
                alpha = alpha > 1 ? 1 : alpha;
                toolbarView.getBackground().mutate().setAlpha((int) (255 * alpha));
                toolbarView.invalidate();
            }
        });
        // The screen opens at offset 0, the latest period, so there is nothing later to step to.
        topRightBtn.setEnabled(false);
        swipe.setOnRefreshListener(this);
        // Day type and offset 0 at start, so both ends are the same day.
        startDate = endDate = dateFormatter.getDayOffset(periodOffset);
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        // Going through startRefreshing rather than onRefresh shows the spinner for the first
        // load.
        startRefreshing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_sale_amount;
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onTimeClicked(View v) {
        // For types 0 to 4 the offset accumulates, and each range is rebuilt from it. For type 5
        // it is pinned to -1 or 1, because startDate and endDate are overwritten on every click,
        // so each click moves the current range by one length instead of compounding.
        switch (v.getId()) {
            case R.id.topLeftBtn:
                periodOffset--;
                if (periodType == 5) {
                    periodOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                periodOffset++;
                if (periodType == 5) {
                    periodOffset = 1;
                }
                break;
        }
        switch (periodType) {
            case 0:
                startDate = dateFormatter.getDayOffset(periodOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(periodOffset);
                endDate = dateFormatter.getWeekEndOffset(periodOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(periodOffset);
                endDate = dateFormatter.getMonthEndOffset(periodOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(periodOffset);
                endDate = dateFormatter.getQuarterEndOffset(periodOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(periodOffset);
                endDate = dateFormatter.getYearEndOffset(periodOffset);
                break;
            case 5:
                // a custom range is shifted by its own length
                int size = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, size * periodOffset);
                endDate = dateFormatter.addDays(endDate, size * periodOffset);
                break;
        }
        // For types 0 to 4, offset 0 is the latest period, so disabling the right arrow there
        // stops stepping past it. For type 5 the offset is always -1 or 1 after a click, so the
        // arrow stays enabled.
        if (periodOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        // Same labelling rule as in onActivityResult: relative day label for type 0, a
        // ten-character start and end pair otherwise.
        if (periodType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @OnClick({R.id.amountBtn, R.id.amount, R.id.turnBtn, R.id.coBtn, R.id.cuBtn, R.id.cardBtn, R.id.dingBtn,
            R.id.adBtn, R.id.yaBtn})
    public void onViewClicked(View view) {
        // Every target screen gets the same period state: start, end, type and the offset under
        // the key "decent". Tapping the total amount text or its row opens the same detail screen.
        switch (view.getId()) {
            case R.id.amount:
            case R.id.amountBtn:
                startActivity(new Intent(this, OperateAmountDetailActivity.class).putExtra("start", startDate).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.dingBtn:
                startActivity(new Intent(this, OperateDingActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.yaBtn:
                startActivity(new Intent(this, OperateYaActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.coBtn:
                startActivity(new Intent(this, CoachSaleAmountActivity.class).putExtra("start", startDate).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.adBtn:
                startActivity(new Intent(this, SaleAmountActivity.class).putExtra("start", startDate).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.cardBtn:
                startActivity(new Intent(this, OperateCardActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.cuBtn:
                startActivity(new Intent(this, CustomerSaleAmountActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
            case R.id.turnBtn:
                startActivity(new Intent(this, OperateTurnActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", periodType).putExtra("decent", periodOffset));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The request uses the period values current at call time; the callback only writes views
        // and never changes the period.
        OperateApi.getSaleBillList(this, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                // optJSONObject returns null when a key is missing or is not an object. Without
                // data nothing is updated, and any missing section is skipped below, so its views
                // keep earlier figures.
                JSONObject data = res.optJSONObject("data");
                if (data != null) {
                    JSONObject bill = data.optJSONObject("bill");
                    JSONObject coach = data.optJSONObject("coach");
                    JSONObject deposit = data.optJSONObject("deposit");
                    JSONObject mortgage = data.optJSONObject("mortgage");
                    JSONObject recharge = data.optJSONObject("recharge");
                    // All five sections are parsed before any view is touched, so an IOException
                    // from any one of them leaves every view as it was. The exception is only
                    // printed.
                    try {
                        OperationBill billObject = bill == null ? null : JsonMapper.getMapper().readValue(bill.toString(), OperationBill.class);
                        OperationBill coachObject = coach == null ? null : JsonMapper.getMapper().readValue(coach.toString(), OperationBill.class);
                        OperationBill depositObject = deposit == null ? null : JsonMapper.getMapper().readValue(deposit.toString(), OperationBill.class);
                        OperationBill mortgageObject = mortgage == null ? null : JsonMapper.getMapper().readValue(mortgage.toString(), OperationBill.class);
                        OperationBill rechargeObject = recharge == null ? null : JsonMapper.getMapper().readValue(recharge.toString(), OperationBill.class);
                        if(billObject!=null){
                            amount.setText(String.format("%.2f",billObject.getSaleAmount()));
                            moneyTv.setText(String.format("%.2f",billObject.getCashMoney()));
                            bankTv.setText(String.format("%.2f",billObject.getBankCardMoney()));
                            wechatTv.setText(String.format("%.2f",billObject.getWeiXinMoney()));
                            aliTv.setText(String.format("%.2f", billObject.getAliMoney()));
                            // Each payment method's share of the sale amount, as a percent for the
                            // progress bars. Example: sale 200 and cash 50 give 25. A zero sale
                            // amount gives 0 for every bar instead of dividing by zero.
                            float m = billObject.getSaleAmount() == 0 ? 0 : (float) (billObject.getCashMoney() / billObject.getSaleAmount() * 100);
                            float b = billObject.getSaleAmount() == 0 ? 0 : (float) (billObject.getBankCardMoney() / billObject.getSaleAmount() * 100);
                            float w = billObject.getSaleAmount() == 0 ? 0 : (float) (billObject.getWeiXinMoney() / billObject.getSaleAmount() * 100);
                            float a = billObject.getSaleAmount() == 0 ? 0 : (float) (billObject.getAliMoney() / billObject.getSaleAmount() * 100);
                            // The bars are first set to their final values; animateProgress then
                            // restarts each one from 0 and grows it to that value.
                            moneyBar.setProgress(m);
                            bankBar.setProgress(b);
                            wechatBar.setProgress(w);
                            aliBar.setProgress(a);
                            animateProgress(moneyBar, m);
                            animateProgress(bankBar, b);
                            animateProgress(wechatBar, w);
                            animateProgress(aliBar, a);
                            // Every figure is formatted to two decimals with String.format, which
                            // uses the device's default locale, so the decimal separator follows
                            // that locale.
                            adAmount.setText(String.format("%.2f",billObject.getAdviserMoney()));
                            adBanka.setText(String.format("%.2f",billObject.getNewCardMoney()));
                            adXuka.setText(String.format("%.2f",billObject.getReNewalCardMoney()));
                            adTongDian.setText(String.format("%.2f",billObject.getCommonCardMoney()));
                            cuAmount.setText(String.format("%.2f",billObject.getServiceMoney()));
                            cuGoods.setText(String.format("%.2f",billObject.getGoodsMoney()));
                            cuRing.setText(String.format("%.2f",billObject.getBraceletMoney()));
                            turnBuAmount.setText(String.format("%.2f",billObject.getCardMoney()));
                            turnAmount.setText(String.format("%.2f",billObject.getChangeCardMoney()));
                            buAmount.setText(String.format("%.2f",billObject.getAddCardMoney()));
                        }
                        // Coach, deposit, mortgage and recharge figures come from separate
                        // sections, each guarded on its own, so one missing section does not block
                        // the others.
                        if(coachObject!=null){
                            coAmount.setText(String.format("%.2f",coachObject.getCoachAmount()));
                            coQiXian.setText(String.format("%.2f",coachObject.getTermCourseMoney()));
                            coCount.setText(String.format("%.2f",coachObject.getTimeCourseMoney()));
                            coTime.setText(String.format("%.2f",coachObject.getTimingCourseMoney()));
                        }
                        if(depositObject!=null){
                            dingAmount.setText(String.format("%.2f",depositObject.getDepositAmount()));
                            dingAdAmount.setText(String.format("%.2f",depositObject.getAdviserDepositMoney()));
                            dingCoAmount.setText(String.format("%.2f",depositObject.getCoachDepositMoney()));
                        }
                        if(mortgageObject!=null){
                            yaAmount.setText(String.format("%.2f",mortgageObject.getMortgageAmount()));
                            yaGetAmount.setText(String.format("%.2f",mortgageObject.getReceiveDeposit()));
                            yaGiveAmount.setText(String.format("%.2f",mortgageObject.getBackDeposit()));
                        }
                        if(rechargeObject!=null){
                            cardAmount.setText(String.format("%.2f",rechargeObject.getRechargeMoney()));
                            cardRechargeAmount.setText(String.format("%.2f",rechargeObject.getChargeAmount()));
                            cardConsumeAmount.setText(String.format("%.2f",rechargeObject.getResumeAmount()));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // The label already shows the new period: its figures read 0, as for a period whose
                // sections are all empty, instead of the last period's.
                try {
                    // Calling onSuccess directly runs the same parse-and-display path with empty
                    // sections, so error and success share one way of filling the views.
                    onSuccess(new JSONObject("{\"data\":{\"bill\":{},\"coach\":{},\"deposit\":{},\"mortgage\":{},\"recharge\":{}}}"));
                } catch (JSONException ignored) {
                }
            }
        });
    }

    protected void stopRefreshing() {
        // Posting to the view's message queue runs the change on the UI thread after any pending
        // layout, matching the queue startRefreshing uses.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        });
    }

    public void startRefreshing() {
        // Used by initViews, the arrows and the filter result. The pull gesture shows its own
        // spinner and calls onRefresh without going through this.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void animateProgress(final RoundCornerProgressBar bar, float p) {
        // Animates the bar from 0 to p, a percent computed in onSuccess, over 2000 ms. Each call
        // creates and starts a new animator for the bar.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, p);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                bar.setProgress(progress);
            }
        });
        animator.setDuration(2000);
        animator.start();
    }
}
