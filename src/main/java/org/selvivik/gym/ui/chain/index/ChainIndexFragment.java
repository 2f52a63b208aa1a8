/*
 * Drives the chain home dashboard. initView offsets the top bar by the status bar height, shows
 * the refresh spinner and starts two separate requests. The first saves merchant details into
 * AppPreferences. The second loads the shop list, and its callback then requests the dashboard
 * figures whatever the outcome. loadChainIndex parses the response into ChainIndex and fills the
 * counts, the pay-type bars and the order-type totals. The spinner is cleared when that request
 * finishes or fails. Taps open report, search, function and web screens, and pull-to-refresh
 * repeats the shop list and dashboard loads but not the merchant details.
 */
package org.selvivik.gym.ui.chain.index;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.entity.AvatorItem;
import org.selvivik.gym.entity.ChainIndex;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.ui.chain.popup.AccountSwitchPopup;
import org.selvivik.gym.ui.chain.report.ChainGroupShopActivity;
import org.selvivik.gym.ui.chain.report.ChainPieReportActivity;
import org.selvivik.gym.ui.chain.search.ChainSearchMainActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class ChainIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.funcBtn)
    ImageView funcBtn;
    @BindView(R.id.homeSearch)
    TextView homeSearch;
    @BindView(R.id.turnBtn)
    ImageView turnBtn;
    @BindView(R.id.homeBar)
    LinearLayout homeBar;
    @BindView(R.id.icDiamonds)
    ImageView icDiamonds;
    @BindView(R.id.amountBtn)
    LinearLayout amountBtn;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.turnCardBtn)
    LinearLayout turnCardBtn;
    @BindView(R.id.turnCardTv)
    TextView turnCardTv;
    @BindView(R.id.cardBtn)
    LinearLayout cardBtn;
    @BindView(R.id.cardTv)
    TextView cardTv;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.xjBar)
    RoundCornerProgressBar xjBar;
    @BindView(R.id.xjTv)
    TextView xjTv;
    @BindView(R.id.bankBar)
    RoundCornerProgressBar bankBar;
    @BindView(R.id.bankTv)
    TextView bankTv;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.aliBar)
    RoundCornerProgressBar aliBar;
    @BindView(R.id.aliTv)
    TextView aliTv;
    @BindView(R.id.weBar)
    RoundCornerProgressBar weBar;
    @BindView(R.id.weTv)
    TextView weTv;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.adviserAddBar)
    MyCircleBar adviserAddBar;
    @BindView(R.id.adviserAddTv)
    TextView adviserAddTv;
    @BindView(R.id.coachBar)
    MyCircleBar coachBar;
    @BindView(R.id.coachTv)
    TextView coachTv;
    @BindView(R.id.customerBar)
    MyCircleBar customerBar;
    @BindView(R.id.customerTv)
    TextView customerTv;
    @BindView(R.id.addClientBtn)
    LinearLayout addClientBtn;
    @BindView(R.id.addClientTv)
    TextView addClientTv;
    @BindView(R.id.addMemberBtn)
    LinearLayout addMemberBtn;
    @BindView(R.id.addMemberTv)
    TextView addMemberTv;
    @BindView(R.id.addStudentBtn)
    LinearLayout addStudentBtn;
    @BindView(R.id.addStudentTv)
    TextView addStudentTv;
    @BindView(R.id.signBtn)
    LinearLayout signBtn;
    @BindView(R.id.signTv)
    TextView signTv;
    @BindView(R.id.dingBtn)
    LinearLayout dingBtn;
    @BindView(R.id.dingTv)
    TextView dingTv;
    @BindView(R.id.yaBtn)
    LinearLayout yaBtn;
    @BindView(R.id.yaTv)
    TextView yaTv;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.homeContent)
    LinearLayout homeContent;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;
    /**
     * Shop list from the last successful parse. It stays null until one arrives, and it keeps its
     * old value when a response has no "data" array.
     */
    private List<Shop> shops;
    /**
     * One entry per shop, for the account switch popup. It is rebuilt on each successful shop list
     * parse and is null before the first one.
     */
    private List<AvatorItem> avatorItems;

    /**
     * The factory takes no arguments, and the fragment reads no bundle.
     */
    public static ChainIndexFragment newInstance() {
        return new ChainIndexFragment();
    }

    //控件初始化
    @Override
    public void initView(View view) {
        int h = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        // The top bar gets a top margin equal to the status bar height so it sits below it. The
        // cast assumes homeBar's layout params are LinearLayout params.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) homeBar.getLayoutParams();
        lp.setMargins(0,h,0,0);
        homeBar.setLayoutParams(lp);
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // Posted through the view so the spinner is switched on after initView returns, on the UI
        // thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        // The dashboard figures are requested only from inside loadShopList's callback, so
        // they always load after the shop list.
        loadShopList();
        // Runs in parallel with loadShopList. Neither request waits for the other, and this one
        // never touches the spinner.
        loadMerchantInfo();
    }



    private void loadMerchantInfo(){
        MerchantApi.getMerchantShop(getContext(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                JSONObject jsonObject=res.optJSONObject("data");
                if (jsonObject!=null){
                    // optString and optInt return an empty string or 0 for missing keys, so those
                    // defaults are saved rather than skipped.
                    AppPreferences.saveMerchantPhone(getBaseActivity(),jsonObject.optString("merchantPhone"));
                    AppPreferences.saveMerchantChain(getBaseActivity(),jsonObject.optInt("merchantChain"));
                    AppPreferences.saveMerchantId(getBaseActivity(),jsonObject.optInt("merchantId"));
                    AppPreferences.saveMerchantLogo(getBaseActivity(),jsonObject.optString("merchantLogo"));
                    AppPreferences.saveMerchantName(getBaseActivity(),jsonObject.optString("merchantName"));
                }
            }

            // Failures are ignored, and values saved earlier stay in the preferences.
            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void loadShopList() {
        ChainApi.getChainShopList(getContext(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                JSONArray jsonArray = res.optJSONArray("data");
                // With no "data" array, shops and avatorItems keep their earlier values, and the
                // dashboard is still requested so the spinner can stop.
                if (jsonArray == null) {
                    loadChainIndex();
                    return;
                }
                try {
                    shops = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Shop>>() {
                    });
                    // A fresh list replaces the old one, so shops removed on the server drop out
                    // of the popup.
                    avatorItems = new ArrayList<>();
                    for (int i = 0; i < shops.size(); i++) {
                        Shop shop = shops.get(i);
                        // An empty shop logo is replaced by "--". The id, name and the constant 1
                        // are passed to AvatorItem as given.
                        avatorItems.add(new AvatorItem(StringUtils.isEmpty(shop.getShopLogo())?"--":shop.getShopLogo(), shop.getShopId(), shop.getShopName(), 1));
                    }
                    // Runs only after the shop list has been parsed. A parse failure still
                    // requests the dashboard from the catch block.
                    loadChainIndex();
                } catch (IOException e) {
                    e.printStackTrace();
                    loadChainIndex();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed shop request still loads the dashboard, so the spinner started in
                // initView gets cleared.
                loadChainIndex();
            }
        });
    }

    private void loadChainIndex() {
        ChainApi.getNewIndex(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                // The spinner is hidden through a post on the view. onError also clears it, so a
                // failed request stops the spinner too.
                super.onFinish();
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject res) {
                JSONObject jsonObject = res.optJSONObject("data");
                if (jsonObject != null) {
                    ChainIndex chainIndex;
                    try {
                        chainIndex = JsonMapper.getMapper().readValue(jsonObject.toString(), ChainIndex.class);
                        if (chainIndex != null) {
                            float cardAmount = 0f;
                            ChainIndex.ModelBean model = chainIndex.getModel();
                            // When model is null, the sign, client, member and student views keep
                            // their previous text.
                            if (model != null) {
                                signTv.setText(String.valueOf(model.getSignCount()));
                                addClientTv.setText(String.valueOf(model.getGatherCount()));
                                addMemberTv.setText(String.valueOf(model.getMemberCount()));
                                addStudentTv.setText(String.valueOf(model.getStudentCount()));
                                // cardAmount starts as the negated consume amount, and type 5
                                // sales are added to it later. A consume amount of 200 and a type
                                // 5 sale of 500 therefore show 300 in cardTv. Without a model it
                                // starts at 0.
                                cardAmount = 0 - model.getConsumeAmount();
                            }
                            // sale amounts per pay type, shown as shares of the total
                            List<ChainIndex.PayTypeBean> payType = chainIndex.getPayType();
                            if (payType != null) {
                                Iterator<ChainIndex.PayTypeBean> iterator = payType.iterator();
                                // payTotal sums every pay type, including codes outside the switch such
                                // as 1. The four bars can then add up to less than 100. For
                                // example, cash 300, bank 100 and code 1 at 100 give a total of
                                // 500 and a cash bar of 60.
                                float payTotal = 0f, cashAmount = 0f, bankAmount = 0f, alipayAmount = 0f, wechatAmount = 0f;
                                while (iterator.hasNext()) {
                                    // If one pay type appears twice, the later entry replaces its
                                    // text and share, while both entries count toward payTotal.
                                    ChainIndex.PayTypeBean next = iterator.next();
                                    payTotal+= next.getSaleAmount();
                                    // A pay type missing from the list keeps its old text, but its
                                    // bar drops to 0 because its amount stays 0f.
                                    switch (next.getPayType()) {
                                        case 0:
                                            xjTv.setText(String.valueOf(next.getSaleAmount()));
                                            cashAmount = next.getSaleAmount();
                                            break;
                                        case 2:
                                            bankTv.setText(String.valueOf(next.getSaleAmount()));
                                            bankAmount = next.getSaleAmount();
                                            break;
                                        case 3:
                                            aliTv.setText(String.valueOf(next.getSaleAmount()));
                                            alipayAmount = next.getSaleAmount();
                                            break;
                                        case 4:
                                            weTv.setText(String.valueOf(next.getSaleAmount()));
                                            wechatAmount = next.getSaleAmount();
                                            break;
                                    }

                                }
                                // Pay-type bars take a percentage from 0 to 100. The payTotal == 0
                                // check avoids float 0/0 turning into NaN, for example with an
                                // empty list.
                                xjBar.setProgress(payTotal == 0 ? 0 : cashAmount / payTotal * 100);
                                bankBar.setProgress(payTotal == 0 ? 0 : bankAmount / payTotal * 100);
                                aliBar.setProgress(payTotal == 0 ? 0 : alipayAmount / payTotal * 100);
                                weBar.setProgress(payTotal == 0 ? 0 : wechatAmount / payTotal * 100);
                                xjBar.refreshProgress();
                                bankBar.refreshProgress();
                                aliBar.refreshProgress();
                                weBar.refreshProgress();
                                // amountTv shows the full payTotal, which includes pay types that
                                // have no bar.
                                amountTv.setText(String.valueOf(payTotal));

                            }
                            // sale amounts summed per order type
                            List<ChainIndex.TypeBean> type = chainIndex.getType();
                            if (type != null) {
                                Iterator<ChainIndex.TypeBean> typeIterator = type.iterator();
                                // The totals start from zero for each response, so nothing carries
                                // over from an earlier refresh.
                                float adviserAmount = 0f, turnCardAmount = 0f, coachAmount = 0f, customerAmount = 0f;
                                while (typeIterator.hasNext()) {
                                    ChainIndex.TypeBean next = typeIterator.next();
                                    // Order types 0 to 2 go to the adviser total, 6 to coach, and
                                    // 7 and 9 to customer. Types 3 and 4 go to the turn card total and
                                    // 5 to the card total. Types 8 and 10 show only the last
                                    // entry's amount, not a sum. Other codes are dropped.
                                    switch (next.getType()) {
                                        case 8:
                                            dingTv.setText(String.valueOf(next.getSaleAmount()));
                                            break;
                                        case 3:
                                        case 4:
                                            turnCardAmount+= next.getSaleAmount();
                                            break;
                                        case 10:
                                            yaTv.setText(String.valueOf(next.getSaleAmount()));
                                            break;
                                        case 0:
                                        case 1:
                                        case 2:
                                            adviserAmount+= next.getSaleAmount();
                                            break;
                                        case 5:
                                            cardAmount+= next.getSaleAmount();
                                            break;
                                        case 6:
                                            coachAmount+= next.getSaleAmount();
                                            break;
                                        case 7:
                                        case 9:
                                            customerAmount+= next.getSaleAmount();
                                            break;
                                    }
                                }
                                // Types 8 and 10 set their own text inside the loop. These five
                                // totals are written once after it, so an empty list shows "0.0"
                                // for the turn card and the three bar totals, and the negated
                                // consume amount for cards.
                                turnCardTv.setText(String.valueOf(turnCardAmount));
                                cardTv.setText(String.valueOf(cardAmount));
                                adviserAddTv.setText(String.valueOf(adviserAmount));
                                coachTv.setText(String.valueOf(coachAmount));
                                customerTv.setText(String.valueOf(customerAmount));
                                // Circle bars take a fraction from 0 to 1 of adviser, coach and
                                // customer sales only; turn card and card totals are left out of
                                // v. Adviser 200, coach 100 and customer 100 give v 400 and
                                // progress 0.5, 0.25 and 0.25. The v == 0 check avoids NaN.
                                float v = adviserAmount + coachAmount + customerAmount;
                                adviserAddBar.setmBarProgress(v == 0 ? 0 : adviserAmount/v);
                                coachBar.setmBarProgress(v == 0 ? 0 : coachAmount/v);
                                customerBar.setmBarProgress(v == 0 ? 0 : customerAmount/v);
                            }
                        }
                    } catch (IOException e) {
                        // A parse failure is only logged, and all views keep their earlier values.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed dashboard request clears the spinner with the same post that onFinish
                // uses.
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
    public void initData() {
    }


    @OnClick({R.id.funcBtn, R.id.homeSearch, R.id.turnBtn, R.id.icDiamonds, R.id.amountBtn,
            R.id.turnCardBtn, R.id.cardBtn, R.id.adviserAddBar, R.id.coachBar,
            R.id.customerBar, R.id.addClientBtn, R.id.addMemberBtn, R.id.addStudentBtn
            , R.id.signBtn, R.id.dingBtn, R.id.yaBtn})
    public void onViewClicked(View view) {
        // Report screens get fixed codes: ChainGroupShopActivity receives a "type" extra and
        // ChainPieReportActivity receives a "userType" extra. amountBtn opens the pie report with
        // no userType at all.
        switch (view.getId()) {
            case R.id.funcBtn:
                startActivity(new Intent(getBaseActivity(), FunctionActivity.class)
                        .putExtra("isChain", true));
                break;
            case R.id.homeSearch:
                startActivity(new Intent(getBaseActivity(), ChainSearchMainActivity.class));
                break;
            case R.id.turnBtn:
                // The popup gets avatorItems exactly as the last shop list parse left them and is
                // anchored on the top bar.
                AccountSwitchPopup.getInstance(getBaseActivity(), avatorItems).showPopup(homeBar);
                break;
            case R.id.icDiamonds:
                // Opens the in-app web screen at the product URL, passed under the "URL" extra.
                startActivity(new Intent(getContext(), WebDetailsActivity.class)
                        .putExtra("URL", WebUrls.PRODUCT_URL));
                break;
            case R.id.amountBtn:
                startActivity(new Intent(getBaseActivity(), ChainPieReportActivity.class));
                break;
            case R.id.turnCardBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",0));
                break;
            case R.id.cardBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",3));
                break;
            case R.id.adviserAddBar:
                startActivity(new Intent(getBaseActivity(),ChainPieReportActivity.class).putExtra("userType",2));
                break;
            case R.id.coachBar:
                startActivity(new Intent(getBaseActivity(),ChainPieReportActivity.class).putExtra("userType",3));
                break;
            case R.id.customerBar:
                startActivity(new Intent(getBaseActivity(),ChainPieReportActivity.class).putExtra("userType",1));
                break;
            case R.id.addClientBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",5));
                break;
            case R.id.addMemberBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",6));
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",7));
                break;
            case R.id.signBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",4));
                break;
            case R.id.dingBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",1));
                break;
            case R.id.yaBtn:
                startActivity(new Intent(getBaseActivity(),ChainGroupShopActivity.class).putExtra("type",2));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // loadShopList calls loadChainIndex again from its callback, so each pull requests the
        // dashboard twice. The spinner is cleared by whichever dashboard request finishes first.
        loadChainIndex();
        loadShopList();
    }

    @Override
    public int getLayoutId() {
        // The @BindView fields above must all exist in this layout for binding to succeed.
        return R.layout.fragment_chain_index;
    }
}
