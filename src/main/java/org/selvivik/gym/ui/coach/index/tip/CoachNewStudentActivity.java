/*
 * Lists members who joined in a chosen date span, for a coach or, when the "admin" extra is true,
 * for an admin who may also filter by type. initVariables reads the role and any passed-in span,
 * initViews falls back to a saved or default span and draws the header, and refresh loads one page
 * from CoachApi into the adapter. The span lives in startDate, endDate, timeType and offset. The
 * filter screen replaces it through onActivityResult and the arrows step it in onClick; both paths
 * redraw the header, set the right arrow and reload.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.NewMemberAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.adviser.index.tip.PushSettingActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class CoachNewStudentActivity extends BaseAdapterActivity<MemberJoin> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    /**
     * Uses the yyyy-MM-dd HH:mm:ss pattern; the header keeps each date's first ten characters, the
     * date part.
     */
    private DateUtils dateFormat;
    private String startDate;
    private String endDate;
    /**
     * In onClick, 0 to 4 pick the day, week, month, quarter and year helpers and 5 shifts a custom
     * span; a saved setting lacking this key yields -1, which leaves the dates unchanged.
     */
    private int timeType = 0;
    /**
     * Periods away from the current one, negative for earlier; the right arrow is disabled at 0,
     * so types 0 to 4 cannot move past the current period.
     */
    private int offset = 0;
    /**
     * Type filter sent to the API: the staff value for non-admins, which they cannot change, and
     * -1 for admins until the filter screen returns one.
     */
    private int otherType = -1;
    private int groupId;
    private NewMemberAdapter2 memberAdapter;
    private boolean isAdmin;
    private String typeLabel;
    /**
     * Both initViews and onActivityResult may add the divider; this flag keeps it to one.
     */
    private boolean decorationAdded = false;

    @Override
    public void initVariables() {
        super.initVariables();
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // The end, type and offset ("decent") are read only together with a start date; otherwise
        // initViews settles the span.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增学员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        // Only non-admins get the settings item, which opens push settings.
        if (!isAdmin) {
            setMenuTwoIcon(R.drawable.setting_icon);
        }
    }

    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        // One entry, type 14, the same type whose messages refresh marks as read for non-admins.
        ArrayList<PushSetting> types = new ArrayList<>();
        types.add(new PushSetting(14, "新增学员推送"));
        startActivity(new Intent(this, PushSettingActivity.class).putParcelableArrayListExtra("types", types));
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Passes the current span and group with request code 1; admins also get the type filter
        // (hasOther 3) with its current label and value.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", timeType);
        intent.putExtra("groupId", groupId);
        if (isAdmin) {
            intent.putExtra("hasOther", 3);
            intent.putExtra("typeLabel", typeLabel);
            intent.putExtra("typeValue", otherType);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result replaces the span, saves it as JSON in search slot 1 for initViews to
        // restore on a later launch, redraws the header and reloads.
        if (resultCode == RESULT_OK) {
            topTimeView.setVisibility(View.VISIBLE);
            // A newly chosen span becomes the current period, which disables the right arrow again
            // unless it is a custom span; a span handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // Example: a newly chosen week span resets offset to 0 and disables the arrow, while a
            // custom span (type 5) keeps it enabled since custom spans step both ways.
            topRightBtn.setEnabled(offset != 0 || timeType == 5);
            try {
                JSONObject object = new JSONObject();
                object.put("timeType", timeType);
                object.put("startTime", startDate);
                object.put("endTime", endDate);
                AppPreferences.saveSearchSetting(this, object.toString(), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            typeLabel = data.getStringExtra("typeDesc");
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
            }
            // A day span gets the relative label from DateUtils; other types show both trimmed
            // dates joined by 至.
            if (timeType == 0) {
                topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Once a span is chosen, the count moves to the right label and dividers appear.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        memberAdapter = new NewMemberAdapter2(isAdmin);
        return memberAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        if (!isAdmin) {
            // Non-admins see the time bar only after choosing a span in the filter screen.
            topTimeView.setVisibility(View.GONE);
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
        // With no span passed in, the day at offset 0 is the default, replaced by any span saved
        // in slot 1; offset stays 0, so a restored span counts as current and the right arrow
        // starts disabled.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(offset);
            endDate = startDate;
            try {
                String searchSetting = AppPreferences.getSearchSetting(this, 1);
                if (!StringUtils.isEmpty(searchSetting)) {
                    JSONObject object = new JSONObject(searchSetting);
                    timeType = object.optInt("timeType", -1);
                    startDate = object.optString("startTime", "");
                    endDate = object.optString("endTime", "");
                    rightLabel.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                    if (!decorationAdded) {
                        recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                        decorationAdded = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (timeType == 0) {
            topLabel.setText(dateFormat.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    /**
     * Fetches the page given by the inherited pageIndex. The count fills both labels, whichever is
     * visible, and the list is parsed into MemberJoin objects for setData. A missing list empties
     * the screen and stops the spinner, while a missing data object or a request error ends the
     * load as failed.
     */
    private void refresh() {
        CoachApi.getNewJoinStudents(this, groupId, startDate, endDate, otherType, false, "",
                pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (!isAdmin) {
                            GymUserApi.readFlagMessage(CoachNewStudentActivity.this, 14, -1);
                        }
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            int count = data.optInt("count");
                            label.setText("新增" + count + "位学员");
                            rightLabel.setText("新增" + count + "位学员");
                            JSONArray array = data.optJSONArray("list");
                            if (array != null) {
                                try {
                                    // If parsing fails, setData is not called and the load ends
                                    // as failed.
                                    List<MemberJoin> tmp = JsonMapper.getMapper().readValue(array.toString(),
                                            new TypeReference<List<MemberJoin>>() {

                                            });
                                    setData(tmp);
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

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                offset--;
                // Custom spans shift from their current dates, so offset only carries the
                // direction.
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
        switch (timeType) {
            case 0:
                startDate = dateFormat.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormat.getWeekStartOffset(offset);
                endDate = dateFormat.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateFormat.getMonthStartOffset(offset);
                endDate = dateFormat.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateFormat.getQuarterStartOffset(offset);
                endDate = dateFormat.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateFormat.getYearStartOffset(offset);
                endDate = dateFormat.getYearEndOffset(offset);
                break;
            case 5:
                // custom range: shift both ends by the length of the range
                int range = (int) Math.abs(dateFormat.daysBetweenAtLeastOne(startDate, endDate));
                // Example: if the ends are 6 days apart, a left click moves both ends back 6 days.
                // When start equals end, range is 1, so a one-day range moves by a day.
                startDate = dateFormat.addDays(startDate, range * offset);
                endDate = dateFormat.addDays(endDate, range * offset);
                break;
            default:
                break;
        }
        if (offset == 0) {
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

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
