/*
 * Shows a paged list of Rehearse records for one group and date range, above a summary line built
 * from the response's workCount, count and avgCount, and lets the user filter the list. The range
 * and the filter values live in this activity's fields. Three things change them or ask for a
 * reload: the arrow buttons in onViewClicked, the result from TimeSearchActivity in
 * onActivityResult, and a RehearseListEvent. Each of these ends in startRefreshing, and onRefresh
 * and onLoadMore both run refresh(). initViews reads dateHelper and the intent values that
 * initVariables sets, so it must run after it. dataType 0 picks one title and filter set, and any
 * other value picks the other.
 */
package org.selvivik.gym.ui.coach.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.RehearseAdapter;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.event.RehearseListEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/**
 * 教练课程完成情况
 */
public class CoachClassReportActivity extends BaseAdapterActivity<Rehearse> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener {

    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.label)
    TextView label;

    /**
     * Every date string in this class has the "yyyy-MM-dd HH:mm:ss" form, which is why the labels
     * can cut the first 10 characters to get the date part.
     */
    private DateUtils dateHelper;
    private String endDate;
    private String startDate;
    private int groupId;
    /**
     * dateOffset counts arrow steps away from the base period. In custom mode (type 5) it holds
     * only the direction of the last step, -1 or 1.
     */
    private int dateType = 0, dateOffset = 0;
    /**
     * For typeValue2 and typeValueExtra, -1 is both the starting value and what the "全部" choice
     * maps to, so it stands for no narrowing. levelValue is set only when dataType is not 0.
     */
    private int typeValue = -1,dataType = 0,typeValue2 = -1,typeValueExtra = -1,levelValue = -1;
    private String typeDesc;

    @Override
    public void initVariables() {
        super.initVariables();
        EventBus.getDefault().register(this);

        // dataType is read first because initMenu, onMenuOneClick and onActivityResult all branch
        // on it.
        dataType = getIntent().getIntExtra("dataType", 0);

        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // The caller's end, type and "decent" offset are used only when it also passes a start.
        // Without a start, initViews builds a one-day range.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            dateType = getIntent().getIntExtra("type", 0);
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        // Any dataType other than 0 selects the second title.
        if(dataType == 0){
            setToolbarTitle("私教消课");
        }else{
            setToolbarTitle("体测");
        }

        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        // The current range, type and filter values go to the filter screen so it opens on the
        // present selection. Its answer comes back under request code 901.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", dateType); //0=日，1=周，2=月，3=季，4=年，5=自定义
        intent.putExtra("hasOther", 3);

        intent.putExtra("typeLabel", typeDesc);
        intent.putExtra("typeValue", typeValue);

        intent.putExtra("hasOtherType2", true);
        intent.putExtra("typeLabel2", "课程类型");

        intent.putExtra("levelLabel", "购买意向");

        intent.putExtra("groupId", groupId);


        // These are the choices for the second filter. The index the user picks comes back as
        // "otherType2".
        ArrayList list = new ArrayList();
        if(dataType == 0){
            intent.putExtra("typeLabel2", "课程类型");
            // typeValueExtra holds the picked index minus one, so adding one restores the index.
            // For example, "私教课" at index 1 is stored as 0 and sent back as 1.
            intent.putExtra("typeValue2", typeValueExtra+1);

            list.add("全部");
            list.add("私教课");
            list.add("团体课");
            list.add("体验课");
        }else{
            intent.putExtra("hasLeavel", true);

            intent.putExtra("typeLabel2", "类型");
            // This reverses the mapping in onActivityResult. Index 0 is stored as -1 and sent as
            // 0. Index 2 is stored as 3 and sent as 2.
            intent.putExtra("typeValue2", typeValue2 == -1 ? 0 : typeValue2 - 1);

            list.add("全部");
            list.add("会员");
            list.add("学员");
        }

        intent.putExtra("typeList2",list);

        startActivityForResult(intent, 901);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RehearseAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // Pull-to-refresh and load-more both end in refresh(). The page fetched follows the
        // inherited pageIndex.
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemClickListener(this);

        // In this branch dateOffset is still 0, because it is read from the intent only together
        // with a start. The default range is therefore the single day getDayOffset(0) returns.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(dateOffset);
            endDate = startDate;
        }

        // Day mode uses the helper's relative label. Every other mode shows "start至end" from the
        // two date parts, which needs both strings to be at least 10 characters long.
        if (dateType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The right arrow can be pressed only away from the base period, or in custom mode.
        // onViewClicked keeps to the same rule.
        topRightBtn.setEnabled(dateOffset != 0 || dateType == 5);

        startRefreshing();
    }

    private void refresh() {
        // One call sends the range, every filter field, dataType and the inherited pageIndex,
        // whichever mode is active.
        CoachApi.getCourseFinishRecord(this, groupId, startDate, endDate, typeValue,dataType,typeValue2,typeValueExtra,levelValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        int count = data.optInt("count");
                        // avgCount is a fraction. For example, 0.25 times 100 is shown as "25.0%",
                        // because the double is joined into the text as it is.
                        double avgCount = data.optDouble("avgCount");
                        int workCount = data.optInt("workCount");
                        label.setText("部门目标数：" + workCount + "人      完成数：" + count + "人   完成率：" + (avgCount * 100) + "%");
                        // A missing "list" is parsed as "[]", so setData gets an empty list rather
                        // than null.
                        List<Rehearse> list = JsonMapper.getMapper().readValue(data.optJSONArray("list") == null ? "[]" : data.optJSONArray("list").toString(), new TypeReference<List<Rehearse>>() {
                        });
                        // When the count is 0 the rows are dropped, so the list agrees with the
                        // summary even if the server still sent rows.
                        if (count == 0 && list != null) {
                            list.clear();
                        }

                        CoachClassReportActivity.this.setData(list);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A parse failure reports a failed load. stopRefreshing still runs after
                        // the catch.
                        CoachClassReportActivity.this.onLoadFailed();
                    }
                }

                // This runs on every successful reply. When "data" is missing, the label and the
                // list are left unchanged.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                // On a failed request the error goes only to onLoadFailed; stopRefreshing is not
                // called here.
                CoachClassReportActivity.this.onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // The same query as a refresh. Only pageIndex, kept by the base class, decides which page
        // comes back.
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a reload, but only result 901 changes the range and filters. A
        // cancelled filter screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 901) {
                // A newly chosen range becomes the base for the arrows, so the offset restarts at
                // 0; a range handed back unchanged keeps its offset.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != dateType) dateOffset = 0;
                // The equals check above needs the returned "start" to be non-null.
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                dateType = data.getIntExtra("type", 0);
                // This is recomputed after the possible offset reset, so a new preset range starts
                // with the right arrow disabled.
                topRightBtn.setEnabled(dateOffset != 0 || dateType == 5);
                typeValue = data.getIntExtra("otherType", -1);
                typeDesc = data.getStringExtra("typeDesc");

                if(dataType == 0){
                    // The picked index minus one is stored. "全部" (index 0) becomes -1 and index 3
                    // becomes 2.
                    typeValueExtra = data.getIntExtra("otherType2", -1) - 1;
                }else{
                    levelValue = data.getIntExtra("leavel", -1);
                    typeValue2 = data.getIntExtra("otherType2", -1);
                    // Index 0 becomes -1, and any other index n becomes n + 1. For example, "会员"
                    // at index 1 is sent to the server as 2.
                    typeValue2 = typeValue2 == 0 ? -1 : (typeValue2 + 1);
                }

                if (dateType == 0) {
                    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
                } else {
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
                }
            }
            startRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    /**
     * The left arrow steps back and the right arrow steps forward. In custom mode the offset is
     * forced to -1 or 1, so each click moves the current range by exactly one span instead of
     * adding up steps.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                if (dateType == 5) dateOffset = -1;
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (dateType == 5) dateOffset = 1;
                break;
        }

        // Types 0 to 4 rebuild the range from the helper at dateOffset steps from the base period.
        // Type 5 shifts the range it already has.
        switch (dateType) {
            case 0:
                startDate = dateHelper.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(dateOffset);
                endDate = dateHelper.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(dateOffset);
                endDate = dateHelper.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(dateOffset);
                endDate = dateHelper.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(dateOffset);
                endDate = dateHelper.getYearEndOffset(dateOffset);
                break;
            case 5:
                // d is the absolute day count that daysBetweenAtLeastOne returns for the two ends.
                // If it returns 7 and the offset is -1, both ends move back 7 days.
                int d = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, d * dateOffset);
                endDate = dateHelper.addDays(endDate, d * dateOffset);

                break;
        }

        // Back at offset 0 the right arrow turns off. In custom mode the offset is ±1 after any
        // click, so the arrow stays on.
        if (dateOffset == 0) topRightBtn.setEnabled(false);
        else topRightBtn.setEnabled(true);


        if (dateType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        startRefreshing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up through the activity's own adapter field, not the parameter. Its
        // memberId is passed under "id".
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id",this.adapter.getItem(position).getMemberId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initVariables. Without it, EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any RehearseListEvent posted anywhere reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RehearseListEvent event) {
        startRefreshing();
    }
}
