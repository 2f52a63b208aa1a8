/*
 * Loads one existing schedule by the id passed in the intent, shows its day, time, coach, course
 * and members, and lets the user edit or delete it only while its course status is 0. The load
 * runs in order: loadSchedule fills schedule, then loadCourses and fillScheduleViews read it, so
 * every handler first checks schedule or courses and does nothing until it is set. Pickers and
 * dialogs write their choices into shared fields (courseDate, beginTime, endTime, coachId,
 * courseIndex) and the member adapter. saveSchedule sends those fields as one update request and
 * closes with RESULT_OK on success.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSelectAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.entity.Coach;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ScheduleMoreUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for the member search screen; onActivityResult acts only on results carrying
     * this code.
     */
    private final static int memberRequestCode = 9001;

    @BindView(R.id.courseDayBtn) TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn) TextView courseTimeBtn;
    @BindView(R.id.coachName) TextView coachName;
    @BindView(R.id.courseName) TextView courseName;
    @BindView(R.id.userCount) TextView userCount;
    @BindView(R.id.userGrid) GridViewForScroll userGrid;
    @BindView(R.id.delBtn) Button delBtn;
    /**
     * Schedule id read from the intent's "id" extra; stays -1 if the extra is absent, and is cast
     * to int for the load and update calls.
     */
    private long scheduleId = -1;
    private MemberSelectAdapter memberAdapter;
    private SimpleDateFormat courseDayFormat;
    private SimpleDateFormat apiDateFormat;
    private SimpleDateFormat timeFormat;

    /**
     * Day sent to the server, always kept in apiDateFormat (yyyy-MM-dd) form; the button text
     * holds the same day in courseDayFormat.
     */
    private String courseDate = "";
    /**
     * Start and end times in HH:mm; the defaults match the placeholder shown in initViews until
     * the schedule or the time picker replaces them.
     */
    private String beginTime = "10:00";
    private String endTime = "11:00";
    private Schedule schedule;
    /**
     * Coach to save; taken from the schedule, then replaced by a pick in CoachPickerDialog.
     */
    private int coachId;
    /**
     * Null until loadCoaches succeeds, then cached, so later opens of the coach picker reuse the
     * first fetched list.
     */
    private List<Coach> coaches;
    private TimePickerView courseDayPicker;
    private OptionsPickerView courseTimePicker;
    private List<String> startTimes;
    private List<List<String>> endTimes;
    /**
     * Full course list from the server; courses is the list the dialog and save actually index
     * into, and courseIndex is a position in courses, not in courseList.
     */
    private List<Course> courseList;
    private List<Course> courses;
    private int courseIndex;

    @Override
    public void initVariables() {
        scheduleId = getIntent().getLongExtra("id", -1);
        courseDayFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");

        memberAdapter = new MemberSelectAdapter(this);
        // When the add button is shown, the adapter holds one extra trailing cell, so getCount() -
        // 1 is the member count; this listener refreshes the label after a child view in a cell is
        // clicked.
        memberAdapter.setListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                userCount.setText("上课人数:" + (memberAdapter.getCount() - 1) + "（可选择多个学员）");
            }
        });
        courses = new ArrayList<>();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("修改排课");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        // Saving is only allowed while the course status is 0; before the schedule has loaded,
        // schedule is null and the click does nothing.
        if (schedule != null && schedule.getCourseStatus() == 0) {
            saveSchedule();
        }
    }

    @Override
    public void initViews() {
        // Today's date and a one-hour slot are shown as placeholders until loadSchedule's response
        // overwrites them in fillScheduleViews.
        courseDayBtn.setText(courseDayFormat.format(new Date()));
        courseDate = apiDateFormat.format(new Date());
        courseTimeBtn.setText("10:00 - 11:00");

        userGrid.setAdapter(memberAdapter);
        userGrid.setOnItemClickListener(this);

        loadSchedule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the member search started in onItemClick is handled; data
        // is expected to carry the chosen Member under "data".
        if (resultCode == RESULT_OK && requestCode == memberRequestCode) {
            Member member = (Member) data.getSerializableExtra("data");
            boolean isExist = false;
            // The loop stops before the trailing add cell and compares member ids, so picking a
            // member who is already listed changes nothing.
            for (int i = 0; i < memberAdapter.getCount() - 1; i++) {
                if (memberAdapter.getItem(i).getMemberId() == member.getMemberId()) {
                    isExist = true;
                }
            }
            if (!isExist) {
                memberAdapter.add(member);
                userCount.setText("上课人数:" + (memberAdapter.getCount() - 1) + "（可选择多个学员）");
            }
        }
    }

    /**
     * Runs once from initViews. Every handler reads schedule, which stays null until this response
     * has been parsed, so they do nothing until then.
     */
    private void loadSchedule() {
        CoachApi.getCoachScheduleInfo(this, (int) scheduleId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        // schedule must be set before loadCourses and fillScheduleViews run,
                        // because both read it directly.
                        schedule = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<Schedule>() {
                        });
                        // loadCourses only starts a request; its callback runs later, while
                        // fillScheduleViews runs at once.
                        loadCourses();

                        fillScheduleViews();
                    } catch (IOException e) {
                        // If the response cannot be mapped to a Schedule, the screen shows a toast
                        // and closes; a response with no "data" object leaves the screen open with
                        // its placeholders.
                        e.printStackTrace();
                        showShortToast("加载失败");
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        });
    }

    private void fillScheduleViews() {
        try {
            coachName.setText(schedule.getCoachName());
            // The add cell is shown only for editable schedules, which is why counts elsewhere
            // subtract one cell only in that case.
            memberAdapter.setShowAddButton(schedule.getCourseStatus() == 0);
            coachId = schedule.getCoachId();
            // The server day is parsed and re-formatted so courseDate is normalised to yyyy-MM-dd;
            // if parsing throws, the catch below skips the rest of this method, so members and the
            // count label are not filled.
            Date courerDay = apiDateFormat.parse(schedule.getCourserDay());
            courseDate = apiDateFormat.format(courerDay);
            courseDayBtn.setText(courseDayFormat.format(courerDay));
            beginTime = schedule.getBeginTime();
            endTime = schedule.getEndTime();
            courseTimeBtn.setText(beginTime + " - " + endTime);
            delBtn.setVisibility(schedule.getCourseStatus() == 0 ? View.VISIBLE : View.GONE);
            if (schedule.getCourseStatus() == 0) {
                setMenuOneTitle("保存");
            } else {
                setMenuOneTitle("");
            }

            if (!StringUtils.isEmpty(schedule.getMemberIds())) {
                // Ids must be integers. names and avatars are split with limit -1 so that empty
                // trailing entries are kept and indices stay aligned with ids. For example, "Li,"
                // gives ["Li", ""] rather than ["Li"]. Ids past the end of either list get "".
                String[] ids = schedule.getMemberIds().split(",");
                String[] names = schedule.getMemberName() == null ? new String[0] : schedule.getMemberName().split(",", -1);
                String[] avators = schedule.getMemberAvator() == null ? new String[0] : schedule.getMemberAvator().split(",", -1);
                List<Member> members = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    Member member = new Member();
                    member.setMemberId(Integer.parseInt(ids[i]));
                    member.setMemberName(i < names.length ? names[i] : "");
                    member.setMemberAvator(i < avators.length ? avators[i] : "");
                    members.add(member);
                }
                memberAdapter.addAll(members);
            }
            // Example: an editable schedule with ids "3,7" gives three cells (two members plus the
            // add cell), so the label shows 2; a non-editable one has no add cell and shows the
            // raw count.
            int count = memberAdapter.getCount();
            if (schedule.getCourseStatus() == 0) {
                count--;
            }
            userCount.setText("上课人数:" + count + "（可选择多个学员）");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void loadCourses() {
        // Fetches the shop's courses with a loading indicator shown from onStart to onFinish.
        org.selvivik.gym.api.CoachApi.getShopCourses(this, 2, new ApiClient.Callback() {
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
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        courseList = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Course>>() {
                        });
                        courses.addAll(courseList);
                        // For an editable schedule courses keeps the full list, and courseIndex is
                        // moved to the schedule's own course; if no id matches, it stays at its
                        // current value, 0 on first load.
                        if (schedule.getCourseStatus() == 0) {
                            for (int i = 0; i < courseList.size(); i++) {
                                if (courseList.get(i).getCourseId() == schedule.getCourseInfoId()) {
                                    courseIndex = i;
                                    break;
                                }
                            }
                        } else {
                            // When the schedule is not editable, courses is narrowed to just the
                            // schedule's own course. The default courseIndex of 0 then selects it.
                            // If no id matches, courses is empty and no course name is shown.
                            courses.clear();
                            for (int i = 0; i < courseList.size(); i++) {
                                if (courseList.get(i).getCourseId() == schedule.getCourseInfoId()) {
                                    courses.add(courseList.get(i));
                                    break;
                                }
                            }
                        }
                        // With an empty list there is nothing to show, so the course name label
                        // keeps its layout text.
                        if (courses.isEmpty()) {
                            return;
                        }
                        Course course = courses.get(courseIndex);
                        courseName.setText(course.getCourseName());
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

    /**
     * All three buttons share this handler and it does nothing until the schedule has loaded.
     */
    @OnClick({R.id.coachBtn, R.id.courseBtn, R.id.delBtn})
    public void onViewClicked(View view) {
        if (schedule == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.coachBtn:
                showCoachPicker();
                break;
            case R.id.courseBtn:
                if (schedule.getCourseStatus() != 0) {
                    return;
                }

                // The dialog gets the current courseIndex as its starting selection and reports
                // the chosen index in courses.
                new CourseChooseDialog(this, courses, courseIndex, true, new CourseChooseDialog.CourseSelectListener() {
                    @Override
                    public void onCourseSelected(int index) {
                        courseIndex = index;
                        Course course = courses.get(courseIndex);
                        courseName.setText(course.getCourseName());
                    }
                }).show();
                break;

            case R.id.delBtn:
                // The confirmation text depends on whether the schedule already lists member
                // names. Confirming sends the delete request; on success the dialog is dismissed
                // and the screen closes with RESULT_OK so the caller can refresh.
                new AlertDialog.Builder(this, R.style.MyTimePick).setTitle("删除").setMessage(StringUtils.isEmpty(schedule.getMemberName()) ? "是否删除该排课" : "已有学员参与该课程,是否删除").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CoachApi.deleteCoachSchedule(ScheduleMoreUpdateActivity.this, schedule.getScheduleId(), new ApiClient.Callback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                showShortToast("删除成功");
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showShortToast("删除失败");
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Coach changes are allowed only for editable schedules. On the first call the list is
     * fetched, and loadCoaches calls this method again after parsing, which then opens the dialog.
     */
    private void showCoachPicker() {
        if (schedule.getCourseStatus() != 0) {
            return;
        }

        if (coaches == null) {
            loadCoaches();
        } else {
            new CoachPickerDialog(this, coaches, coachId, new CoachPickerDialog.OnCoachSelectedListener() {
                @Override
                public void onCoachSelected(int index) {
                    Coach coach = coaches.get(index);
                    coachId = coach.getCoachId();
                    coachName.setText(coach.getAdviserName());
                }
            }).show();
        }
    }

    private void loadCoaches() {
        // The coach list is requested for the current day and time slot, so it reflects whatever
        // date and times were set when the picker was first opened.
        org.selvivik.gym.api.CoachApi.getShopCoachStatus(this, schedule.getScheduleId(), courseDate, beginTime, endTime, new ApiClient.Callback() {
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
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        coaches = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Coach>>() {
                        });
                        showCoachPicker();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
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

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        if (schedule == null || schedule.getCourseStatus() != 0) {
            return;
        }

        // The picker is built once and reused; the type array enables only the year, month and day
        // wheels.
        if (courseDayPicker == null) {
            courseDayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    courseDayBtn.setText(courseDayFormat.format(date));
                    // Both forms of the date are updated together so the button and the value sent
                    // on save stay in step.
                    courseDate = apiDateFormat.format(date);
                    LogUtils.debug(courseDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("预约日期").setOutSideCancelable(true).isCyclic(true).setTitleColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.title_bg)).setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).build();
        }
        courseDayPicker.show();
    }

    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (schedule == null || schedule.getCourseStatus() != 0) {
            return;
        }

        // The options picker and its two lists are built once, on the first click, and reused.
        if (courseTimePicker == null) {
            courseTimePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes startTimes and endTimes together, and each end list has one
                    // entry, so option2 is 0 in practice.
                    beginTime = startTimes.get(options1);
                    endTime = endTimes.get(options1).get(option2);
                    courseTimeBtn.setText(startTimes.get(options1) + " - " + endTimes.get(options1).get(option2));
                    LogUtils.debug(beginTime + "-" + endTime);
                }
            }).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("预约时间").setOutSideCancelable(true).isDialog(true).setTitleColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.title_bg)).setCancelColor(getResources().getColor(R.color.title_bg)).isCenterLabel(true).setLabels("开始", "结束", "").build();
            startTimes = new ArrayList<>();
            endTimes = new ArrayList<>();
            // Builds 47 start times: each whole hour, plus the half hour for hours 0 to 22. Each
            // start gets one end one hour later, except 23:00, which ends at 23:59. For example, i
            // = 9 adds "09:00" ending "10:00" and "09:30" ending "10:30". Each start and its end
            // list are added together, so indices stay aligned.
            for (int i = 0; i < 24; i++) {
                startTimes.add(String.format("%02d:00", i));
                List<String> end = new ArrayList<>();
                if (i == 23) {
                    end.add("23:59");
                } else {
                    end.add(String.format("%02d:00", i + 1));
                }
                endTimes.add(end);
                if (i != 23) {
                    startTimes.add(String.format("%02d:30", i));
                    List<String> end1 = new ArrayList<>();
                    end1.add(String.format("%02d:30", i + 1));
                    endTimes.add(end1);
                }
            }
            courseTimePicker.setPicker(startTimes, endTimes);
        }
        courseTimePicker.show();
    }

    private void saveSchedule() {
        // courses may be empty if the course list failed to load or had no match, so the index is
        // checked before use.
        if (courseIndex >= courses.size()) {
            showShortToast("课程加载失败");
            return;
        }
        Course course = courses.get(courseIndex);
        StringBuilder stringBuilder = new StringBuilder("");
        // Joins the member ids, skipping the trailing add cell, into a comma-separated string; for
        // members 3 and 7 the result is "3,7", and with no members it is "".
        for (int i = 0; i < memberAdapter.getCount() - 1; i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(memberAdapter.getItem(i).getMemberId());
        }
        // Every edited field is sent in one call; on success the screen closes with RESULT_OK.
        org.selvivik.gym.api.CoachApi.updateCoachSchedule(this, (int) scheduleId, coachId, 2, courseDate, beginTime, endTime, -1, course.getCourseId(), course.getCourseName(), "", "", stringBuilder.toString(), -1, new ApiClient.Callback() {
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
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell, which is the add cell for an editable schedule, opens member search.
        if (schedule != null && schedule.getCourseStatus() == 0 && position == memberAdapter.getCount() - 1) {
            Course course = courses.get(courseIndex);
            // A course member count of 0 skips the check, so it never blocks adding. For example,
            // a limit of 5 with six cells (five members plus the add cell) shows the full message
            // and returns.
            if (course.getMemberCount() == memberAdapter.getCount() - 1 && course.getMemberCount() != 0) {
                showShortToast("该课程人数已达上限");
                return;
            }
            Intent intent = new Intent(this, CoachSearchActivity.class);
            intent.putExtra("isChoice", true);
            intent.putExtra("type", 0);
            intent.putExtra("courseId", course.getCourseId());
            intent.putExtra("coachId", AppPreferences.getUserStaff(this));
            startActivityForResult(intent, memberRequestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_one_to_more;
    }

}
