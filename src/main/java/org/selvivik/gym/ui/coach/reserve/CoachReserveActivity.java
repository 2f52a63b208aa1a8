/*
 * Shows a paged list of reservations (Rehearse items) for a date range, which the user can step
 * with two arrow buttons and narrow through a filter screen. initVariables seeds the range, role
 * and reserve type from intent extras. initViews falls back to a saved search setting or today,
 * and onActivityResult writes the filter screen's choices back into the same fields. onRefresh and
 * onLoadMore both call refresh, which sends those fields with the base class's pageIndex to
 * CoachApi.getCourseReserve and passes the parsed list to setData. Tapping a row opens a schedule
 * screen chosen by the item's source, confirm flag and schedule type.
 */
package org.selvivik.gym.ui.coach.reserve;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ReserveAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.ui.coach.schedule.ScheduleMoreUpdateActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgDescActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleOneUpdateActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

public class CoachReserveActivity extends BaseAdapterActivity<Rehearse>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Range kind as onClick reads it: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 a custom span
     * moved by its own length; any other value leaves the dates unchanged on an arrow click.
     */
    private int timeType = 0;
    /**
     * For kinds 0 to 4 this counts periods away from the current one and is passed to the
     * DateUtils offset helpers; for kind 5 onClick resets it to -1 or 1 on each click.
     */
    private int dateOffset = 0;
    private String startDate;
    private String endDate;
    private int groupId;
    /**
     * Stays -1 for admins until the filter screen returns "otherType"; non-admins have it fixed to
     * the stored staff value in initVariables.
     */
    private int otherType = -1;
    private boolean admin;

    /**
     * Keeps the divider decoration from being added twice, since both initViews (saved settings)
     * and onActivityResult (filter result) may add it.
     */
    private boolean decorationAdded = false;
    private DateUtils dateHelper;
    private ReserveAdapter reserveAdapter;

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;


    /**
     * Filter choices in the form getCourseReserve receives; each starts at -1 and is set from the
     * filter result.
     */
    private int courseType = -1;
    private int memberLevelType = -1;
    private int leaveLevel = -1;
    private String typeDesc;

    /**
     * Read from the "type" extra; it picks the toolbar title and the admin filter list, and is
     * sent with every request.
     */
    private int reserveType = 0;


    @Override
    public void initVariables() {
        super.initVariables();
        dateHelper = new DateUtils("yyyy-MM-dd");
        // Without the "admin" extra the user counts as non-admin and otherType comes from
        // preferences.
        admin = getIntent().getBooleanExtra("admin", false);
        if(!admin){
            otherType = AppPreferences.getUserStaff(this);
        }
        reserveType = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // End date, range kind and offset are read only when a start date is passed; otherwise
        // initViews fills the range.
        if(!StringUtils.isEmpty(startDate)){
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("timeType", 0); // "type" is the reserve type
            dateOffset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        if (reserveType == 0) {
            setToolbarTitle("预约上课");
        } else if (reserveType == 1) {
            setToolbarTitle("预约体测");
        } else {
            setToolbarTitle("预约排期");
        }
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Builds the TimeSearchActivity request from the current range and kind plus a second type
        // list whose entries depend on role and reserveType; the answer comes back in
        // onActivityResult under request code 901.
        List<String> others = new ArrayList<String>();
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("canChoiseFuture", true);
        intent.putExtra("groupId", groupId);
        if(!admin) {
            intent.putExtra("typeLabel2", "类型");
            // The +1 makes index 0 the first list entry: courseType -1 selects index 0, and a
            // returned index 3 becomes courseType 2 again.
            intent.putExtra("typeValue2", courseType + 1);
            others.add("全部");
            others.add("私教课");
            others.add("团体课");
            others.add("体验课");
            others.add("体测");
            others.add("团操课");

        }else{
            intent.putExtra("hasOther", 3);
            intent.putExtra("typeValue", otherType);
            intent.putExtra("typeLabel", typeDesc);
            if(reserveType == 0) {
                intent.putExtra("typeLabel2", "课程类型");
                intent.putExtra("typeValue2", courseType + 1);
                others.add("全部");
                others.add("私教课");
                others.add("团体课");
                others.add("体验课");
                others.add("团操课");
            }else{
                intent.putExtra("levelLabel", "购买意向");
                intent.putExtra("hasLeavel", true);

                intent.putExtra("typeLabel2", "类型");
                // Inverse of the mapping in onActivityResult: -1 selects index 0, and a stored
                // value of 2 (from index 1) is sent back as 1.
                intent.putExtra("typeValue2", memberLevelType == -1? 0 : memberLevelType - 1);
                others.add("全部");
                others.add("会员");
                others.add("学员");
            }
        }

        // This runs after the branches, so this typeLabel2 is used only when no branch set a label.
        intent.putExtra("hasOtherType2", true);
        if (!intent.hasExtra("typeLabel2")) {
            intent.putExtra("typeLabel2", "课程类型");
        }
        // The cast holds because others was created as an ArrayList.
        intent.putExtra("typeList2", (ArrayList<String>)others);

        startActivityForResult(intent, 901);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload below, including returns with request code 9001 from the
        // schedule screens opened in onItemChildClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 901) {
                // A newly chosen range becomes the base, so the arrows step from it again; a range
                // handed back unchanged keeps its offset.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dateOffset = 0;
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                timeType = data.getIntExtra("type", 0);
                // The chosen range is saved under slot 0 so initViews can restore it on a later
                // launch without a "start" extra.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("timeType", timeType);
                    jsonObject.put("startTime", startDate);
                    jsonObject.put("endTime", endDate);
                    AppPreferences.saveSearchSetting(this, jsonObject.toString(), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(admin){
                    otherType = data.getIntExtra("otherType", -1);
                    if (reserveType == 0) {
                        // Index minus one, so index 0 gives -1. The admin list has one entry fewer
                        // before its last entry, so its index 4 first gives 3 and is remapped to
                        // 4, the same code that index 5 yields in the non-admin list.
                        courseType = data.getIntExtra("otherType2", -1) - 1;
                        if (courseType == 3) {
                            courseType = 4;
                        }
                    }else{
                        leaveLevel = data.getIntExtra("leavel", -1);
                        memberLevelType = data.getIntExtra("otherType2", -1);
                        // Index 0 becomes -1; any other index n becomes n + 1, e.g. index 1 gives
                        // 2 and index 2 gives 3.
                        if (memberLevelType == 0) {
                            memberLevelType = -1;
                        } else {
                            memberLevelType += 1;
                        }
                    }
                }else{
                    courseType = data.getIntExtra("otherType2", -1) - 1;
                }
                // Kept so the next filter request can pass it back as "typeLabel".
                typeDesc = data.getStringExtra("typeDesc");

                // The day kind shows a relative label for startDate; other kinds join the first
                // ten characters of both dates, so both strings need at least ten characters.
                if (timeType == 0) {
                    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
                } else {
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
                }

                // With a filter in effect, the count appears in rightLabel instead of label;
                // refresh writes the same text into both.
                rightLabel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);

                if(!decorationAdded){
                    recyclerView.addItemDecoration(new ItemDividerDecoration(reserveAdapter));
                    decorationAdded = true;
                }

            }

            startRefreshing();

        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Keeps a typed reference so the divider decoration can be built from this ReserveAdapter.
        return reserveAdapter = new ReserveAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        this.setOnRefreshListener(this);
        this.setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        if(StringUtils.isEmpty(startDate)) {
            // Defaults to today with dateOffset 0; saved settings, if present, replace the range
            // and kind below.
            startDate = dateHelper.getDayOffset(dateOffset);
            endDate = startDate;
            try {
                String settings = AppPreferences.getSearchSetting(this, 0);

                if (!StringUtils.isEmpty(settings)) {
                    JSONObject object = new JSONObject(settings);
                    // A saved setting without "timeType" yields -1, which matches no case in
                    // onClick, so the arrows leave the range unchanged.
                    timeType = object.optInt("timeType", -1);
                    startDate = object.optString("startTime", "");
                    endDate = object.optString("endTime", "");
                    rightLabel.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);

                    if (!decorationAdded) {
                        recyclerView.addItemDecoration(new ItemDividerDecoration(reserveAdapter));
                        decorationAdded = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The base class gets no decoration; a divider is added manually only once a saved setting
        // or filter result exists.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    /**
     * For kinds 0 to 4 the offset accumulates, so in week kind two right clicks from 0 give offset
     * 2, two weeks after the current one. Kind 5 forces the offset to -1 or 1 and shifts from the
     * current dates instead.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset --;

                if(timeType == 5){
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;

                if(timeType == 5){
                    dateOffset = 1;
                }
                break;
        }
        switch (timeType) {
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
                // abs makes the shift size independent of the order of the two dates; e.g. a span
                // of 3 moves both ends 3 days later on a right click.
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, dateOffset * days);
                endDate = dateHelper.addDays(endDate, days* dateOffset);
                break;
        }

        if (timeType == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    /**
     * On success the count fills both labels and "list" is mapped with Jackson into Rehearse items
     * for setData. A missing "list" clears the data and stops the spinner; a missing "data", a
     * parse error or a request error goes to onLoadFailed.
     */
    private void refresh() {
        CoachApi.getCourseReserve(this, groupId, startDate, endDate, otherType, reserveType, courseType, memberLevelType, leaveLevel, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject body = response.optJSONObject("data");
                if (body != null) {

                    int total = body.optInt("count");
                    label.setText("预约" + total + "位客户");
                    rightLabel.setText("预约" + total + "位客户");
                    JSONArray array = body.optJSONArray("list");
                    if (array != null) {
                        try {
                            List<Rehearse> roleNames = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<Rehearse>>() {
                                    });
                            setData((List) roleNames);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the row up in the base class's adapter by the clicked position.
        Rehearse item = this.adapter.getItem(position);
        // Items with source 1 that are not yet confirmed open the message detail with type 1.
        // Otherwise schedule type 1 opens the group view with its course day, type 2 the
        // multi-update screen and any other type the single-update screen. Only the 9001 launches
        // lead to a reload in onActivityResult.
        if (item.getCourseSource() == 1 && item.getConfirm() == 0) {
            startActivityForResult(new Intent(this, ScheduleMsgDescActivity.class)
                    .putExtra("id", item.getScheduleId()).putExtra("type", 1), 9001);
        } else {
            if (item.getScheduleType() == 1) {
                //团操课
                startActivity(new Intent(this, GroupReserveInfoActivity.class).putExtra("id", item.getScheduleId())
                        .putExtra("courseDay", item.getCourserDay()));
            } else {
                if (item.getScheduleType() == 2) {
                    startActivityForResult(new Intent(this, ScheduleMoreUpdateActivity.class)
                            .putExtra("id", item.getScheduleId()), 9001);
                } else {
                    startActivityForResult(new Intent(this, ScheduleOneUpdateActivity.class)
                            .putExtra("id", item.getScheduleId()), 9001);
                }
            }

        }

    }


}
