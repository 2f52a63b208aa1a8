/*
 * Lets a coach pick one course, a day and a start–end time slot, then saves a schedule entry
 * through CoachApi and closes the host activity with RESULT_OK. initData reads coachId and the
 * course list from the fragment arguments and fills the selection adapter. initView needs the
 * formats built in initData; it seeds the day and time labels from an optional "time" Calendar
 * argument. The day and time pickers are built on first tap and write selectedDate, startTime and
 * endTime, which saveSchedule sends along with the adapter's selected course.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.LogUtils;
import android.support.v7.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CourseSelectAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Course;

public class ScheduleOneToMoreFragment extends BaseFragment
        implements OnItemChildClickListener {

    @BindView(R.id.courseRecycler)
    RecyclerView courseRecycler;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;

    /**
     * dayFormat fills the day button (date above weekday), dateFormat gives the yyyy-MM-dd string
     * sent to the server, and timeFormat gives HH:mm times.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    private TimePickerView dayPicker;
    private OptionsPickerView timePicker;

    private CourseSelectAdapter adapter;
    private List<Course> courses;
    /**
     * Set in initView, so it is empty only before the view has been set up.
     */
    private String selectedDate = "";
    /**
     * These defaults match the "10:00 - 11:00" label shown when no time argument is given; the
     * time picker overwrites both.
     */
    private String startTime = "10:00", endTime = "11:00";

    /**
     * startTimes and endTimes are parallel: endTimes.get(i) holds the end choices for
     * startTimes.get(i), the two-level shape OptionsPickerView takes. Both stay null until the
     * time picker is first opened.
     */
    private List<String> startTimes;
    private List<List<String>> endTimes;

    private int coachId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule_one_to_more;
    }

    @Override
    public void initData() {
        // The arguments must be set; "data" is cast unchecked to List<Course>.
        coachId = getArguments().getInt("coachId");
        courses = (List<Course>) getArguments().getSerializable("data");

        dayFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");

        adapter = new CourseSelectAdapter(true);
        adapter.setNewData(courses);
    }

    @Override
    public void initView(View view) {
        Calendar calendar = (Calendar) getArguments().getSerializable("time");
        // Without a "time" argument the label shows today and the default slot, and startTime and
        // endTime keep their field defaults.
        if (calendar == null) {
            courseDayBtn.setText(dayFormat.format(new Date()));
            selectedDate = dateFormat.format(new Date());
            courseTimeBtn.setText("10:00 - 11:00");
        } else {
            courseDayBtn.setText(dayFormat.format(calendar.getTime()));
            selectedDate = dateFormat.format(calendar.getTime());
            // The start keeps the argument's minutes, so a 14:30 calendar gives "14:30 - 15:30".
            startTime = timeFormat.format(calendar.getTime());
            // The end is one hour after the start, on a copy so the arguments keep the start. A
            // start in the 23:00 hour ends at "23:59", as in the picker, so the end stays on
            // selectedDate.
            Calendar end = (Calendar) calendar.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            endTime = calendar.get(Calendar.HOUR_OF_DAY) == 23 ? "23:59" : timeFormat.format(end.getTime());
            courseTimeBtn.setText(startTime + " - " + endTime);
        }
        courseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        courseRecycler.setAdapter(adapter);
        // Registering this fragment as child-click listener routes row clicks to onItemChildClick,
        // which is how a course becomes selected.
        ItemEventDispatcher dispatcher = new ItemEventDispatcher();
        courseRecycler.addOnItemTouchListener(dispatcher);
        dispatcher.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.saveBtn})
    public void onViewClicked(View view) {
        // Saving reads whatever course, date and times are current, with no further checks here.
        saveSchedule();
    }

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        // The picker is built once and reused, so later taps only show it again.
        if (dayPicker == null) {
            // The type flags show only the year, month and day wheels; both formats used in the
            // listener ignore the time of day.
            dayPicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    courseDayBtn.setText(dayFormat.format(date));
                    selectedDate = dateFormat.format(date);
                    LogUtils.debug(selectedDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)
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
        if (timePicker == null) {
            // options1 indexes startTimes and option2 the end list for that start; since each end
            // list has one entry, option2 is 0.
            timePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    startTime = startTimes.get(options1);
                    endTime = endTimes.get(options1).get(option2);
                    courseTimeBtn.setText(startTimes.get(options1) + " - " +
                            endTimes.get(options1).get(option2));
                    LogUtils.debug(startTime + "-" + endTime);
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleSize(20)
                    .setTitleText("预约时间")
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .isCenterLabel(true)
                    .setLabels("开始", "结束", "")
                    .build();

            // Half-hour start slots, each with a single end time one hour later
            startTimes = new ArrayList<>();
            endTimes = new ArrayList<>();
            // Each hour gives a ":00" start, and hours 0 to 22 also give a ":30" start, 47 starts
            // in all. For example i = 9 adds "09:00" ending "10:00" and "09:30" ending "10:30"; i
            // = 23 adds only "23:00" ending "23:59", so no slot crosses midnight.
            for (int i = 0; i < 24; i++) {
                startTimes.add(String.format("%02d:00", i));

                List<String> end1 = new ArrayList<>();
                if (i == 23)
                    end1.add("23:59");
                else
                    end1.add(String.format("%02d:00", i + 1));
                endTimes.add(end1);

                if (i != 23) {
                    startTimes.add(String.format("%02d:30", i));

                    List<String> end2 = new ArrayList<>();
                    end2.add(String.format("%02d:30", i + 1));
                    endTimes.add(end2);
                }
            }
            // The lists are filled after the builder runs but before the first show, so the
            // listener always finds them set.
            timePicker.setPicker(startTimes, endTimes);
        }
        timePicker.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field; this.adapter is the fragment's own adapter,
        // whose selected position saveSchedule reads.
        this.adapter.setSelected(position);
    }

    private void saveSchedule() {
        // The course comes from the adapter's stored selected position.
        Course course = adapter.getItem(adapter.getSelected());
        // Sends coachId, the yyyy-MM-dd date, the HH:mm start and end, and the chosen course's id
        // and name; the other arguments are fixed values passed as they stand.
        CoachApi.saveCoachSchedule(getContext(), coachId,
                2,
                selectedDate, startTime, endTime,
                -1, course.getCourseId(), course.getCourseName(),
                "", "", "", -1,
                new ApiClient.Callback() {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        // The loading indicator shown here is hidden in onFinish.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        showToast("保存成功");
                        // RESULT_OK tells the activity that opened this screen that a schedule was
                        // saved, and finish then closes it.
                        getBaseActivity().setResult(Activity.RESULT_OK);
                        getBaseActivity().finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
