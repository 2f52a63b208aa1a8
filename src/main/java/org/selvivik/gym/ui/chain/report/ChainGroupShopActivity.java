/*
 * Shows a per-shop breakdown of one chain-wide figure, chosen by the "type" extra as an index into
 * typeTitles, for a date range the user can step through or pick. The range lives in startDate,
 * endDate, timeType and dateOffset. initViews starts from the single day at offset 0. The filter
 * menu hands the range to TimeSearchActivity and takes the answer back in onActivityResult, and
 * the two arrow buttons move the offset and rebuild the range. Each change ends in
 * startRefreshing. refresh queries by groupType and range, writes a summary line picked by
 * groupType and fills the adapter. A row tap opens the matching detail screen with the current
 * range and that shop's id.
 */
package org.selvivik.gym.ui.chain.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ShopGroupCountAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.ShopGroupCount;
import org.selvivik.gym.ui.chain.report.add.ChainNewClientAcvitiy;
import org.selvivik.gym.ui.chain.report.sign.ChainSignActivity;
import org.selvivik.gym.ui.chain.report.sign.ChainSignHistoryActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.amount.OperateCardActivity;
import org.selvivik.gym.ui.operate.amount.OperateDingActivity;
import org.selvivik.gym.ui.operate.amount.OperateTurnActivity;
import org.selvivik.gym.ui.operate.amount.OperateYaActivity;
import org.selvivik.gym.ui.operate.report.OperateNewMemberActivity;
import org.selvivik.gym.ui.operate.report.OperateNewStudentActivity;

public class ChainGroupShopActivity extends BaseAdapterActivity<ShopGroupCount> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {


