/*
 * Shows one coach's schedules in a week view, loading them a month at a time from the server and
 * caching each month's events under a year-and-month key. The view asks loadEvents for a month; an
 * uncached month starts fetchSchedules, whose response goes through populateEvents into the cache
 * and then triggers a redraw. A memberId of -1 means coach mode: taps open detail or edit screens,
 * and drags either move a schedule or ask to delete it. Any other memberId is booking mode, where
 * tapping an open type-2 schedule checks the member's purchased courses and reserves it. Empty
 * slots open the add screen in both modes, and every screen is started with request code 9001,
 * whose RESULT_OK clears the whole cache.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.event.AddReserveEvent;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.TimeUtils;
import org.selvivik.gym.utils.view.weekview.MonthEventSource;
import org.selvivik.gym.utils.view.weekview.WeekEvent;
import org.selvivik.gym.utils.view.weekview.WeekView;

public class ScheduleTimeFragment extends BaseFragment implements WeekView.EventClickListener, WeekView.EventLongPressListener,
        WeekView.EmptyViewClickListener, WeekView.EventDragListener, MonthEventSource.MonthLoader {

    @BindView(R.id.weekView)
    WeekView weekView;

    /**
     * The key is year * 100 + the month number 1–12, so the same month of another year is fetched.
     */
    private Map<Integer, List<WeekEvent>> eventsByMonth;
    /**
     * Shared formatter for schedule days. populateEvents resets its pattern to yyyy-MM-dd, and the
     * drag handlers reuse it to rebuild an event's stored times.
     */
    private DateUtils dateFormat;
    private int coachId;
    /**
     * -1 marks coach mode, but initData overwrites it with the "memberId" argument. Bundle.getInt
     * returns 0 when that key is absent, so callers must pass -1 explicitly to get coach mode.
     */
    private int memberId = -1;
    /**
     * A value of 1 lets type-2 schedules be booked from onEventClick. Any non-zero value also
     * makes a successful booking post an AddReserveEvent.
     */
    private int hasMemberType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coach_schedule;
    }

    @Override
    public void initData() {
        eventsByMonth = new HashMap<>();
        dateFormat = DateUtils.getInstance("yyyy-MM-dd");
        // getArguments() must not be null. The coach id selects whose schedules are fetched and is
        // passed on to the add screen.
        coachId = getArguments().getInt("coachId");
        memberId = getArguments().getInt("memberId");
        hasMemberType = getArguments().getInt("hasMemberType", 0);
    }

    @Override
    public void initView(View view) {
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewClickListener(this);
        weekView.setHorizontalFlingEnabled(true);

        // Converts density-independent sizes to pixels; for example, 2dp on a display with density
        // 3 becomes 6 pixels, and the int cast drops any fraction.
        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        Calendar now = Calendar.getInstance();
        // Scrolls to today and then to the current hour, so the first visible slot is near the
        // present time.
        weekView.goToToday();
        weekView.goToHour(now.get(Calendar.HOUR_OF_DAY));

        // Events can only be dragged when no member is being booked
        if (memberId == -1) {
            weekView.setOnEventDragListener(this);
        }
    }

    @Override
    public void onEventClick(WeekEvent event, RectF eventRect) {
        if (memberId != -1) {
            // In booking mode only schedules of type 2 with course status 0 can be booked, and
            // only when hasMemberType is 1; every other tap is ignored.
            if (event.getScheduleType() == 2 && event.getIndex() == 0 && hasMemberType == 1) {
                // The member's courses are fetched on the first qualifying tap and reused
                // afterwards. If that fetch fails or returns no data, the list stays null and the
                // next tap tries again.
                if (memberCourses == null) {
                    loadCoursesThenCheck(event);
                } else {
                    confirmMemberCourse(event);
                }
            }
            return;
        }
        // Position holds the course source; unconfirmed ones open the detail screen. The other
        // branches use row index, which holds the schedule type. All screens use request code
        // 9001, so a RESULT_OK reloads every month.
        if (event.getPosition() == 1 && event.getSchedule().getConfirm() == 0) {
            startActivityForResult(new Intent(getContext(), ScheduleMsgDescActivity.class)
                    .putExtra("id", (int) event.getEventId())
                    .putExtra("type", 1), 9001);
        } else if (event.getScheduleType() == 1 || event.getScheduleType() == 4) {
            // Schedules of type 1 and 4 open no screen.
            return;
        } else if (event.getScheduleType() == 2) {
            // Type 2 and every remaining type go to different edit screens, both keyed by the
            // event id, which holds the schedule id.
            startActivityForResult(new Intent(getContext(), ScheduleMoreUpdateActivity.class)
                    .putExtra("id", event.getEventId()), 9001);
        } else {
            startActivityForResult(new Intent(getContext(), ScheduleOneUpdateActivity.class)
                    .putExtra("id", event.getEventId()), 9001);
        }
    }

    @Override
    public void onEventLongPress(WeekEvent event, RectF eventRect) {
    }

    @Override
    public List<? extends WeekEvent> loadEvents(int newYear, int newMonth) {
        // newMonth runs from 1 to 12, so it is shifted to Calendar's 0-based month. For newMonth
        // 12 the range runs from day 1 to day 31 of Calendar month 11, and the cache key is
        // newYear * 100 + 12.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(newYear, newMonth - 1, 1);
        end.set(newYear, newMonth - 1, dateFormat.getDaysInMonth(newYear, newMonth));
        String monthStirng1 = dateFormat.formatDate(start.getTime());
        String monthStirng2 = dateFormat.formatDate(end.getTime());
        // Months not cached yet are fetched asynchronously and shown after the reload
        if (!eventsByMonth.containsKey(newYear * 100 + newMonth)) {
            // Returning an empty list lets the view draw at once; the redraw after the response
            // arrives calls this again and finds the month cached.
            fetchSchedules(newYear * 100 + newMonth, monthStirng1, monthStirng2);
            return new ArrayList<>();
        }
        return eventsByMonth.get(newYear * 100 + newMonth);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Clearing every month means the following redraw asks loadEvents for each visible
            // month again and refetches them all.
            eventsByMonth.clear();
            weekView.notifyDatasetChanged();
        }
    }

    /** Shown again after the day list: its changes show up as a screen's do. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) onActivityResult(9001, Activity.RESULT_OK, null);
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        // The tapped slot's time and the current mode go to the add screen; its RESULT_OK return
        // reloads the schedule.
        Intent intent = new Intent(getContext(), ScheduleAddIndexActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("type", 0);
        intent.putExtra("coachId", coachId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("hasMemberType", hasMemberType);
        startActivityForResult(intent, 9001);
    }

    private void fetchSchedules(final int month, String monthStirng1, String monthStirng2) {
        CoachApi.getCoachList(getContext(), coachId, monthStirng1, monthStirng2, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // A missing data array is read as an empty list, so the month is cached as empty
                // and not fetched again. A parse failure or a network error caches nothing, so the
                // next loadEvents call for that month retries.
                JSONArray arr = obj.optJSONArray("data");
                try {
                    List<Schedule> schedules = JsonMapper.getMapper().readValue(arr == null ? "[]" : arr.toString(), new TypeReference<List<Schedule>>() {
                    });
                    populateEvents(month, schedules);
                    weekView.notifyDatasetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void populateEvents(int month, List<Schedule> schedules) {
        // The shared formatter is set back to the day pattern before the course days below are
        // reformatted.
        dateFormat.setPattern("yyyy-MM-dd");
        List<WeekEvent> events = new ArrayList<>();
        for (Schedule schedule : schedules) {
            WeekEvent event = new WeekEvent();
            event.setEventId(schedule.getScheduleId());   // EventId <---> ScheduleId
            // Start and end join the course day with the begin or end time and are parsed as
            // "yyyy-MM-dd HH:mm". The cancel and failure paths of a drag rebuild the times the
            // same way.
            event.setStartTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(schedule.getCourserDay(), "yyyy-MM-dd HH:mm") + " " + schedule.getBeginTime()));
            event.setEndTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(schedule.getCourserDay(), "yyyy-MM-dd HH:mm") + " " + schedule.getEndTime()));
            event.setEventId(schedule.getScheduleId());
            event.setScheduleType(schedule.getScheduleType());
            event.setSchedule(schedule);
            // Index carries the course status and position carries the course source; onEventClick
            // reads both.
            event.setIndex(schedule.getCourseStatus());
            event.setCourseInfoId(schedule.getCourseInfoId());
            event.setPosition(schedule.getCourseSource());

            // Each schedule type gets its own title and color, and a course status of 2 marks it
            // all-day with a badge in that type's color. Types outside 0 to 5 get neither a title
            // nor a color but are still added.
            switch (schedule.getScheduleType()) {
                case 0:
                    event.setTitle(schedule.getMemberName() + "\n" + schedule.getCourseInfoName());
                    event.setColor(getResources().getColor(R.color.event_green_bg));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_green);
                    }
                    break;
                case 1:
                    event.setTitle(schedule.getCourseInfoName() + "\n(团操课)");
                    event.setColor(getResources().getColor(R.color.event_blue_bg));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_blue);
                    }
                    break;
                case 2:
                    // For type 2 the title starts with a headcount. It is 0 when there is no
                    // member name; otherwise it is the number of comma-separated member ids, so
                    // "3,7,9" gives 3.
                    event.setTitle((StringUtils.isEmpty(schedule.getMemberName()) ? "0人" : schedule.getMemberIds().split(",").length + "人") + "\n" + schedule.getCourseInfoName());
                    event.setColor(getResources().getColor(R.color.event_orange_bg));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_orange);
                    }
                    break;
                case 3:
                    event.setTitle(schedule.getMemberName() + "\n体测");
                    event.setColor(getResources().getColor(R.color.event_purple_bg));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_purple);
                    }
                    break;
                case 4:
                    event.setTitle("休息");
                    event.setColor(Color.parseColor("#939394"));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_yellow);
                    }
                    break;
                case 5:
                    event.setTitle(schedule.getMemberName() + "\n体验课");
                    event.setColor(getResources().getColor(R.color.event_purple_bg));
                    if (schedule.getCourseStatus() == 2) {
                        event.setAllDay(true);
                        event.setBadgeResId(R.drawable.event_purple);
                    }
                    break;
            }
            // Status 1 applies to any type and uses the purple badge, set after any per-type
            // badge.
            if (schedule.getCourseStatus() == 1) {
                event.setAllDay(true);
                event.setBadgeResId(R.drawable.event_purple);
            }
            events.add(event);
        }
        // Replaces the whole month's list, so a refetch drops events the server no longer returns.
        eventsByMonth.put(month, events);
    }

    @Override
    public void onEventDragged(final WeekEvent event, int type) {
        // Drag type 1 asks to delete the schedule; any other type saves the event's new times.
        if (type == 1) {
            new AlertDialog.Builder(getBaseActivity(), R.style.MyTimePick).setTitle("删除")
                    .setMessage("是否删除该排课？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            org.selvivik.gym.api2.CoachApi.deleteCoachSchedule(getBaseActivity(), event.getSchedule().getScheduleId(), new ApiClient.Callback() {
                                @Override
                                public void onSuccess(JSONObject obj) {
                                    showToast("删除成功");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        // The course day gives the cache key of the month holding
                                        // the event; a day in Calendar month 3 maps to year * 100
                                        // + 4, because Calendar months are 0-based.
                                        Date parse = sdf.parse(event.getSchedule().getCourserDay());
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(parse);
                                        for (WeekEvent weekEvent : eventsByMonth.get(cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1)) {
                                            // Events are matched by schedule id, not by object.
                                            // The loop stops after the first removal, so the list
                                            // is not modified while the for-each is still
                                            // iterating over it.
                                            if (event.getSchedule().getScheduleId() == weekEvent.getSchedule().getScheduleId()) {
                                                eventsByMonth.get(cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1).remove(weekEvent);
                                                break;
                                            }
                                        }
                                        weekView.notifyDatasetChanged();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast("删除失败");
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Move the dragged event back to its stored time
                            event.setStartTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(event.getSchedule().getCourserDay(), "yyyy-MM-dd HH:mm") + " " + event.getSchedule().getBeginTime()));
                            event.setEndTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(event.getSchedule().getCourserDay(), "yyyy-MM-dd HH:mm") + " " + event.getSchedule().getEndTime()));
                            weekView.notifyDatasetChanged();
                        }
                    })
                    .show();
        } else {
            saveEvent(event);
        }
    }

    private void saveEvent(final WeekEvent originalEvent) {
        Schedule schedule = originalEvent.getSchedule();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

        // The day and both times come from the event's dragged position; every other field is sent
        // unchanged from the stored schedule.
        String day = sdf.format(originalEvent.getStartTime().getTime());
        String start = sdf2.format(originalEvent.getStartTime().getTime());
        String end = sdf2.format(originalEvent.getEndTime().getTime());
        CoachApi.updateCoachSchedule(getBaseActivity(), schedule.getScheduleId(), AppPreferences.getUserStaff(getContext())
                , schedule.getScheduleType(), day, start, end, schedule.getMemberId(), schedule.getCourseInfoId(),
                schedule.getCourseInfoName(), schedule.getScheduleDesc(), schedule.getCourseImage(),
                schedule.getMemberIds(), schedule.getMemberCourseId(), new ApiClient.Callback() {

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
                    public void onSuccess(JSONObject obj) {
                        showToast("保存成功");
                        // On success the cached event keeps the times it was dragged to.
                        weekView.notifyDatasetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Move the dragged event back to its stored time
                        originalEvent.setStartTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(originalEvent.getSchedule().getCourserDay(), "yyyy-MM-dd HH:mm") + " " + originalEvent.getSchedule().getBeginTime()));
                        originalEvent.setEndTime(TimeUtils.toCalendar("yyyy-MM-dd HH:mm", dateFormat.reformatDate(originalEvent.getSchedule().getCourserDay(), "yyyy-MM-dd HH:mm") + " " + originalEvent.getSchedule().getEndTime()));
                        weekView.notifyDatasetChanged();
                    }
                });
    }

    /**
     * Courses the member has bought. This is null until loadCoursesThenCheck succeeds, and the
     * list is then reused for every later tap.
     */
    private List<Course> memberCourses;

    private void loadCoursesThenCheck(final WeekEvent event) {
        CoachApi.getShopCourseMembers(getBaseActivity(), memberId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject obj) {
                JSONArray arr = obj.optJSONArray("data");
                // With no data array nothing is stored and no dialog appears.
                if (arr != null) {
                    try {
                        memberCourses = JsonMapper.getMapper().readValue(arr.toString(), new TypeReference<List<Course>>() {
                        });
                        confirmMemberCourse(event);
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
     * memberCourses must be loaded before this runs. The event's course info id must match one of
     * the member's course ids; otherwise a toast says the member has not bought this group course.
     */
    private void confirmMemberCourse(final WeekEvent event) {
        boolean contains = false;
        int courseInfoId = event.getCourseInfoId();
        for (Course memberCourse : memberCourses) {
            if (memberCourse.getCourseId() == courseInfoId) {
                contains = true;
                break;
            }
        }
        if (contains) {
            new AlertDialog.Builder(getBaseActivity(), R.style.MyTimePick).setTitle("是否保存")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Booking runs only after the coach confirms the save dialog.
                            bookCourseForMember(event);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            showToast("该会员未购买此团体课");
        }
    }

    private void bookCourseForMember(final WeekEvent event) {
        Schedule schedule = event.getSchedule();
        // Reserves the tapped schedule for the member, using the schedule id and the schedule's
        // course info.
        CoachApi.addReserve(getContext(), memberId, schedule.getScheduleId(),
                0,
                schedule.getCourseInfoId(), schedule.getCourseInfoName(),
                -1, -1, "", "", "", "", new ApiClient.Callback() {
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
                    public void onSuccess(JSONObject obj) {
                        showToast("保存成功");
                        // On success, a hasMemberType other than 0 also posts an AddReserveEvent
                        // on the default EventBus, and then the hosting activity finishes with
                        // RESULT_OK.
                        if (hasMemberType != 0) {
                            EventBus.getDefault().post(new AddReserveEvent());
                        }
                        getBaseActivity().setResult(Activity.RESULT_OK);
                        getBaseActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
