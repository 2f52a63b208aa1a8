/*
 * Shows one schedule entry to a coach, who can move it to another day and time slot and then save,
 * confirm or cancel it. initViews triggers loadSchedule, which fetches the schedule by the id
 * passed in the intent, parses it into schedule and calls showSchedule to fill the views. Until
 * that completes, the pickers and the save menu do nothing, because schedule is null. The pickers
 * write courseDay, beginTime and endTime, and saveSchedule sends these along with the rest of the
 * loaded schedule. Save, confirm and cancel each end with RESULT_OK and finish, which
 * ScheduleMsgActivity treats as the signal to remove the row.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.MoreUserAdapter;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.event.ScheduleMsgEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class ScheduleMsgDescActivity extends BaseActivity {
    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseDesc)
    TextView courseDesc;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.confimBtn)
    Button confimBtn;
    @BindView(R.id.cencelBtn)
    Button cencelBtn;
    @BindView(R.id.intentBtn)
    Button intentBtn;
    private String memberName;
    private String memberAvatar;
    /**
     * Holds the day to be saved as yyyy-MM-dd; it stays empty until showSchedule parses the
     * schedule's day or the day picker sets it.
     */
    private String courseDay = "";
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;


    private TimePickerView dayPicker;
    private OptionsPickerView timePicker;
    private List<String> startTimes;
    private List<List<String>> endTimes;
    /**
     * These defaults apply only until showSchedule or the time picker replaces them.
     */
    private String beginTime = "10:00";
    private String endTime = "11:00";
    private int scheduleId = -1;
    private SimpleDateFormat dayTitleFormat;
    /**
     * Comes from the "type" extra, default 0. With 0 the screen shows the member name and avatar
     * passed in the intent; with 1 it takes them from the loaded schedule and hides the jump
     * button.
     */
    private int type;
    private Schedule schedule;

    /**
     * When set, a successful load marks the message read and notifies the list screen.
     */
    private boolean isMsg;
    private int messageId;
    private MoreUserAdapter memberAdapter;
    @BindView(R.id.userGrid)
    GridViewForScroll userGrid;

    @Override
    public void initVariables() {
        // A long extra is used if present; otherwise the int extra is used, and with neither the
        // id stays -1. The long is then narrowed to int.
        scheduleId = (int) getIntent().getLongExtra("id", getIntent().getIntExtra("id", -1)); // callers put the id as int or long
        memberName = getIntent().getStringExtra("name");
        memberAvatar = getIntent().getStringExtra("memberAvator");
        // E adds the abbreviated weekday on a second line under the date, in the default locale.
        dayTitleFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        type = getIntent().getIntExtra("type", 0);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        messageId = getIntent().getIntExtra("messageId", -1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("课程详情");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_msg_desc;
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Type 2 schedules are never saved from here; for the same type, showSchedule blanks the
        // menu title and both pickers ignore taps.
        if (schedule != null && schedule.getScheduleType()!=2)
            saveSchedule();
    }

    @Override
    public void initViews() {
        loadSchedule();
    }

    private void loadSchedule() {
        // Errors and a response without data are ignored, which leaves schedule null and the views
        // as the layout defines them.
        org.selvivik.gym.api2.CoachApi.getCoachScheduleInfo(this, scheduleId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        schedule = JsonMapper.getMapper().
                                readValue(data.toString(), new TypeReference<Schedule>() {
                                });

                        if (isMsg) {
                            // No callback is passed, so the result of the read-flag request is not
                            // checked. The event is posted right away so ScheduleMsgActivity can
                            // mark its clicked row read.
                            GymUserApi.readFlagMessageDetail(ScheduleMsgDescActivity.this, 18, -1, messageId);
                            EventBus.getDefault().post(new ScheduleMsgEvent());
                        }
                        showSchedule();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void showSchedule() {
        // All three buttons are made visible first and then hidden case by case below, so each
        // rule only has to hide.
        confimBtn.setVisibility(View.VISIBLE);
        cencelBtn.setVisibility(View.VISIBLE);
        intentBtn.setVisibility(View.VISIBLE);
        if (schedule != null) {
            // Types other than 0 and 1 leave the member views untouched.
            switch (type) {
                case 0:
                    memberNameTv.setText(memberName);
                    Glide.with(this).load(ImageUrl.getHeadImageUrl(memberAvatar)).error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                            .transform(new CircleTransform(this)).into(memberHead);
                    break;
                case 1:
                    if (schedule.getScheduleType()==2){
                        memberNameTv.setVisibility(View.GONE);
                        memberHead.setVisibility(View.GONE);
                        memberAdapter = new MoreUserAdapter(this);
                        userGrid.setVisibility(View.VISIBLE);
                        userGrid.setAdapter(memberAdapter);
                        if (!StringUtils.isEmpty(schedule.getMemberIds())){
                            // The -1 limit keeps trailing empty entries, so ids, names and avatars
                            // stay aligned; an empty id is skipped, and a missing name or avatar
                            // reads as "".
                            String[] ids = schedule.getMemberIds().split(",",-1);
                            String[] names = schedule.getMemberName() == null ? new String[0] : schedule.getMemberName().split(",",-1);
                            String[] avatars = schedule.getMemberAvator() == null ? new String[0] : schedule.getMemberAvator().split(",",-1);
                            List<Member> members = new ArrayList<>();
                            // Example: ids "3,,7" with names "A,B" gives member 3 named A, skips
                            // the empty middle id, and gives member 7 an empty name because index
                            // 2 is past the end of names. A non-numeric id makes Integer.parseInt
                            // throw NumberFormatException, which nothing here catches.
                            for (int i = 0;i<ids.length;i++){
                                if (StringUtils.isEmpty(ids[i])) {
                                    continue;
                                }
                                Member member = new Member();
                                member.setMemberId(Integer.parseInt(ids[i]));
                                member.setMemberName(i < names.length ? names[i] : "");
                                member.setMemberAvator(i < avatars.length ? avatars[i] : "");
                                members.add(member);
                            }
                            memberAdapter.setData(members);
                        }
                    }else {
                        memberNameTv.setText(schedule.getMemberName());
                        Glide.with(this).load(ImageUrl.getHeadImageUrl(schedule.getMemberAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                                .transform(new CircleTransform(this)).into(memberHead);
                    }

                    // With type 1 the jump to the schedule index is never offered, whatever the
                    // schedule type.
                    intentBtn.setVisibility(View.GONE);
                    break;
            }
            // A schedule that is already confirmed cannot be confirmed or cancelled again from
            // this screen.
            if (schedule.getConfirm() == 1) {
                confimBtn.setVisibility(View.GONE);
                cencelBtn.setVisibility(View.GONE);
            }
            if (schedule.getScheduleType() == 5) {
                courseName.setText("体验课");
                courseDesc.setVisibility(View.GONE);
            } else if (schedule.getScheduleType() == 3) {
                courseName.setText("体测");
                courseDesc.setVisibility(View.GONE);
            } else if (schedule.getScheduleType() == 2) {
                courseName.setText(schedule.getCourseInfoName());
                courseDesc.setVisibility(View.GONE);
                setMenuOneTitle("");
                confimBtn.setVisibility(View.GONE);
                cencelBtn.setVisibility(View.GONE);
            } else {
                courseName.setText(schedule.getCourseInfoName());
                // Only schedule types other than 2, 3 and 5 show the total and remaining course
                // counts.
                courseDesc.setText("总课程数:" + schedule.getTotalCount() + " | 剩余课程数:" + schedule.getSurplusCount());
            }
            try {
                // parse reads only the leading yyyy-MM-dd and ignores any trailing text, so
                // reformatting leaves courseDay as the bare date. If parsing fails, courseDay
                // stays "" and beginTime and endTime keep their earlier values, because the
                // assignments below are skipped.
                Date date = dayFormat.parse(schedule.getCourserDay());
                courseDay = dayFormat.format(date);
                courseDayBtn.setText(dayTitleFormat.format(date));
                beginTime = schedule.getBeginTime();
                endTime = schedule.getEndTime();
                courseTimeBtn.setText(beginTime + " - " + endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        if (schedule == null || schedule.getScheduleType()==2)
            return;
        // Built once on the first tap and reused afterwards. setType keeps only the year, month
        // and day columns, so no time of day is picked here.
        if (dayPicker == null) {
            dayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Updates both the visible title and the yyyy-MM-dd value that saveSchedule
                    // sends.
                    courseDayBtn.setText(dayTitleFormat.format(date));
                    courseDay = dayFormat.format(date);
                    LogUtils.debug(courseDay);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .build();
        }
        dayPicker.show();
    }

    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (schedule == null || schedule.getScheduleType()==2)
            return;
        // Built lazily on the first tap, like the day picker, and reused afterwards.
        if (timePicker == null) {
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Each start time has a one-element end list, so option2 is always 0 and the
                    // end time is fixed by the chosen start.
                    beginTime = startTimes.get(options1);
                    endTime = endTimes.get(options1).get(option2);
                    courseTimeBtn.setText(startTimes.get(options1) + " - " + endTimes.get(options1).get(option2));
                    LogUtils.debug(beginTime + "-" + endTime);
                }
            }).setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleSize(20)
                    .setTitleText("预约时间")
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .isCenterLabel(true)
                    .setLabels("开始","结束","")
                    .build();
            // The lists are filled after build() and passed in through setPicker below; the
            // selection listener reads them only when the user confirms.
            startTimes = new ArrayList<>();
            endTimes = new ArrayList<>();
            // Each hour adds a whole-hour start and, for every hour except 23, a half-hour start,
            // giving 47 slots in the order 00:00, 00:30, 01:00 and so on. For i = 9 this gives
            // 09:00 ending 10:00 and 09:30 ending 10:30. Hour 23 gives only 23:00 ending 23:59,
            // because 24:00 would not be a valid time.
            for (int i = 0; i < 24; i++) {
                startTimes.add(String.format("%02d:00", i));
                List<String> ends = new ArrayList<>();
                if (i == 23) {
                    ends.add("23:59");
                } else {
                    ends.add(String.format("%02d:00", i + 1));
                }
                endTimes.add(ends);
                if (i != 23) {
                    startTimes.add(String.format("%02d:30", i));
                    List<String> ends2 = new ArrayList<>();
                    ends2.add(String.format("%02d:30", i + 1));
                    endTimes.add(ends2);
                }
            }

            timePicker.setPicker(startTimes, endTimes);
        }
        timePicker.show();
    }

    private void saveSchedule() {
        // Sends every field of the loaded schedule unchanged except the day and the start and end
        // times edited on this screen. The loading indicator is shown in onStart and hidden in
        // onFinish; errors are ignored and the screen stays open.
        CoachApi.updateCoachSchedule(this, schedule.getScheduleId(), schedule.getCoachId(), schedule.getScheduleType(), courseDay,
                beginTime, endTime, schedule.getMemberId(), schedule.getCourseInfoId(), schedule.getCourseInfoName(),
                schedule.getScheduleDesc(), schedule.getCourseImage(), "", schedule.getMemberCourseId(),new ApiClient.Callback() {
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
                    public void onSuccess(JSONObject response) {
                        showShortToast("保存成功");
                        // RESULT_OK makes ScheduleMsgActivity remove the message it opened.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    @OnClick({R.id.confimBtn, R.id.cencelBtn, R.id.intentBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confimBtn:
                // Confirm and cancel send the intent's scheduleId, so they do not depend on
                // schedule having loaded.
                confirmSchedule();
                break;
            case R.id.cencelBtn:
                cancelSchedule();
                break;
            case R.id.intentBtn:
                if (schedule == null)
                    return;
                // The first 10 characters are the yyyy-MM-dd day, so courserDay must be at least
                // that long. FLAG_ACTIVITY_CLEAR_TOP brings back an existing ScheduleIndexActivity
                // in the task and closes the activities above it, and this screen also finishes.
                startActivity(new Intent(this, ScheduleIndexActivity.class)
                        .putExtra("type",1).putExtra("time", schedule.getCourserDay().substring(0,10))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    private void confirmSchedule() {
        // Posts only the id; on success it sets the result and finishes in the same way as
        // saveSchedule.
        CoachApi.confirmWeixinSchedule(this, scheduleId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject response) {
                showShortToast("确认成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void cancelSchedule() {
        // Mirrors confirmSchedule with the cancel request; errors are ignored and the screen stays
        // open.
        CoachApi.cancelWeixinSchedule(this, scheduleId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject response) {
                showShortToast("取消成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