    /**
     * Bounds of the range sent to getShopListByType and to every detail screen; for day ranges
     * start and end are equal.
     */
    private String startDate;
    private String endDate;
    /**
     * Range granularity: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 custom.
     */
    private int timeType = 0;
    /**
     * Counts steps away from the range in units of timeType: 0 is the starting period and negative
     * values go back. The forward arrow is enabled only while it is non-zero, except that a picked
     * custom range also enables it.
     */
    private int dateOffset = 0;
    private DateUtils dateFormat;
    private ShopGroupCountAdapter groupCountAdapter;
    /**
     * Indexed by groupType, so initMenu needs the "type" extra to be 0 to 7 to find a title.
     */
    private String[] typeTitles = {"转卡补卡",  "定金", "押金", "储值卡", "签到", "新增资源", "新增会员", "新增学员"};
    private int groupType = -1;    // 0 转卡补卡  1 定金  2 押金 3储值卡  4 签到 5 新增资源 6 新增会员 7新增学员
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.label)
    TextView label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate, ahead of any base-class setup. createAdapter
        // and initMenu read groupType, and groupType is -1 when no "type" extra is present.
        dateFormat = new DateUtils("yyyy-MM-dd");
        groupType = getIntent().getIntExtra("type", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(typeTitles[groupType]);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }
    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // The current range and its granularity are passed so the picker can open on them. Its
        // answer arrives in onActivityResult.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);

        intent.putExtra("type", timeType);
        startActivityForResult(intent, 1);
    }
    @Override
    public BaseQuickAdapter createAdapter() {
        groupCountAdapter = new ShopGroupCountAdapter(groupType);
        return groupCountAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Opens on the day at offset 0 with start equal to end. The forward arrow starts disabled,
        // following the rule that it is enabled only away from offset 0.
        startDate = dateFormat.getDayOffset(dateOffset);
        endDate = startDate;
        topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        topRightBtn.setEnabled(false);
        topTimeView.setVisibility(View.VISIBLE);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // Row child clicks go to onItemChildClick, which opens the detail screen for that shop.
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A new range resets the offset, so the arrows then step from it; a range handed back
            // unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // A custom range (type 5) keeps the forward arrow usable even at offset 0, because
            // stepping it only shifts the picked window by its own length.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                // Ranges longer than a day are shown as the first ten characters of each bound
                // joined by 至, which keeps at most the yyyy-MM-dd part of each.
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            startRefreshing();
        }
    }

    private void refresh() {
        // groupType picks both the server query here and the summary format below, so the label
        // and the list always describe the same figure.
        ChainApi.getShopListByType(this, groupType, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                // A missing "data" object skips both the label and the list, but still reaches
                // stopRefreshing.
                JSONObject obj = object.optJSONObject("data");
                if (obj != null) {
                    // optInt gives 0 for a missing "count", and each optString gives an empty
                    // string for a missing amount, so the label still renders.
                    int count = obj.optInt("count");
                    // adviserAmount feeds the membership-deposit part and coachAmount the
                    // personal-training part of the type 1 label.
                    String adviserAmount = obj.optString("adviserAmount");
                    String coachAmount = obj.optString("coachAmount");
                    String saleAmount = obj.optString("saleAmount");
                    // Types 0 and 2 show only the sale total, type 1 adds the two deposit parts,
                    // type 3 shows top-ups against spending, and types 4 to 7 show a head count.
                    // Any other value leaves the label as it was.
                    switch (groupType) {
                        case 0://转卡
                            label.setText("共计:" + saleAmount);
                            break;
                        case 1://定金
                            label.setText("收取定金:" + saleAmount + " | 会籍定金:" + adviserAmount + "  私教定金:" + coachAmount);
                            break;
                        case 2://押金
                            label.setText("共计:" + saleAmount);
                            break;
                        case 3://储值卡
                            String charge = obj.optString("chargeAmount");
                            String consume = obj.optString("consumeAmount");
                            label.setText("充值:" + charge + " | 消费:" + consume);
                            break;
                        case 4://签到
                        case 5://新增资源
                        case 6://新增会员
                        case 7://新增学员
                            label.setText("共计:" + count + "人");
                            break;
                    }

                    JSONArray jsonArray = obj.optJSONArray("list");
                    // Without a "list" array the adapter keeps its previous rows. A parse failure
                    // is only printed, and the spinner is still stopped below.
                    if (jsonArray != null) {
                        try {
                            List<ShopGroupCount> list = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<ShopGroupCount>>() {
                            });
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Success always ends here, with or without data, while the error path reports
                // through onLoadFailed instead.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same request for the same range as a pull-to-refresh.
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopGroupCount count = this.adapter.getItem(position);
        Intent intent = new Intent();
        // Each groupType opens its own detail screen. For sign-ins (type 4), a single day
        // (timeType 0) goes to ChainSignActivity and any other range goes to
        // ChainSignHistoryActivity.
        switch (groupType) {
            case 0://转卡
                intent.setClass(this,OperateTurnActivity.class);
                break;
            case 1://定金
                intent.setClass(this,OperateDingActivity.class);
                break;
            case 2://押金
                intent.setClass(this,OperateYaActivity.class);
                break;
            case 3://储值卡
                intent.setClass(this,OperateCardActivity.class);
                break;
            case 4://签到
                if (timeType==0){
                    intent.setClass(this, ChainSignActivity.class);
                }else{
                    intent.setClass(this, ChainSignHistoryActivity.class);
                }
                break;
            case 5://新增资源
                intent.setClass(this, ChainNewClientAcvitiy.class);
                break;
            case 6://新增会员
                intent.setClass(this, OperateNewMemberActivity.class);
                break;
            case 7://新增学员
                intent.setClass(this, OperateNewStudentActivity.class);
                break;
        }
        // The detail screen gets the same range state this screen holds: the offset under
        // "decent", "isChain" set to true, and this row's shop id as a string under "shopIds".
        intent.putExtra("start", startDate)
                .putExtra("end", endDate)
                .putExtra("type", timeType)
                .putExtra("decent", dateOffset)
                .putExtra("isChain",true)
                .putExtra("shopIds", String.valueOf(count.getShopId()));
        startActivity(intent);
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For custom ranges the offset is pinned to -1 or +1 instead of accumulating. Case
                // 5 below shifts the current startDate and endDate, rather than computing from the
                // offset alone as the other cases do. If daysBetweenAtLeastOne returns 7, each tap
                // of the back arrow moves both ends back another 7 days.
                dateOffset--;
                if (timeType == 5) {
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (timeType == 5) {
                    dateOffset = 1;
                }
                break;
        }
        // Cases 0 to 4 rebuild both bounds from the offset alone, so repeated taps land on
        // consecutive periods of the chosen granularity.
        switch (timeType) {
            case 0://天
                startDate = dateFormat.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1://周
                startDate = dateFormat.getWeekStartOffset(dateOffset);
                endDate = dateFormat.getWeekEndOffset(dateOffset);
                break;
            case 2://月
                startDate = dateFormat.getMonthStartOffset(dateOffset);
                endDate = dateFormat.getMonthEndOffset(dateOffset);
                break;
            case 4://年
                startDate = dateFormat.getYearStartOffset(dateOffset);
                endDate = dateFormat.getYearEndOffset(dateOffset);
                break;
            case 3://季度
                startDate = dateFormat.getQuarterStartOffset(dateOffset);
                endDate = dateFormat.getQuarterEndOffset(dateOffset);
                break;
            case 5://自定义
                // The distance between the current bounds, kept positive and at least one,
                // multiplied by the ±1 offset moves the window by exactly its own length.
                int count = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormat.addDays(startDate, count * dateOffset);
                endDate = dateFormat.addDays(endDate, count * dateOffset);
                break;
        }
        // After a custom step the offset stays at ±1, so the forward arrow stays enabled for
        // custom ranges.
        if (dateOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }
}
