/*
 * Lists CoachVisit records for a group and date range, with the same summary line, arrow
 * navigation and filter screen as the class report. It always sends a level filter and a
 * member-type filter. The range and the filters sit in fields that onViewClicked, onActivityResult
 * and a RehearseListEvent change or react to, and each of them ends in startRefreshing. refresh()
 * then queries CoachApi.getCoachVisitList with the inherited pageIndex. initVariables must run
 * before initViews, which needs dateHelper and the intent range.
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
import org.selvivik.gym.adapter.CoachVisitAdapter;
import org.selvivik.gym.entity.CoachVisit;
import org.selvivik.gym.event.RehearseListEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class CoachRoomActivity extends BaseAdapterActivity<CoachVisit> implements SwipeRefreshLayout.OnRefreshListener,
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

    private DateUtils dateHelper;
    private String endDate;
    private String startDate;
    private int groupId;
    /**
     * dateType uses the codes noted in onMenuOneClick. dateOffset is the arrow step count, or only
     * the last direction (±1) in custom mode.
     */
    private int dateType = 0, dateOffset = 0;
    /**
     * -1 is the starting value of each filter field. typeValue2 also takes -1 when the user picks
     * "全部".
     */
    private int typeValue = -1,typeValue2 = -1,levelValue = -1;
    private String typeDesc;

    @Override
    public void initVariables() {
        super.initVariables();

        // Registration must be undone in onDestroy, or EventBus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);

        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // The end, type and "decent" offset from the caller are used only when a start is also
        // given.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            dateType = getIntent().getIntExtra("type", 0);
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("场内维护");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        // The filter screen opens on the current range and choices, and answers under request code
        // 901.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", dateType); //0=日，1=周，2=月，3=季，4=年，5=自定义
        intent.putExtra("hasOther", 2);
        intent.putExtra("hasOther", 3);

        intent.putExtra("typeLabel", typeDesc);
        intent.putExtra("typeValue", typeValue);

        // Unlike the class report, the level and second-type filters are always offered here.
        intent.putExtra("hasLeavel", true);
        intent.putExtra("hasOtherType2", true);
        intent.putExtra("levelLabel", "购买意向");

        intent.putExtra("groupId", groupId);


        ArrayList list = new ArrayList();
        intent.putExtra("typeLabel2", "类型");
        // This inverts the mapping in onActivityResult. A stored -1 ("全部") is sent as index 0, and
        // a stored 3 is sent as index 2.
        intent.putExtra("typeValue2", typeValue2 == -1 ? 0 : typeValue2 - 1);

        list.add("全部");
        list.add("会员");
        list.add("学员");

        intent.putExtra("typeList2",list);

        startActivityForResult(intent, 901);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CoachVisitAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // Refresh and load-more share refresh(). Which page is fetched follows pageIndex.
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemClickListener(this);

        // Here dateOffset is still 0, since it is only read from the intent along with a start.
        // The default range is the single day getDayOffset(0) returns.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(dateOffset);
            endDate = startDate;
        }

        // substring(0, 10) keeps the "yyyy-MM-dd" part of each stored date, so both strings must
        // be at least 10 characters.
        if (dateType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // The right arrow works only away from the base period or in custom mode (type 5).
        topRightBtn.setEnabled(dateOffset != 0 || dateType == 5);

        startRefreshing();
    }

    private void refresh() {
        // Every filter field is sent on each call, so a new filter needs a reload to take effect.
        CoachApi.getCoachVisitList(this, groupId, startDate, endDate, typeValue,typeValue2,levelValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {

                        int count = data.optInt("count");
                        double avgCount = data.optDouble("avgCount");
                        int workCount = data.optInt("workCount");
                        // The rate is avgCount times 100. For example, 0.5 shows as "50.0%".
                        label.setText("部门目标数：" + workCount + "人      完成数：" + count + "人   完成率：" + (avgCount * 100) + "%");
                        // When there is no "list" array, "[]" is parsed, giving an empty list
                        // instead of null.
                        List<CoachVisit> list = JsonMapper.getMapper().readValue(data.optJSONArray("list") == null ? "[]" : data.optJSONArray("list").toString(), new TypeReference<List<CoachVisit>>() {
                        });
                        // A zero count clears the rows, so the list always agrees with the
                        // summary.
                        if (count == 0 && list != null) {
                            list.clear();
                        }
                        CoachRoomActivity.this.setData(list);
                    } catch (IOException e) {
                        e.printStackTrace();
                        CoachRoomActivity.this.onLoadFailed();
                    }

                }

                // This is reached on every successful reply, even after a parse failure or a
                // missing "data" object.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                // A request error only calls onLoadFailed.
                CoachRoomActivity.this.onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads. Request 901 also replaces the range and the filters first.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 901) {
                // A new range is the arrows' base, so the offset restarts at 0; a range handed back
                // unchanged keeps its offset.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != dateType) dateOffset = 0;
                // The equals check above needs the returned "start" to be present.
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                dateType = data.getIntExtra("type", 0);
                // This is evaluated after the possible offset reset, so a freshly chosen preset
                // range disables the right arrow.
                topRightBtn.setEnabled(dateOffset != 0 || dateType == 5);
                levelValue = data.getIntExtra("leavel", -1);
                typeValue = data.getIntExtra("otherType", -1);
                typeValue2 = data.getIntExtra("otherType2", -1);
                typeDesc = data.getStringExtra("typeDesc");

                // Index 0 maps to -1 and index n maps to n + 1. For example, "学员" at index 2 is
                // sent to the server as 3.
                typeValue2 = typeValue2 == 0 ? -1 : (typeValue2 + 1);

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
     * The arrows step the offset by one. Custom mode pins it at -1 or 1, so every click moves the
     * range by one span.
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

        // Preset types rebuild the range from the helper at dateOffset steps from the base period.
        // Custom mode (type 5) shifts the range it has.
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
                // The shift is the absolute day count between the ends. With 3 from
                // daysBetweenAtLeastOne and offset 1, both ends move 3 days forward.
                int d = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, d * dateOffset);
                endDate = dateHelper.addDays(endDate, d * dateOffset);

                break;
        }

        // Offset 0 is the base period, so the right arrow turns off there. Custom clicks leave ±1,
        // which keeps it on.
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
        // The row's memberId comes from the activity's adapter field and is passed to
        // MemberInfoActivity as "id".
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id",this.adapter.getItem(position).getMemberId()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RehearseListEvent event) {
        startRefreshing();
    }
}
