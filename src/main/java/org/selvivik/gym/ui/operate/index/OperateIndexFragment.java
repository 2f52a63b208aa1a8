/*
 * Shows the operations dashboard: the sales amount, three adviser and three coach progress rings,
 * and counters for sign-ins, new members, new students, reservations, leave, gifts and exceptions.
 * initView offsets the header, shows the refresh spinner, loads the dashboard through onRefresh
 * and caches shop details through loadShopInfo. Pull-to-refresh reloads only the dashboard data.
 * The swipe layout's spinner is the state the two paths share: initView turns it on, and the API
 * callback turns it off on finish or error. Each tappable view opens a detail or report activity,
 * some with extras that switch the same screen to another mode.
 */
package org.selvivik.gym.ui.operate.index;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.entity.OperateIndex;
import org.selvivik.gym.ui.adviser.client.NewClientAcvitiy;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.adviser.member.NearVenueActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.coach.report.CoachClassReportActivity;
import org.selvivik.gym.ui.coach.report.CoachRoomActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.operate.amount.OperateAmountActivity;
import org.selvivik.gym.ui.operate.jump.JumpPopup;
import org.selvivik.gym.ui.operate.report.OperateNewMemberActivity;
import org.selvivik.gym.ui.operate.report.OperateNewStudentActivity;
import org.selvivik.gym.ui.operate.report.OperateReserveAdActivity;
import org.selvivik.gym.ui.operate.report.OperateReserveCoActivity;
import org.selvivik.gym.ui.operate.report.OperateWarnActivity;
import org.selvivik.gym.ui.operate.report.gift.OperateGiftActivity;
import org.selvivik.gym.ui.operate.report.leave.OperateLeaveActivity;
import org.selvivik.gym.ui.operate.search.OperateSearchActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class OperateIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views injected by ButterKnife using the ids in the annotations. Each ring group has a Tv
     * showing the finished count, a SumTv showing " / target", and a MyCircleBar that takes
     * finished divided by target.
     */
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.turnBtn)
    ImageView turnBtn;
    @BindView(R.id.funcBtn)
    ImageView funcBtn;
    @BindView(R.id.homeBar)
    LinearLayout homeBar;
    @BindView(R.id.icDiamonds)
    ImageView icDiamonds;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.amountLabel)
    TextView amountLabel;
    @BindView(R.id.amountBtn)
    RelativeLayout amountBtn;
    @BindView(R.id.adClientAddTv)
    TextView adClientAddTv;
    @BindView(R.id.adClientAddSumTv)
    TextView adClientAddSumTv;
    @BindView(R.id.adClientAddBar)
    MyCircleBar adClientAddBar;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.adClientMaintainTv)
    TextView adClientMaintainTv;
    @BindView(R.id.adClientMaintainSumTv)
    TextView adClientMaintainSumTv;
    @BindView(R.id.adClientMaintainBar)
    MyCircleBar adClientMaintainBar;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.adMemberMaintainTv)
    TextView adMemberMaintainTv;
    @BindView(R.id.adMemberMaintainSumTv)
    TextView adMemberMaintainSumTv;
    @BindView(R.id.adMemberMaintainBar)
    MyCircleBar adMemberMaintainBar;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.coClientAddTv)
    TextView coClientAddTv;
    @BindView(R.id.coClientAddSumTv)
    TextView coClientAddSumTv;
    @BindView(R.id.coClientAddBar)
    MyCircleBar coClientAddBar;
    @BindView(R.id.guideline6)
    Guideline guideline6;
    @BindView(R.id.coClientMaintainTv)
    TextView coClientMaintainTv;
    @BindView(R.id.coClientMaintainSumTv)
    TextView coClientMaintainSumTv;
    @BindView(R.id.coClientMaintainBar)
    MyCircleBar coClientMaintainBar;
    @BindView(R.id.coMemberMaintainTv)
    TextView coMemberMaintainTv;
    @BindView(R.id.coMemberMaintainSumTv)
    TextView coMemberMaintainSumTv;
    @BindView(R.id.coMemberMaintainBar)
    MyCircleBar coMemberMaintainBar;
    @BindView(R.id.homeSearch)
    TextView homeSearch;
    @BindView(R.id.homeContent)
    LinearLayout homeContent;
    @BindView(R.id.signTv)
    TextView signTv;
    @BindView(R.id.signBtn)
    LinearLayout signBtn;
    @BindView(R.id.addMemberTv)
    TextView addMemberTv;
    @BindView(R.id.addMemberBtn)
    LinearLayout addMemberBtn;
    @BindView(R.id.addStudentTv)
    TextView addStudentTv;
    @BindView(R.id.addStudentBtn)
    LinearLayout addStudentBtn;
    @BindView(R.id.reserveCourseTv)
    TextView reserveCourseTv;
    @BindView(R.id.reserveCourseBtn)
    LinearLayout reserveCourseBtn;
    @BindView(R.id.reserveExamTv)
    TextView reserveExamTv;
    @BindView(R.id.reserveExamBtn)
    LinearLayout reserveExamBtn;
    @BindView(R.id.leaveTv)
    TextView leaveTv;
    @BindView(R.id.leaveBtn)
    LinearLayout leaveBtn;
    @BindView(R.id.giftTv)
    TextView giftTv;
    @BindView(R.id.giftBtn)
    LinearLayout giftBtn;
    @BindView(R.id.warnBtn)
    LinearLayout warnBtn;
    @BindView(R.id.warnTv)
    TextView warnTv;
    @BindView(R.id.adReserveTv)
    TextView adReserveTv;
    @BindView(R.id.adReserveBtn)
    LinearLayout adReserveBtn;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;

    /**
     * Factory with no arguments; the fragment reads nothing from a Bundle.
     */
    public static OperateIndexFragment newInstance() {
        return new OperateIndexFragment();
    }

    /**
     * Left empty; all loading starts from initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Sets the header's top margin to the status bar height, so with a 24 px status bar,
        // homeBar starts 24 px down.
        int sH = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        LinearLayout.LayoutParams lm = (LinearLayout.LayoutParams) homeBar.getLayoutParams();
        lm.setMargins(0, sH, 0, 0);
        homeBar.setLayoutParams(lm);
        // Shows the shop name cached from an earlier session; loadShopInfo saves a new name but
        // does not update this view.
        shopNameTv.setText(AppPreferences.getShopName(getContext()));
        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // Posting delays the call until the view has been attached and laid out, so that the
        // spinner appears.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        // setRefreshing(true) does not call the refresh listener, so the first load is started
        // here directly.
        onRefresh();
        loadShopInfo();
    }

    /**
     * Fetches the dashboard, maps the "data" object onto OperateIndex and writes every field into
     * its view; the spinner is cleared in onFinish or onError.
     */
    private void loadIndexData() {
        OperateApi.getNewOperationIndex(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared through post so that the change runs on the view's UI thread after the
                // current work.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject data) {
                // Without a "data" object, nothing is parsed and every view keeps its previous
                // value.
                JSONObject result = data.optJSONObject("data");
                if (result != null)
                    try {
                        // A parse failure is only printed, and the views keep their earlier
                        // values.
                        OperateIndex index = JsonMapper.getMapper().readValue(result.toString(), OperateIndex.class);
                        if (index != null) {
                            amountLabel.setText(index.getSaleAmount() + "");
                            // typeId 0, 1 and 2 select the new-client, client-maintenance and
                            // member-maintenance rings; other ids are skipped, and if an id
                            // repeats, the last entry wins.
                            for (OperateIndex.AdviserListBean adviserListBean : index.getAdviserList()) {
                                switch (adviserListBean.getTypeId()) {
                                    case 0:
                                        adClientAddTv.setText(adviserListBean.getFinishNum() + "");
                                        adClientAddSumTv.setText(" / " + adviserListBean.getWorkNum());
                                        // The cast comes before the division so the fraction
                                        // survives; for example 3 / 4 gives 0.75, where integer
                                        // division would give 0. A workNum of 0 counts as 1.
                                        adClientAddBar.setmBarProgress((float) adviserListBean.getFinishNum() / Math.max(1, adviserListBean.getWorkNum()));
                                        break;
                                    case 1:
                                        adClientMaintainTv.setText(adviserListBean.getFinishNum() + "");
                                        adClientMaintainSumTv.setText("/ " + adviserListBean.getWorkNum());
                                        // Same calculation as the new-client ring; with a target
                                        // of 0 the bar gets finished / 1, so 2 finished shows
                                        // progress 2.0.
                                        adClientMaintainBar.setmBarProgress((float) adviserListBean.getFinishNum() / Math.max(1, adviserListBean.getWorkNum()));
                                        break;
                                    case 2:
                                        adMemberMaintainTv.setText(adviserListBean.getFinishNum() + "");
                                        adMemberMaintainSumTv.setText(" / " + adviserListBean.getWorkNum());
                                        adMemberMaintainBar.setmBarProgress((float) adviserListBean.getFinishNum() / Math.max(1, adviserListBean.getWorkNum()));
                                        break;
                                }
                            }
                            // Coach entries use the same typeId mapping, but update the co* views.
                            for (OperateIndex.CoachListBean coachListBean : index.getCoachList()) {
                                switch (coachListBean.getTypeId()) {
                                    case 0:
                                        coClientAddTv.setText(coachListBean.getFinishNum() + "");
                                        coClientAddSumTv.setText(" / " + coachListBean.getWorkNum());
                                        coClientAddBar.setmBarProgress((float) coachListBean.getFinishNum() / Math.max(1, coachListBean.getWorkNum()));
                                        break;
                                    case 1:
                                        coClientMaintainTv.setText(coachListBean.getFinishNum() + "");
                                        coClientMaintainSumTv.setText("/ " + coachListBean.getWorkNum());
                                        coClientMaintainBar.setmBarProgress((float) coachListBean.getFinishNum() / Math.max(1, coachListBean.getWorkNum()));
                                        break;
                                    case 2:
                                        coMemberMaintainTv.setText(coachListBean.getFinishNum() + "");
                                        coMemberMaintainSumTv.setText(" / " + coachListBean.getWorkNum());
                                        coMemberMaintainBar.setmBarProgress((float) coachListBean.getFinishNum() / Math.max(1, coachListBean.getWorkNum()));
                                        break;
                                }
                            }
                            // String.valueOf is used because passing an int to setText would be
                            // read as a string resource id.
                            signTv.setText(String.valueOf(index.getSignCount()));
                            addMemberTv.setText(String.valueOf(index.getNewMember()));
                            addStudentTv.setText(String.valueOf(index.getNewStudent()));
                            adReserveTv.setText(String.valueOf(index.getReserveCount()));
                            reserveCourseTv.setText(String.valueOf(index.getCourseCount()));
                            reserveExamTv.setText(String.valueOf(index.getBodyTestCount()));
                            leaveTv.setText(String.valueOf(index.getLeaveCount()));
                            giftTv.setText(String.valueOf(index.getGiveCount()));
                            warnTv.setText(String.valueOf(index.getExceptionCount()));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // On failure only the spinner is stopped; the dashboard keeps its previous numbers.
            @Override
            public void onError(Throwable e) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * A single handler receives all the bound click ids. Some targets are shared: the two coach
     * client rings open the same report, the second with dataType 1, and the course and body-test
     * buttons open the same reservation screen, the second with type 1. The three adviser rings
     * pass admin = true.
     */
    @OnClick({R.id.turnBtn, R.id.icDiamonds, R.id.amountBtn, R.id.homeSearch, R.id.adClientAddBar, R.id.adClientMaintainBar,
            R.id.adMemberMaintainBar, R.id.coClientAddBar, R.id.coClientMaintainBar, R.id.coMemberMaintainBar,
            R.id.signBtn, R.id.addMemberBtn, R.id.addStudentBtn, R.id.adReserveBtn, R.id.reserveCourseBtn, R.id.reserveExamBtn,
            R.id.leaveBtn, R.id.giftBtn, R.id.warnBtn, R.id.funcBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getBaseActivity(), OperateAmountActivity.class));
                break;
            case R.id.adClientMaintainBar:
                startActivity(new Intent(getBaseActivity(), NearMaintainActivity.class).putExtra("admin", true));
                break;
            case R.id.adMemberMaintainBar:
                startActivity(new Intent(getBaseActivity(), NearVenueActivity.class).putExtra("admin", true));
                break;
            case R.id.coClientAddBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class));
                break;
            case R.id.coClientMaintainBar:
                startActivity(new Intent(getContext(), CoachClassReportActivity.class).putExtra("dataType", 1));
                break;
            case R.id.coMemberMaintainBar:
                startActivity(new Intent(getContext(), CoachRoomActivity.class));
                break;
            case R.id.turnBtn:
                // The popup is anchored to the header bar and dims the screen behind it.
                JumpPopup.getInstance(getBaseActivity()).showWithDim(homeBar);
                break;
            case R.id.icDiamonds:
                // Opens the web detail screen at the fixed product page address from WebUrls.
                startActivity(new Intent(getContext(), WebDetailsActivity.class).putExtra("URL", WebUrls.PRODUCT_URL));
                break;
            case R.id.adClientAddBar:
                startActivity(new Intent(getBaseActivity(), NewClientAcvitiy.class).putExtra("admin", true));
                break;
            case R.id.homeSearch:
                startActivity(new Intent(getBaseActivity(), OperateSearchActivity.class));
                break;
            case R.id.signBtn:
                startActivity(new Intent(getContext(), CoachSignActivity.class));
                break;
            case R.id.addMemberBtn:
                startActivity(new Intent(getBaseActivity(), OperateNewMemberActivity.class));
                break;
            case R.id.addStudentBtn:
                startActivity(new Intent(getContext(), OperateNewStudentActivity.class));
                break;
            case R.id.reserveCourseBtn:
                startActivity(new Intent(getContext(), OperateReserveCoActivity.class));
                break;
            case R.id.reserveExamBtn:
                startActivity(new Intent(getContext(), OperateReserveCoActivity.class).putExtra("type", 1));
                break;
            case R.id.leaveBtn:
                startActivity(new Intent(getContext(), OperateLeaveActivity.class));
                break;
            case R.id.giftBtn:
                startActivity(new Intent(getContext(), OperateGiftActivity.class));
                break;
            case R.id.warnBtn:
                startActivity(new Intent(getContext(), OperateWarnActivity.class));
                break;
            case R.id.adReserveBtn:
                startActivity(new Intent(getContext(), OperateReserveAdActivity.class));
                break;
            case R.id.funcBtn:
                startActivity(new Intent(getContext(), FunctionActivity.class));
                break;
        }
    }

    /**
     * Saves the shop and merchant details into AppPreferences for other screens to read. A missing
     * string key is saved as "" and a missing int key as 0, following org.json's opt methods.
     * Errors are ignored, so the cached values stay as they were.
     */
    private void loadShopInfo() {
        MerchantApi.getMerchantShop(getContext(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject result = data.optJSONObject("data");
                if (result != null) {
                    AppPreferences.saveShopName(getContext(), result.optString("shopName"));
                    AppPreferences.saveShopAddress(getContext(), result.optString("shopAddress"));
                    AppPreferences.saveShopPhone(getContext(), result.optString("shopPhone"));
                    AppPreferences.saveShopBalance(getContext(), result.optString("shopBalance"));
                    AppPreferences.saveShopLogo(getContext(), result.optString("shopLogo"));
                    AppPreferences.saveMerchantPhone(getContext(), result.optString("merchantPhone"));
                    // merchantChain and staffLevel are read as integers; every other field is
                    // saved as a string.
                    AppPreferences.saveMerchantChain(getContext(), result.optInt("merchantChain"));
                    AppPreferences.saveStaffLevel(getContext(), result.optInt("staffLevel"));
                    AppPreferences.saveShopFac(getContext(), result.optString("facilitiesName"));
                    AppPreferences.saveShopFacIds(getContext(), result.optString("facilities"));
                    AppPreferences.saveShopBus(getContext(), result.optString("businessName"));
                    AppPreferences.saveShopBusIds(getContext(), result.optString("business"));
                    AppPreferences.saveShopImages(getContext(), result.optString("shopImages"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Reloads only the dashboard; shop details are fetched once, from initView.
     */
    @Override
    public void onRefresh() {
        loadIndexData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operate_index;
    }
}
