/*
 * Saves or deletes one coach rest on the server. initVariables reads coachId, day and an optional
 * GroupCourse. When the GroupCourse is present, the title changes, the delete button shows and the
 * fields are prefilled. The pickers fill day, beginTime and hours. onMenuOneClick checks them,
 * builds the parameters, adds scheduleId when editing, and posts them through CoachApi.addRest.
 * Save and delete both finish with RESULT_OK, which makes the caller reload.
 */
package org.selvivik.gym.ui.coach.rest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sylevel.library.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.ui.common.base.BaseActivity;

/**
 * Adds a rest for one coach (extras coachId and day), or edits and deletes the one given as
 * "data". A rest is a whole day (hour 24) or restCount hours from a start time.
 */
public class RestAddActivity extends BaseActivity {
    @BindView(R.id.courseDay)
    TextView courseDay;
    @BindView(R.id.courseDayBtn)
    RelativeLayout courseDayBtn;
    @BindView(R.id.allDayRb)
    RadioButton allDayRb;
    @BindView(R.id.timeDayRb)
    RadioButton timeDayRb;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.courseTimeBtn)
    RelativeLayout courseTimeBtn;
    @BindView(R.id.restCount)
    TextView restCount;
    @BindView(R.id.restCountBtn)
    RelativeLayout restCountBtn;
    @BindView(R.id.delRestBtn)
    TextView delRestBtn;

    /**
     * Defaults to -1 if the caller gave no coachId extra, and that value is still sent on save.
     */
    private int coachId;
    /**
     * Null in add mode. It is used for the prefill, the scheduleId parameter and deleteRest.
     */
    private GroupCourse rest;
    private String day;
    /**
     * Text in HH:mm form. It stays null until picked, unless an edited partial-day rest prefilled
     * it.
     */
    private String beginTime;
    /**
     * Hours of rest, from 1 to 12 via the picker. Zero means not chosen yet, and saving in time
     * mode is blocked until one is chosen.
     */
    private int hours;
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_add;
    }

    @Override
    public void initVariables() {
        coachId = getIntent().getIntExtra("coachId", -1);
        day = getIntent().getStringExtra("day");
        rest = (GroupCourse) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initMenu() {
        setToolbarTitle(rest == null ? "新增休息" : "编辑休息");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        courseDay.setText(day);
        // An edited rest of exactly 24 hours opens as a whole day, like a new rest. Any other hour
        // value prefills the start time and length.
        if (rest != null && rest.getHour() != 24) {
            beginTime = rest.getBeginTime();
            hours = rest.getHour();
            courseTime.setText(beginTime);
            restCount.setText(hours + "小时");
            timeDayRb.setChecked(true);
        } else {
            allDayRb.setChecked(true);
            // setChecked fires no change event if the button is already checked, so the handler is
            // also called directly to make sure the time rows are hidden.
            allDayRbChanged(true);
        }
        delRestBtn.setVisibility(rest == null ? View.GONE : View.VISIBLE);
    }

    @OnCheckedChanged(R.id.allDayRb)
    public void allDayRbChanged(boolean checked) {
        // Only the newly checked button acts. The unchecked callback of the other button does
        // nothing, so the rows change once per switch.
        if (checked) {
            courseTimeBtn.setVisibility(View.GONE);
            restCountBtn.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.timeDayRb)
    public void timeDayRbChanged(boolean checked) {
        if (checked) {
            courseTimeBtn.setVisibility(View.VISIBLE);
            restCountBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.courseDayBtn, R.id.courseTimeBtn, R.id.restCountBtn, R.id.delRestBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseDayBtn:
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date replaces the day passed in, so the rest can be saved on a
                        // day other than the cell that was clicked.
                        day = dayFormat.format(date);
                        courseDay.setText(day);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setTitleText("休息日期")
                        .setLabel("年", "月", "日", "", "", "").build().show();
                break;
            case R.id.courseTimeBtn:
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the hour and minute are picked. The HH:mm format drops the rest of
                        // the Date.
                        beginTime = timeFormat.format(date);
                        courseTime.setText(beginTime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消").setSubmitText("确定").setTitleText("开始时间")
                        .setLabel("", "", "", "时", "分", "").build().show();
                break;
            case R.id.restCountBtn:
                final List<String> counts = new ArrayList<>();
                // Twelve options, from 1小时 to 12小时.
                for (int i = 1; i <= 12; i++) counts.add(i + "小时");
                OptionsPickerView<String> picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The option index is zero-based, so index 0 gives 1 hour and index 11
                        // gives 12.
                        hours = options1 + 1;
                        restCount.setText(counts.get(options1));
                    }
                }).setCancelText("取消").setSubmitText("确定").setTitleText("休息时长").build();
                picker.setPicker(counts, null);
                picker.show();
                break;
            case R.id.delRestBtn:
                new AlertDialog.Builder(this, R.style.MyTimePick).setTitle("删除")
                        .setMessage("是否删除该休息？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only reachable in edit mode, because delRestBtn is hidden when
                                // rest is null.
                                deleteRest();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Map<String, String> params = new HashMap<>();
        // The day is checked first in both modes. When opened from RestActivity it is already
        // filled from the extra.
        if (StringUtils.isEmpty(day)) {
            showToast("请选择日期");
            return;
        }
        if (allDayRb.isChecked()) {
            // A whole-day rest sends the fixed span 00:00 to 23:59 with hour 24, the same 24 that
            // initViews reads back as a whole day.
            params.put("beginTime", "00:00");
            params.put("endTime", "23:59");
            params.put("hour", "24");
        } else {
            if (StringUtils.isEmpty(beginTime)) {
                showToast("请选择开始时间");
                return;
            }
            if (hours == 0) {
                showToast("请选择休息时长");
                return;
            }
            Calendar end = Calendar.getInstance();
            try {
                // Parsing HH:mm alone gives a date on 1 January of the epoch year, so DAY_OF_YEAR
                // is 1 before the hours are added.
                end.setTime(timeFormat.parse(beginTime));
            } catch (ParseException e) {
                // If parsing fails, end stays at the current date and time, and the hours are
                // added to that.
                e.printStackTrace();
            }
            // For example, 20:00 plus 3 hours is 23:00 on day 1, sent as 23:00. But 22:00 plus 3
            // hours is 01:00 on day 2, which the next lines cut back to 23:59.
            end.add(Calendar.HOUR_OF_DAY, hours);
            params.put("beginTime", beginTime);
            // a rest running past midnight ends at 23:59 of its day
            params.put("endTime", end.get(Calendar.DAY_OF_YEAR) != 1 ? "23:59" : timeFormat.format(end.getTime()));
            // The chosen hour count is sent even when endTime was cut to 23:59.
            params.put("hour", String.valueOf(hours));
        }
        params.put("coachId", String.valueOf(coachId));
        // Sent under the key courserDay, spelled exactly this way.
        params.put("courserDay", day);
        // Present only in edit mode, tying the save to the rest being edited.
        if (rest != null) params.put("scheduleId", String.valueOf(rest.getScheduleId()));
        CoachApi.addRest(this, params, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("保存成功");
                // RESULT_OK makes RestActivity reload the shown week.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void deleteRest() {
        // rest is non-null here, because the only way in is the dialog behind delRestBtn, which is
        // visible only in edit mode.
        CoachApi.deleteCoachSchedule(this, rest.getScheduleId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                showToast("删除成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
