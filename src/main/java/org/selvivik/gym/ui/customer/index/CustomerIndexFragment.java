/*
 * Runs the customer-service home screen: it fetches summary figures from the server and fills
 * amount labels and two share bars, and it opens report and tool screens on tap. initView offsets
 * the top bar below the status bar, wires pull-to-refresh, shows the shop name, and starts the
 * first load straight away through onRefresh. loadCustomerIndex calls CusServiceApi.getNewIndex.
 * On success it maps the "data" object to CustomerIndex and writes the figures into the views.
 * Finishing and errors both stop the refresh spinner. Taps on the bound views go to onViewClicked,
 * which starts the matching activity or shows the jump popup.
 */
package org.selvivik.gym.ui.customer.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.IOException;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.entity.CustomerIndex;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.customer.amount.CustomerSaleAmountActivity;
import org.selvivik.gym.ui.customer.report.CustomerCardActivity;
import org.selvivik.gym.ui.customer.report.CustomerDingActivity;
import org.selvivik.gym.ui.customer.report.CustomerGiftActivity;
import org.selvivik.gym.ui.customer.report.CustomerLeaveActivity;
import org.selvivik.gym.ui.customer.report.CustomerNewMemberActivity;
import org.selvivik.gym.ui.customer.report.CustomerNewStudentActivity;
import org.selvivik.gym.ui.customer.report.CustomerWarnActivity;
import org.selvivik.gym.ui.customer.report.CustomerYaActivity;
import org.selvivik.gym.ui.customer.stock.BataiStockActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.operate.jump.JumpPopup;
import org.selvivik.gym.ui.operate.search.OperateSearchActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class CustomerIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * ButterKnife injects each of these fields by view id from fragment_customer_index when the
     * view is bound. They are only usable between binding and unbinding.
     */
    @BindView(R.id.homeBar)
    LinearLayout homeBar;
    @BindView(R.id.amountBtn)
    LinearLayout amountBtn;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.goosBar)
    RoundCornerProgressBar goosBar;
    @BindView(R.id.goosTv)
    TextView goosTv;
    @BindView(R.id.ringBar)
    RoundCornerProgressBar ringBar;
    @BindView(R.id.ringTv)
    TextView ringTv;
    @BindView(R.id.yaBtn)
    LinearLayout yaBtn;
    @BindView(R.id.yaTv)
    TextView yaTv;
    @BindView(R.id.dingBtn)
    LinearLayout dingBtn;
    @BindView(R.id.dingTv)
    TextView dingTv;
    @BindView(R.id.cardReBtn)
    LinearLayout cardReBtn;
    @BindView(R.id.cardReTv)
    TextView cardReTv;
    @BindView(R.id.cardCuBtn)
    LinearLayout cardCuBtn;
    @BindView(R.id.cardCuTv)
    TextView cardCuTv;
    @BindView(R.id.signBtn)
    LinearLayout signBtn;
    @BindView(R.id.signTv)
    TextView signTv;
    @BindView(R.id.turnBtn)
    ImageView turnBtn;
    @BindView(R.id.adminAmountTv)
    TextView adminAmountTv;
    @BindView(R.id.icDiamonds)
    ImageView icDiamonds;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.addStudentBtn)
    LinearLayout addStudentBtn;
    @BindView(R.id.addStudentTv)
    TextView addStudentTv;
    @BindView(R.id.addMemberBtn)
    LinearLayout addMemberBtn;
    @BindView(R.id.addMemberTv)
    TextView addMemberTv;
    @BindView(R.id.homeSearch)
    TextView homeSearch;
    @BindView(R.id.giftBtn)
    LinearLayout giftBtn;
    @BindView(R.id.warningBtn)
    LinearLayout warningBtn;
    @BindView(R.id.leaveBtn)
    LinearLayout leaveBtn;
    @BindView(R.id.stockBtn)
    LinearLayout stockBtn;
    @BindView(R.id.homeContent)
    LinearLayout homeContent;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;

    /**
     * Takes no arguments, so the fragment needs no Bundle.
     */
    public static CustomerIndexFragment newInstance() {
        return new CustomerIndexFragment();
    }

    /**
     * Left empty: all loading starts from initView through onRefresh.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        /**
         * 获取手机的状态栏的高度,并设置为顶部栏的上边距
         * */
        int statusbarheight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        // The cast requires homeBar's parent to be a LinearLayout. Any other parent gives a
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homeBar.getLayoutParams();
        params.setMargins(0, statusbarheight, 0, 0);
        homeBar.setLayoutParams(params);

        // Pulling down calls onRefresh, which reloads the data.
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);

        shopNameTv.setText(AppPreferences.getShopName(getBaseActivity()));
        // The turn button is shown only to a dept-6 user (an operator in the 客服 view).
        if (AppPreferences.getDeptType(getContext()) == 6) {
            turnBtn.setVisibility(View.VISIBLE);
        } else {
            turnBtn.setVisibility(View.GONE);
        }
        // The spinner is started through post so that it runs after the layout is attached. It is
        // turned on only for this first load, and a pull starts it by itself.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        // Starts the first fetch at once, without waiting for a pull.
        onRefresh();
    }

    private void loadCustomerIndex() {
        // Every response path stops the spinner, onFinish and onError, so it never stays spinning
        // after a request.
        CusServiceApi.getNewIndex(getContext(), new ApiClient.Callback() {

            @Override
            public void onFinish() {
                super.onFinish();
                // Posted to the view so the spinner change runs on the UI thread.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A missing or non-object "data" gives null, and the views keep their old values.
                JSONObject jsonData = response.optJSONObject("data");
                if (null != jsonData) {
                    try {
                        // If the mapping fails, the IOException is only printed and the screen
                        // keeps its previous figures.
                        CustomerIndex data = JsonMapper.getMapper().readValue(jsonData.toString(), CustomerIndex.class);

                        if (null != data) {
                            // The admin total is goods plus bracelet, e.g. 300.0 + 100.0 = 400.0,
                            // shown as "400.0" since String.valueOf is applied to a float.
                            float total = data.getGoodsAmount() + data.getBraceletAmount();
                            adminAmountTv.setText(String.valueOf(total));
                            goosTv.setText(String.valueOf(data.getGoodsAmount()));
                            ringTv.setText(String.valueOf(data.getBraceletAmount()));
                            yaTv.setText(String.valueOf(data.getMortgageAmount()));
                            dingTv.setText(String.valueOf(data.getDepositAmount()));
                            cardReTv.setText(String.valueOf(data.getRechargeAmount()));
                            cardCuTv.setText(String.valueOf(data.getConsumeAmount()));
                            signTv.setText(String.valueOf(data.getSignCount()));
                            addMemberTv.setText(String.valueOf(data.getNewMember()));
                            addStudentTv.setText(String.valueOf(data.getNewStudent()));

                            // Each bar shows that part's share of the total in percent: with goods
                            // 300 and bracelet 100, goods gets 75 and ring 25. The total == 0
                            // check avoids 0/0, which is NaN for floats.
                            goosBar.setProgress(total == 0 ? 0 : data.getGoodsAmount() / total * 100);
                            ringBar.setProgress(total == 0 ? 0 : data.getBraceletAmount() / total * 100);
                            // The bars are redrawn after both values are set.
                            goosBar.refreshProgress();
                            ringBar.refreshProgress();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable throwable) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_index;
    }

    @Override
    public void onRefresh() {
        loadCustomerIndex();
    }

    /**
     * The list includes R.id.funcBtn, which has no field here. Any bound view not matched by the
     * switch does nothing.
     */
    @OnClick({R.id.amountBtn, R.id.yaBtn, R.id.dingBtn, R.id.cardReBtn, R.id.cardCuBtn, R.id.addStudentBtn, R.id.addMemberBtn, R.id.giftBtn, R.id.warningBtn, R.id.leaveBtn, R.id.stockBtn, R.id.turnBtn, R.id.signBtn, R.id.homeSearch, R.id.icDiamonds, R.id.funcBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getBaseActivity(), CustomerSaleAmountActivity.class));
                break;
            case R.id.yaBtn:
                startActivity(new Intent(getBaseActivity(), CustomerYaActivity.class));
                break;
            case R.id.dingBtn:
                startActivity(new Intent(getBaseActivity(), CustomerDingActivity.class));
                break;
            case R.id.cardReBtn:
                // cardType tells CustomerCardActivity which list to show: 0 for the recharge
                // button here, 1 for the consume button below.
                startActivity(new Intent(getBaseActivity(), CustomerCardActivity.class).putExtra("cardType", 0));
                break;
            case R.id.cardCuBtn:
                startActivity(new Intent(getBaseActivity(), CustomerCardActivity.class).putExtra("cardType", 1));
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getBaseActivity(), CustomerNewStudentActivity.class));
                break;
            case R.id.addMemberBtn:
                startActivity(new Intent(getBaseActivity(), CustomerNewMemberActivity.class));
                break;
            case R.id.giftBtn:
                startActivity(new Intent(getBaseActivity(), CustomerGiftActivity.class));
                break;
            case R.id.warningBtn:
                startActivity(new Intent(getBaseActivity(), CustomerWarnActivity.class));
                break;
            case R.id.leaveBtn:
                startActivity(new Intent(getBaseActivity(), CustomerLeaveActivity.class));
                break;
            case R.id.stockBtn:
                startActivity(new Intent(getBaseActivity(), BataiStockActivity.class));
                break;

            case R.id.turnBtn:
                // The popup is shown anchored to the top bar.
                JumpPopup.getInstance(getBaseActivity()).showWithDim(homeBar);
                break;
            case R.id.signBtn:
                startActivity(new Intent(getBaseActivity(), CoachSignActivity.class));
                break;
            case R.id.icDiamonds:
                // The page to load is passed under the "URL" extra, using WebUrls.PRODUCT_URL.
                startActivity(new Intent(getContext(), WebDetailsActivity.class).putExtra("URL", WebUrls.PRODUCT_URL));
                break;
            case R.id.homeSearch:
                startActivity(new Intent(getBaseActivity(), OperateSearchActivity.class));
                break;
            case R.id.funcBtn://快捷方式
                startActivity(new Intent(getContext(), FunctionActivity.class));
                break;
        }
    }
}
