/*
 * Shows one group's sales and work summary over a chosen date range, lets the user step or filter
 * that range, and opens detail screens. The state is the range (startDate, endDate), its kind
 * (timeType) and offset. initView, onClick and onActivityResult derive the dates, set the label
 * and trigger a load. loadIndex fetches the group's index through AdviserApi, zeroes every figure,
 * then fills the sale total, three progress bars and three counts. A WorkHomeRefreshEvent also
 * reloads, and each detail tap passes the current range along.
 */
package org.selvivik.gym.ui.common.role.group.amout;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.AdviserIndex;
import org.selvivik.gym.event.WorkHomeRefreshEvent;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.adviser.client.NewClientAcvitiy;
import org.selvivik.gym.ui.adviser.index.tip.NewMemberActivity;
import org.selvivik.gym.ui.adviser.index.tip.RenewActivity;
import org.selvivik.gym.ui.adviser.index.tip.ReserveClientActivity;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.adviser.member.NearVenueActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class AdviserGroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topBtnView)
    LinearLayout topBtnView;
    @BindView(R.id.adminAmountTv)
    TextView adminAmountTv;
    @BindView(R.id.amountBtn)
    LinearLayout amountBtn;
    @BindView(R.id.caijiBar)
    MyCircleBar caijiBar;
    @BindView(R.id.caijiTv)
    TextView caijiTv;
    @BindView(R.id.caijiSumTv)
    TextView caijiSumTv;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.clientBar)
    MyCircleBar clientBar;
    @BindView(R.id.clientTv)
    TextView clientTv;
    @BindView(R.id.clientSumTv)
    TextView clientSumTv;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.memberBar)
    MyCircleBar memberBar;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.memberTv)
    TextView memberTv;
    @BindView(R.id.memberSumTv)
    TextView memberSumTv;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.reserveTv)
    TextView reserveTv;
    @BindView(R.id.reserveBtn)
    LinearLayout reserveBtn;
    @BindView(R.id.createCardTv)
    TextView createCardTv;
    @BindView(R.id.createCardBtn)
    LinearLayout createCardBtn;
    @BindView(R.id.levelCardTv)
    TextView levelCardTv;
    @BindView(R.id.levelCardBtn)
    LinearLayout levelCardBtn;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout swipe;

    /**
     * Built in initData with the pattern yyyy-MM-dd HH:mm:ss. The labels take the first 10
     * characters of each date, so startDate and endDate must always be at least that long.
     */
    private DateUtils dateHelper;
    /**
     * Changed only by a filter result. A value outside 0-5 matches no case in onClick, so the
     * arrows would change offset but leave the dates as they are.
     */
    private int timeType = 0; //时间类型 0今天 1本周 2 本月 3本季度 4本年 5自定义
    private String startDate;
    private String endDate;
    /**
     * Periods away from the current one: 0 is the current period, negative is earlier. For the
     * custom type it only gives a direction, -1 or 1, and is 0 after a filter result with a new
     * range.
     */
    private int offset = 0;
    /**
     * Defaults to -1 when the arguments carry no groupId. It is sent with every index request and
     * to every detail screen.
     */
    private int groupId;
    private String groupName;

    public static AdviserGroupFragment newInstance() {
        return new AdviserGroupFragment();
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives
        // WorkHomeRefreshEvent posts between the two.
        EventBus.getDefault().register(this);
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        groupId = getArguments().getInt("groupId", -1);
        // Used by initMenu as the toolbar title.
        groupName = getArguments().getString("groupName");
    }

    @Override
    public void initMenu() {
        super.initMenu();
        setToolbarTitle(groupName);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("筛选");
    }

    @Override
    public void initView(View view) {
        // timeType starts at 0, so the first range is a single day at offset 0, with both ends the
        // same value.
        startDate = dateHelper.getDayOffset(offset);
        endDate = startDate;

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }


        // The forward arrow is off at offset 0, so stepping cannot go past the current period.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        swipe.setColorSchemeResources(R.color.title_bg);
        swipe.setOnRefreshListener(this);
        // Posted so the spinner is set after the layout pass. onRefresh starts the load at once
        // without waiting for it.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Hands the current range and type to TimeSearchActivity. Its answer arrives in
        // onActivityResult, which does not check request code 1.
        Intent intent = new Intent(getContext(), TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        startActivityForResult(intent, 1);
    }

    private void loadIndex() {
        // Sends groupId and the startDate and endDate current at the moment of the call.
        AdviserApi.getIndexManager(getContext(), groupId, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner by posting to the view, so the change runs on the UI thread.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject object) {
                // A response without a data object changes nothing on screen.
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    try {
                        // Every figure is zeroed before parsing. Work types missing from workList
                        // therefore show 0, and a parse that throws IOException leaves all figures
                        // at 0.
                        resetStats();
                        AdviserIndex index = JsonMapper.getMapper().readValue(data.toString(), AdviserIndex.class);
                        if (index != null) {

                            // Sums every sale amount and shows it with two decimals in the default
                            // locale; for example, 1200.5 and 300 give 1500.50.
                            float amount = 0;
                            for (AdviserIndex.SaleListBean saleListBean : index.getSaleList()) {
                                amount += saleListBean.getSaleAmount();
                            }

                            adminAmountTv.setText(String.format("%.2f", amount));

                            for (AdviserIndex.WorkListBean workListBean : index.getWorkList()) {
                                // typeId 0, 1 and 2 fill the caiji, client and member figures.
                                // Other ids are skipped, and a later entry with the same id
                                // overwrites an earlier one.
                                switch (workListBean.getTypeId()) {
                                    case 0:
                                        caijiTv.setText(workListBean.getFinishNum() + "");
                                        caijiSumTv.setText(" / " + workListBean.getWorkNum());
                                        // Progress is finishNum divided by workNum, with the
                                        // divisor kept at least 1; for example, 3 of 12 gives
                                        // 0.25, and 2 of 0 gives 2.0.
                                        caijiBar.setmBarProgress((float) workListBean.getFinishNum() / Math.max(1, workListBean.getWorkNum()));
                                        break;
                                    case 1:
                                        clientTv.setText(workListBean.getFinishNum() + "");
                                        clientSumTv.setText("/ " + workListBean.getWorkNum());
                                        clientBar.setmBarProgress((float) workListBean.getFinishNum() / Math.max(1, workListBean.getWorkNum()));
                                        break;
                                    case 2:
                                        memberTv.setText(workListBean.getFinishNum() + "");
                                        memberSumTv.setText(" / " + workListBean.getWorkNum());
                                        memberBar.setmBarProgress((float) workListBean.getFinishNum() / Math.max(1, workListBean.getWorkNum()));
                                        break;
                                }
                            }

                            reserveTv.setText(index.getReserveCount() + "");
                            createCardTv.setText(index.getNewCardCount() + "");
                            levelCardTv.setText(index.getNextCardCount() + "");

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Errors change nothing here, so the figures from the last success stay on screen.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Sets every figure that loadIndex fills back to zero, so numbers from an earlier response
     * never mix into a new one.
     */
    private void resetStats() {
        adminAmountTv.setText("0");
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
    }

    @Override
    public void onRefresh() {
        loadIndex();
    }

    @OnClick({R.id.amountBtn, R.id.caijiBar, R.id.clientBar, R.id.memberBar, R.id.reserveBtn, R.id.createCardBtn, R.id.levelCardBtn})
    public void onViewClicked(View view) {
        // Every screen gets the same start, end, type, offset (under the key "decent") and
        // groupId. All but SaleAmountActivity also get admin set to true.
        switch (view.getId()) {
            case R.id.amountBtn:
                startActivity(new Intent(getContext(), SaleAmountActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId));
                break;
            case R.id.caijiBar:
                startActivity(new Intent(getBaseActivity(), NewClientAcvitiy.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;
            case R.id.clientBar:
                startActivity(new Intent(getBaseActivity(), NearMaintainActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;
            case R.id.memberBar:
                startActivity(new Intent(getBaseActivity(), NearVenueActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;
            case R.id.reserveBtn:
                startActivity(new Intent(getBaseActivity(), ReserveClientActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;
            case R.id.createCardBtn:
                startActivity(new Intent(getBaseActivity(), NewMemberActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;
            case R.id.levelCardBtn:
                startActivity(new Intent(getBaseActivity(), RenewActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("type", timeType).putExtra("decent", offset).putExtra("groupId", groupId).putExtra("admin", true));
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, shows the spinner and reloads the current range.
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

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        // For types 0-4, offset counts periods from the current one, so two left taps and one
        // right tap give -1. For type 5 it is forced to -1 or 1 on each tap.
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset--;
                if (timeType == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (timeType == 5) {
                    offset = 1;
                }
                break;
        }

        // Types 0-4 recompute the range from the current period and offset alone, so the previous
        // startDate and endDate do not matter.
        switch (timeType) {
            case 0:
                startDate = dateHelper.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(offset);
                endDate = dateHelper.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(offset);
                endDate = dateHelper.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(offset);
                endDate = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(offset);
                endDate = dateHelper.getYearEndOffset(offset);
                break;
            case 5: {
                // custom range: shift the whole range by its own length
                int day = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                // The custom dates are overwritten on each tap, so steps build on the current
                // range; for example, day 7 and offset -1 move both ends by -7 days through
                // addDays.
                startDate = dateHelper.addDays(startDate, day * offset);
                endDate = dateHelper.addDays(endDate, day * offset);
                break;
            }
        }

        // After a custom step, offset is -1 or 1, so the forward arrow stays enabled.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }


        // Shows the spinner, then reloads the new range.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter leaves the range and the figures unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A newly chosen range restarts paging from it; a range handed back unchanged keeps its
            // offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;

            // The offset check above must run before these assignments, because it compares
            // against the old startDate and timeType.
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // For the custom type, forward stepping is always allowed, because it moves by range
            // length rather than toward a current period.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);

            if (timeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            // Reloads without turning the spinner on; onFinish still turns it off.
            loadIndex();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser_group;
    }
}
