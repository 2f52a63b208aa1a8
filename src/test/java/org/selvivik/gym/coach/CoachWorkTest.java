/*
 * Robolectric tests that drive the coach's work tab against an in-memory backend store. Each test
 * seeds rows as JSON through add, then opens the tab or a screen reached from it and clicks its
 * views. It then waits for text, toasts or changed store rows. The helpers chain together:
 * schedule opens the schedule index from the work tab, waiting opens the list of classes to
 * confirm, and confirmDialog presses the latest alert's positive button and then drains the main
 * looper. add returns the stored ObjectNode, and several tests poll that same node with waitFor to
 * see the backend's later writes.
 */
package org.selvivik.gym.coach;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.coach.course.CourseGroupActivity;
import org.selvivik.gym.ui.coach.course.CourseGroupAddActivity;
import org.selvivik.gym.ui.coach.course.CourseIndexActivity;
import org.selvivik.gym.ui.coach.course.CoursePrivateActivity;
import org.selvivik.gym.ui.coach.course.CoursePrivateAddActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseDescActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseInfoActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseListActivity;
import org.selvivik.gym.ui.coach.reserve.CoachReserveActivity;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnChoiseActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnIndexActivity;
import org.selvivik.gym.ui.coach.reserve.GroupReserveInfoActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleAddIndexActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleIndexActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMoreUpdateActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgDescActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleOneUpdateActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleOneToMoreFragment;
import org.selvivik.gym.ui.coach.schedule.ScheduleTimeFragment;
import org.selvivik.gym.utils.view.weekview.WeekEvent;
import org.selvivik.gym.ui.coach.index.tip.CoachLeaveActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachMoreActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewMemberActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachTurnTipActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveListActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;

/** The coach's work tab: index figures, tips, schedule, bookings, courses, rehearse, transfers, reserve records. */
public class CoachWorkTest extends CoachTestCase {
    /**
     * ISO date (yyyy-MM-dd) taken once when the class loads. It replaces the word today in seeded
     * JSON, and tests use it to look up rows by courserDay or compare shown dates.
     */
    static final String TODAY = LocalDate.now().toString();

    /** Stores a row given as JSON; "today" stands for today's date. */
    ObjectNode add(String family, String idKey, String json) throws Exception {
        // Every occurrence of today is replaced, so "today 00:00:00" becomes a full date-time
        // string. The cast assumes the JSON is an object; an array would throw ClassCastException.
        // Tests keep the returned node and poll it, for example readFlag turning 1, so later store
        // writes must show up on it.
        return backend.store().add(family, idKey, (ObjectNode) GymBackend.JSON.readTree(json.replace("today", TODAY)));
    }

    /**
     * A Member with only its id set, handed back as a picker's result. The form then shows the
     * stored member for that id, so member(3) leads to the name 王学员.
     */
    static Member member(int id) {
        Member member = new Member();
        member.setMemberId(id);
        return member;
    }

    /** The view of the activity's fragment of this type. */
    static View shown(AppCompatActivity activity, Class<?> type) {
        // Scans the fragments in order and returns the first match. The result is null both when
        // no fragment of the type exists and when its view is not created yet, so callers wrap it
        // in waitFor.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    void confirmDialog() {
        // The positive button only exists once the alert is created and showing. Waiting on all
        // three conditions avoids clicking a dialog that is not up yet, or an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the caller goes on to check the
        // store or the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves (menu one) with each field still empty, sees its check, fills it, and saves the whole. */
    void saveThroughChecks(Activity form, String[] checks, Runnable[] fills) {
        // checks and fills are parallel arrays, and fills[i] must satisfy check i. Each pass saves
        // while field i is still empty and expects its toast, so the order must match the order in
        // which the form validates. A shorter fills array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < checks.length; i++) {
            click(form, R.id.menu_one);
            waitForToast(checks[i]);
            fills[i].run();
        }
        // The last save, with every field filled; the caller then waits for the success toast.
        click(form, R.id.menu_one);
    }

    /** An event of the week view for the stored schedule, as the view hands it to its listeners. */
    static WeekEvent event(ObjectNode schedule) throws Exception {
        // Jackson maps the stored node onto Schedule, so the event carries the current stored
        // values. The type and course id are also copied onto the event itself, and start and end
        // times are left for the caller to set before a drag.
        Schedule s = GymBackend.JSON.treeToValue(schedule, Schedule.class);
        WeekEvent event = new WeekEvent();
        event.setSchedule(s);
        event.setScheduleType(s.getScheduleType());
        event.setCourseInfoId(s.getCourseInfoId());
        return event;
    }

    /**
     * Size of the data behind the RecyclerView with id recycle under the given view. It throws if
     * that adapter is not a BaseQuickAdapter or the view has no such child.
     */
    static int rows(View list) {
        return ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recycle)).getAdapter()).getData().size();
    }

    /** The work tab's list of classes waiting to be confirmed. */
    RehearseActivity waiting(MainActivity main, int count) {
        // The turn button brings up the part of the main screen that holds rehearseBtn. The wait
        // covers the time before that view exists.
        click(main, R.id.turnBtn);
        waitFor(() -> main.findViewById(R.id.rehearseBtn) != null);
        click(main, R.id.rehearseBtn);
        RehearseActivity waiting = next(RehearseActivity.class);
        // Returns only after exactly count rows are listed, so a test can act on rows by position
        // straight away.
        waitFor(() -> rows(waiting.getWindow().getDecorView()) == count);
        return waiting;
    }

    ScheduleIndexActivity schedule() {
        return schedule(workTab());
    }

    ScheduleIndexActivity schedule(MainActivity main) {
        // Opens the schedule index from a given work tab, so a test can keep the MainActivity and
        // check its figures later.
        click(main, R.id.coachScheduleBtn);
        return next(ScheduleIndexActivity.class);
    }

    /**
     * Seeds a one-to-one class with a held record (courseStatus 1), a class of type 3 for member
     * 1, and a target row with workNum 4.
     */
    @Test
    public void indexShowsFiguresFromStoredRows() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"08:00\",\"endTime\":\"09:00\",\"memberId\":3,\"memberCourseId\":1601}");
        add("schedules", "scheduleId", "{\"scheduleId\":1602,\"shopId\":1,\"coachId\":3,\"scheduleType\":3,\"courserDay\":\"today\",\"beginTime\":\"10:00\",\"endTime\":\"11:00\",\"memberId\":1}");
        add("courseRecords", "recordId", "{\"recordId\":1601,\"scheduleId\":1601,\"memberId\":3,\"courseStatus\":1}");
        add("targets", "targetId", "{\"targetId\":1601,\"shopId\":1,\"staffId\":3,\"typeId\":0,\"workNum\":4,\"workDay\":\"today\"}");
        MainActivity main = workTab();

        // Waits on one figure and then asserts the rest without waiting, so the other text views
        // must already be filled by the time this one shows.
        waitFor(() -> text(main, R.id.adminAmountTv).equals("2000.00"));
        assertEquals("1", text(main, R.id.saleTv));
        assertEquals("1", text(main, R.id.onClassTv));
        assertEquals("200.0", text(main, R.id.onClassAmountTv));
        assertEquals("1", text(main, R.id.reserveTv));
        assertEquals("1", text(main, R.id.reserveCourseTv));
        assertEquals("1", text(main, R.id.signTv));
        assertEquals("1", text(main, R.id.addStudentTv));
        // The 4 comes from workNum of the seeded target row.
        assertEquals(" / 4", text(main, R.id.classSumTv));
        assertEquals("1", text(main, R.id.classTv));

        // a body test finished elsewhere: the tab reloads on CoachRefreEvent
        add("courseRecords", "recordId", "{\"recordId\":1602,\"scheduleId\":1602,\"memberId\":1,\"courseStatus\":1}");
        // examTv turns to 1 only once the type 3 schedule 1602 has a held record and the tab
        // reloads.
        EventBus.getDefault().post(new CoachRefreEvent());
        waitFor(() -> text(main, R.id.examTv).equals("1"));
    }

    /**
     * Seeds a leave spanning all of today for member 3. The label counts are checked against the
     * rows seeded by the base case and this one.
     */
    @Test
    public void tipsListStoredRowsAndOpenTheMember() throws Exception {
        add("leaves", "leaveId", "{\"leaveId\":1601,\"shopId\":1,\"memberId\":3,\"leaveType\":0,\"leaveDays\":3,\"leaveBeginTime\":\"today 00:00:00\",\"leaveEndTime\":\"today 23:59:59\"}");
        MainActivity main = workTab();
        click(main, R.id.addMemberBtn);
        CoachNewMemberActivity members = next(CoachNewMemberActivity.class);
        waitFor(() -> text(members, R.id.label).equals("新增1位会员"));
        tapRow(members.findViewById(R.id.recycle), 0);
        // The first new-member row opens member info with the member id passed as the id extra.
        assertEquals(1, next(MemberInfoActivity.class).getIntent().getIntExtra("id", 0));

        click(main, R.id.addStudentBtn);
        CoachNewStudentActivity students = next(CoachNewStudentActivity.class);
        waitFor(() -> text(students, R.id.label).equals("新增1位学员"));
        assertEquals("操作人:前台小王", rowText(students.findViewById(R.id.recycle), 0, R.id.newMemberOperate));
        click(main, R.id.leaveBtn);
        CoachLeaveActivity leaves = next(CoachLeaveActivity.class);
        waitFor(() -> text(leaves, R.id.label).equals("请假1位学员"));
    }

    @Test
    public void coachOwnTipsMarkTheTypeRead() throws Exception {
        add("memberTurns", "turnId", "{\"turnId\":1601,\"shopId\":1,\"memberId\":1,\"deptId\":3,\"fromStaffId\":3,\"toStaffId\":0}");
        ObjectNode message = add("messages", "messageId", "{\"messageId\":1601,\"staffId\":3,\"generId\":16,\"memberId\":1,\"readFlag\":0}");
        MainActivity main = workTab();
        AppPreferences.savePushCount(main, 16, 1);
        click(main, R.id.turnBtn);
        waitFor(() -> main.findViewById(R.id.moreBtn) != null);
        click(main, R.id.moreBtn);
        // Row 1 of the more list opens the transfer tips.
        tapRow(next(CoachMoreActivity.class).findViewById(R.id.recycle), 1);
        CoachTurnTipActivity turned = next(CoachTurnTipActivity.class);
        // Opening the tips writes readFlag 1 onto the stored message node that add returned.
        waitFor(() -> message.path("readFlag").asInt() == 1);
        tapRow(turned.findViewById(R.id.recycle), 0);
        assertEquals(1, next(MemberInfoActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals(0, AppPreferences.getPushCount(main, 16));
    }

    @Test
    public void scheduleAddsEditsDragsAndDeletesClasses() throws Exception {
        // Seeds a group class (scheduleType 2) that already holds members 1 and 3 for course 1602.
        ObjectNode group = add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":2,\"courserDay\":\"today\",\"beginTime\":\"08:00\",\"endTime\":\"09:00\",\"memberIds\":\"1,3\",\"courseInfoId\":1602,\"courseInfoName\":\"小团课\"}");
        ScheduleIndexActivity index = schedule();
        // The handler for menu two, called with a null view, brings up the day list (contentList)
        // that the next waits read.
        index.onMenuTwoClick(null);
        waitFor(() -> index.findViewById(R.id.contentList) != null);
        ViewGroup day = index.findViewById(R.id.contentList);
        waitFor(() -> day.getChildCount() == 1);
        // The user count is taken from the two ids in memberIds.
        assertEquals("2人", text(day.getChildAt(0), R.id.userTv));

        // one-to-one at 10:00: a member must be chosen first
        ((ViewGroup) index.findViewById(R.id.bgList)).getChildAt(10).findViewById(R.id.timeBtn).performClick();
        // The children of bgList are hourly slots, so the tap on child 10 opened this form for
        // 10:00; later tests use 11, 12 and 23 the same way.
        ScheduleAddIndexActivity one = next(ScheduleAddIndexActivity.class);
        click(one, R.id.saveBtn);
        waitForToast("请选择学员");
        click(one, R.id.memberHead);
        // Answers the member picker with member 3, as if it had been chosen there.
        answer(one, new Intent().putExtra("data", member(3)));
        waitFor(() -> text(one, R.id.memberName).equals("王学员"));
        click(one, R.id.saveBtn);
        waitForToast("保存成功");
        ObjectNode saved = backend.store().one("schedules", "courserDay", TODAY, "beginTime", "10:00");
        assertEquals(3, saved.path("memberId").asInt());
        // The stored class takes member 3's course 1601, so the booking is charged to that bought
        // course.
        assertEquals(1601, saved.path("memberCourseId").asInt());

        // one-to-many at 11:00 with the shop's group course
        ((ViewGroup) index.findViewById(R.id.bgList)).getChildAt(11).findViewById(R.id.timeBtn).performClick();
        ScheduleAddIndexActivity more = next(ScheduleAddIndexActivity.class);
        click(more, R.id.menu_one);
        // menu one switches the form to one-to-many, and its fragment's save button is pressed
        // once the view exists.
        waitFor(() -> shown(more, ScheduleOneToMoreFragment.class) != null);
        shown(more, ScheduleOneToMoreFragment.class).findViewById(R.id.saveBtn).performClick();
        waitFor(() -> backend.store().one("schedules", "beginTime", "11:00", "scheduleType", 2, "courseInfoId", 1602) != null);

        // the group class is full: no member can be added; then it is deleted
        day.getChildAt(0).performClick();
        ScheduleMoreUpdateActivity edit = loaded(ScheduleMoreUpdateActivity.class);
        GridView members = edit.findViewById(R.id.userGrid);
        // Three grid cells: the two members and one more cell at position 2, which is tapped to
        // add a member and gets the limit toast.
        waitFor(() -> members.getCount() == 3 && text(edit, R.id.courseName).equals("小团课"));
        members.performItemClick(null, 2, 0);
        waitForToast("该课程人数已达上限");
        click(edit, R.id.delBtn);
        confirmDialog();
        // Deleting needs the confirm dialog; the row is gone from the store once it has run.
        waitFor(() -> backend.store().one("schedules", "scheduleId", 1601) == null);

        // dragging a class in the week view moves it
        WeekEvent event = event(saved);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 0);
        event.setStartTime((Calendar) at.clone());
        at.add(Calendar.HOUR_OF_DAY, 1);
        event.setEndTime(at);
        ((ScheduleTimeFragment) index.getSupportFragmentManager().getFragments().get(0)).onEventDragged(event, 0);
        waitFor(() -> saved.path("beginTime").asText().equals("14:00"));
        assertEquals("15:00", saved.path("endTime").asText());

        // deleted in the week view, the class leaves the day list: the new one-to-many is left
        index.onMenuTwoClick(null);
        ((ScheduleTimeFragment) index.getSupportFragmentManager().getFragments().get(0)).onEventDragged(event, 1);
        confirmDialog();
        waitFor(() -> backend.store().one("schedules", "scheduleId", saved.path("scheduleId").asText()) == null);
        index.onMenuTwoClick(null);
        // Only the 11:00 one-to-many class is left, for the group course with 0 members.
        waitFor(() -> day.getChildCount() == 1 && text(day.getChildAt(0), R.id.courseTv).equals("小团课") && text(day.getChildAt(0), R.id.userTv).equals("0人"));

        // no group course: no one-to-many class
        backend.store().remove("courses", "courseId", 1602);
        ((ViewGroup) index.findViewById(R.id.bgList)).getChildAt(12).findViewById(R.id.timeBtn).performClick();
        click(next(ScheduleAddIndexActivity.class), R.id.menu_one);
        waitForToast("暂无团体课");
    }

    @Test
    public void oneToOneFormPicksFromTheCoachsMembersAndStudents() {
        ScheduleIndexActivity index = schedule();
        index.onMenuTwoClick(null);
        waitFor(() -> index.findViewById(R.id.bgList) != null);
        ((ViewGroup) index.findViewById(R.id.bgList)).getChildAt(10).findViewById(R.id.timeBtn).performClick();
        click(next(ScheduleAddIndexActivity.class), R.id.memberHead);
        CoachSearchActivity members = next(CoachSearchActivity.class);
        // The search lists the members and students tied to coach 3; two are expected.
        waitFor(() -> text(members, R.id.label).equals("共计:2人"));
    }

    /**
     * Tapping the 23:00 slot (child 23) makes a one-to-many class.
     */
    @Test
    public void groupClassAddedAtElevenPmEndsThatDay() {
        ScheduleIndexActivity index = schedule();
        index.onMenuTwoClick(null);
        waitFor(() -> index.findViewById(R.id.bgList) != null);
        ((ViewGroup) index.findViewById(R.id.bgList)).getChildAt(23).findViewById(R.id.timeBtn).performClick();
        ScheduleAddIndexActivity more = next(ScheduleAddIndexActivity.class);
        click(more, R.id.menu_one);
        waitFor(() -> shown(more, ScheduleOneToMoreFragment.class) != null);
        shown(more, ScheduleOneToMoreFragment.class).findViewById(R.id.saveBtn).performClick();
        waitFor(() -> backend.store().one("schedules", "beginTime", "23:00", "scheduleType", 2) != null);
        // The end is kept on the same day, 23:59, rather than rolling past midnight.
        assertEquals("23:59", backend.store().one("schedules", "beginTime", "23:00", "scheduleType", 2).path("endTime").asText());
    }

    @Test
    public void bookingMessagesAreReadConfirmedAndRefused() throws Exception {
        for (int id = 1601; id <= 1602; id++) {
            // Each loop adds an unconfirmed one-to-one booking (courseSource 1, confirm 0) and an
            // unread type 18 message pointing at it.
            add("schedules", "scheduleId", "{\"scheduleId\":" + id + ",\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"1" + (id - 1590) + ":00\",\"endTime\":\"1" + (id - 1589) + ":00\",\"memberId\":3,\"memberCourseId\":1601,\"courseSource\":1,\"confirm\":0}");
            add("messages", "messageId", "{\"messageId\":" + id + ",\"staffId\":3,\"generId\":18,\"scheduleId\":" + id + ",\"content\":\"预约私教课\",\"readFlag\":0}");
        }
        ScheduleIndexActivity index = schedule();
        // Sets the pushed count for type 18 to 2, so each opened message can be seen taking it
        // down by one.
        AppPreferences.savePushCount(index, 18, 2);
        click(index, R.id.menu_one);
        ScheduleMsgActivity messages = next(ScheduleMsgActivity.class);
        // Row 1 is the message for schedule 1601, as the readFlag assert below shows.
        tapRow(messages.findViewById(R.id.recycle), 1);
        ScheduleMsgDescActivity first = next(ScheduleMsgDescActivity.class);
        waitFor(() -> AppPreferences.getPushCount(index, 18) == 1);
        // The totals shown come from member course 1601: 10 bought and 10 left.
        assertEquals("总课程数:10 | 剩余课程数:10", text(first, R.id.courseDesc));
        assertEquals(1, backend.store().one("messages", "messageId", 1601).path("readFlag").asInt());
        click(first, R.id.confimBtn);
        waitForToast("确认成功");
        // Confirming sets confirm to 1 on the booked schedule.
        assertEquals(1, backend.store().one("schedules", "scheduleId", 1601).path("confirm").asInt());

        tapRow(messages.findViewById(R.id.recycle), 0);
        ScheduleMsgDescActivity second = next(ScheduleMsgDescActivity.class);
        waitFor(() -> AppPreferences.getPushCount(index, 18) == 0);
        click(second, R.id.cencelBtn);
        waitForToast("取消成功");
        // Refusing the second booking removes schedule 1602 from the store.
        assertNull(backend.store().one("schedules", "scheduleId", 1602));
    }

    @Test
    public void coursesAndGroupTimetableAreStored() throws Exception {
        FunctionActivity grid = functions(workTab());
        tapTile(grid, "课程管理");
        CourseIndexActivity courses = next(CourseIndexActivity.class);
        click(courses, R.id.privateBtn);
        CoursePrivateActivity list = next(CoursePrivateActivity.class);
        // Two private courses are listed before the new one is added.
        waitFor(() -> list.<RecyclerView>findViewById(R.id.recycle).getAdapter().getItemCount() == 2);
        list.onMenuOneClick(null);
        CoursePrivateAddActivity add = next(CoursePrivateAddActivity.class);
        // The toasts are listed in the form's validation order: name, price, validity, category,
        // type.
        String[] checks = {"请输入课程", "请输入单节课程销售金额", "请输入有效期", "请选择类别", "请选择类型"};
        Runnable[] fills = {() -> input(add, R.id.courseNameBtn, "塑形课"), () -> input(add, R.id.coursePriceBtn, "300"),
                () -> input(add, R.id.courseValidityBtn, "30"), () -> { click(add, R.id.courseTypeBtn); choose(0); },
                () -> { click(add, R.id.courseTimeBtn); choose(1); }};
        saveThroughChecks(add, checks, fills);
        waitForToast("保存成功");
        ObjectNode course = backend.store().one("courses", "courseName", "塑形课");
        assertEquals(300, course.path("coursePrice").asInt());
        assertEquals(30, course.path("courseDay").asInt());
        // Going back to the list reloads it, so it now shows 3 courses.
        back(list, add);
        waitFor(() -> list.<RecyclerView>findViewById(R.id.recycle).getAdapter().getItemCount() == 3);
        // Row 0 is the new course, since the price edit shows up on the stored node for 塑形课.
        tapRow(list.findViewById(R.id.recycle), 0);
        CoursePrivateAddActivity edit = next(CoursePrivateAddActivity.class);
        input(edit, R.id.coursePriceBtn, "280");
        click(edit, R.id.menu_one);
        // The course node from the store changes in place when the edit is saved.
        waitFor(() -> course.path("coursePrice").asInt() == 280);
        click(edit, R.id.delBtn);
        confirmDialog();
        waitFor(() -> backend.store().one("courses", "courseName", "塑形课") == null);

        click(courses, R.id.publicBtn);
        CourseGroupActivity timetable = next(CourseGroupActivity.class);
        timetable.onMenuOneClick(null);
        CourseGroupAddActivity group = next(CourseGroupAddActivity.class);
        // Toasts for the group form in order: name, length, start time, weekdays, coach.
        String[] groupChecks = {"请输入课程", "请输入课程时长", "请选择开始时间", "请选择星期", "请选择教练"};
        Runnable[] groupFills = {() -> input(group, R.id.courseNameBtn, "动感单车"), () -> input(group, R.id.courseTimeCountBtn, "45"),
                () -> { click(group, R.id.courseTimeBtn); confirmDialog(); },
                () -> { click(group, R.id.courseWeekBtn); answer(group, new Intent().putExtra("rule", "1010000").putExtra("week", "1,3").putExtra("ruleText", "周一 周三")); },
                () -> { click(group, R.id.courseCoachBtn); choose(0); }};
        saveThroughChecks(group, groupChecks, groupFills);
        waitForToast("保存成功");
        // One schedule is stored for each of the two weekdays, each for coach 3 and with the
        // 45-minute length.
        assertEquals(2, backend.store().find("schedules", "courseInfoName", "动感单车", "coachId", 3, "minute", 45).size());
        back(timetable, group);
        // The timetable lists the new group course as a single row.
        waitFor(() -> timetable.<RecyclerView>findViewById(R.id.recycle).getAdapter().getItemCount() == 1);
    }

    @Test
    public void coachBooksAMemberFromTheReservationPage() throws Exception {
        // Gives member 3 a course 1602 with 10 of 10 classes left.
        add("memberCourses", "memberCourseId", "{\"memberCourseId\":1602,\"memberId\":3,\"courseId\":1602,\"coachId\":3,\"totalCount\":10,\"surplusCount\":10}");
        ObjectNode owned = add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":2,\"courserDay\":\"today\",\"beginTime\":\"18:00\",\"endTime\":\"19:00\",\"memberIds\":\"1\",\"courseInfoId\":1602,\"courseInfoName\":\"小团课\"}");
        // A group class for course 1603, which member 3 has not bought, with an empty member list.
        ObjectNode other = add("schedules", "scheduleId", "{\"scheduleId\":1602,\"shopId\":1,\"coachId\":3,\"scheduleType\":2,\"courserDay\":\"today\",\"beginTime\":\"19:00\",\"endTime\":\"20:00\",\"memberIds\":\"\",\"courseInfoId\":1603,\"courseInfoName\":\"拳击课\"}");
        MainActivity main = workTab();
        click(main, R.id.addStudentBtn);
        CoachNewStudentActivity students = next(CoachNewStudentActivity.class);
        waitFor(() -> rows(students.getWindow().getDecorView()) == 1);
        tapRow(students.findViewById(R.id.recycle), 0);
        MemberInfoActivity info = loaded(MemberInfoActivity.class);
        waitFor(() -> text(info, R.id.infoName).equals("王学员"));
        click(info, R.id.infoVisitBtn);
        ReserveListActivity reserves = next(ReserveListActivity.class);
        ((ViewPager) reserves.findViewById(R.id.view_pager)).setCurrentItem(1);
        // With page 1 of the reservation pager selected, menu one opens the schedule for booking
        // this member.
        click(reserves, R.id.menu_one);
        ScheduleIndexActivity index = next(ScheduleIndexActivity.class);
        waitFor(() -> !index.getSupportFragmentManager().getFragments().isEmpty());
        ScheduleTimeFragment week = (ScheduleTimeFragment) index.getSupportFragmentManager().getFragments().get(0);

        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 16);
        at.set(Calendar.MINUTE, 0);
        // Tapping an empty 16:00 spot opens the add form with the member from the reservation page
        // already filled in.
        week.onEmptyViewClicked(at);
        ScheduleAddIndexActivity slot = next(ScheduleAddIndexActivity.class);
        waitFor(() -> text(slot, R.id.memberName).equals("王学员"));
        click(slot, R.id.saveBtn);
        waitForToast("保存成功");
        ObjectNode booked = backend.store().one("schedules", "beginTime", "16:00");
        assertEquals(3, booked.path("memberId").asInt());
        // The booking uses member course 1602.
        assertEquals(1602, booked.path("memberCourseId").asInt());
        // Fragment 1 is the pager page of class bookings, which must now list the new class.
        View classes = reserves.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> rows(classes) == 1);

        // Clicking a group class whose course the member owns asks to add them; after the confirm
        // memberIds goes from 1 to 1,3.
        week.onEventClick(event(owned), null);
        confirmDialog();
        waitFor(() -> owned.path("memberIds").asText().equals("1,3"));
        // Member 3 has no course 1603, so the other group class is refused with a toast.
        week.onEventClick(event(other), null);
        waitForToast("该会员未购买此团体课");
    }

    @Test
    public void reserveRecordsListClassesTestsAndGroupBookings() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"08:00\",\"endTime\":\"09:00\",\"memberId\":3,\"courseInfoId\":1601,\"courseInfoName\":\"私教课\",\"memberCourseId\":1601}");
        add("schedules", "scheduleId", "{\"scheduleId\":1602,\"shopId\":1,\"coachId\":3,\"scheduleType\":3,\"courserDay\":\"today\",\"beginTime\":\"10:00\",\"endTime\":\"11:00\",\"memberId\":1}");
        // A weekly group class whose week is today's ISO weekday (Monday 1 to Sunday 7), so it
        // falls on today.
        add("schedules", "scheduleId", "{\"scheduleId\":1603,\"shopId\":1,\"coachId\":3,\"scheduleType\":1,\"week\":" + LocalDate.now().getDayOfWeek().getValue() + ",\"beginTime\":\"19:00\",\"endTime\":\"20:00\",\"courseInfoName\":\"动感单车\",\"address\":\"单车房\"}");
        for (int member : new int[]{1, 3}) {
            // Two bookings of that group class by members 1 and 3 at 19:00 today.
            add("reserves", "reserveId", "{\"shopId\":1,\"memberId\":" + member + ",\"scheduleId\":1603,\"reserveTime\":\"today 19:00:00\"}");
        }
        MainActivity main = workTab();
        click(main, R.id.reserveBtn);
        CoachReserveActivity classes = next(CoachReserveActivity.class);
        waitFor(() -> text(classes, R.id.label).equals("预约2位客户"));
        // Row 1 is the group class; its description is the date and hours followed by a line
        // break.
        assertEquals(TODAY + " 19:00-20:00\n", rowText(classes.findViewById(R.id.recycle), 1, R.id.reserveDesc));
        tapRow(classes.findViewById(R.id.recycle), 1);
        GroupReserveInfoActivity group = next(GroupReserveInfoActivity.class);
        waitFor(() -> text(group, R.id.reserveCount).equals("2"));
        assertEquals("动感单车", text(group, R.id.courseName));

        click(main, R.id.reserveCourseBtn);
        CoachReserveActivity tests = next(CoachReserveActivity.class);
        // The test list is reached from reserveCourseBtn and counts one customer.
        waitFor(() -> text(tests, R.id.label).equals("预约1位客户"));
    }

    @Test
    public void rehearseRecordsAreConfirmedRatedAndNoted() throws Exception {
        for (int id = 1601; id <= 1602; id++) {
            // Two one-to-one classes today that end at 00:01 and 00:02 ("00:0" plus 1 or 2).
            add("schedules", "scheduleId", "{\"scheduleId\":" + id + ",\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"00:00\",\"endTime\":\"00:0" + (id - 1600) + "\",\"memberId\":3,\"courseInfoId\":1601,\"courseInfoName\":\"私教课\",\"memberCourseId\":1601}");
        }
        MainActivity main = workTab();
        RehearseActivity waiting = waiting(main, 2);
        // The button in row 1 confirms schedule 1601, as the record read next shows.
        tapChild(waiting.findViewById(R.id.recycle), 1, R.id.itemBtn);
        waitForToast("操作成功");
        ObjectNode first = backend.store().one("courseRecords", "scheduleId", 1601);
        assertEquals(1, first.path("courseStatus").asInt());
        // Confirming the class takes one from the bought course: 10 left becomes 9.
        assertEquals(9, backend.store().one("memberCourses", "memberCourseId", 1601).path("surplusCount").asInt());
        // One row is left to confirm, and the tab's count of held classes rises to 1.
        waitFor(() -> rows(waiting.getWindow().getDecorView()) == 1 && text(main, R.id.onClassTv).equals("1"));

        tapRow(waiting.findViewById(R.id.recycle), 0);
        RehearseInfoActivity info = loaded(RehearseInfoActivity.class);
        waitFor(() -> text(info, R.id.memberName).equals("王学员"));
        RatingBar stars = info.findViewById(R.id.starBar);
        stars.setRating(4);
        // Calls the handler directly as a user change would, with fromUser set to true.
        info.onRatingChanged(stars, 4, true);
        ObjectNode second = backend.store().one("courseRecords", "scheduleId", 1602);
        // The rating of 4 is stored on the record as buyCourseLeave.
        waitFor(() -> second.path("buyCourseLeave").asInt() == 4);
        click(info, R.id.addDescBtn);
        RehearseDescActivity desc = next(RehearseDescActivity.class);
        click(desc, R.id.menu_one);
        // Saving an empty note is refused with a toast before any text is typed.
        waitForToast("请输入备注");
        type(desc, R.id.descEt, "动作标准");
        click(desc, R.id.menu_one);
        waitFor(() -> second.path("recordDesc").asText().equals("动作标准"));
        click(info, R.id.bottomBtn);
        // The bottom button confirms the class, after which the held count on the tab reaches 2.
        waitFor(() -> second.path("courseStatus").asInt() == 1);
        waitFor(() -> text(main, R.id.onClassTv).equals("2"));
        // the push for held classes opens their list
        RehearseListActivity held = Robolectric.buildActivity(RehearseListActivity.class,
                new Intent(main, RehearseListActivity.class)).setup().get();
        waitFor(() -> rows(held.getWindow().getDecorView()) == 2);
    }

    @Test
    public void classChangedIntoATrialTakesNoClassOfTheCourse() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"00:00\",\"endTime\":\"00:01\",\"memberId\":3,\"courseInfoId\":1601,\"courseInfoName\":\"私教课\",\"memberCourseId\":1601}");
        MainActivity main = workTab();
        ScheduleIndexActivity index = schedule(main);
        index.onMenuTwoClick(null);
        waitFor(() -> index.findViewById(R.id.contentList) != null && ((ViewGroup) index.findViewById(R.id.contentList)).getChildCount() == 1);
        ((ViewGroup) index.findViewById(R.id.contentList)).getChildAt(0).performClick();
        // The one-to-one class from the day list opens the edit form for one member.
        ScheduleOneUpdateActivity edit = loaded(ScheduleOneUpdateActivity.class);
        waitFor(() -> text(edit, R.id.courseName).equals("私教课"));
        click(edit, R.id.courseBtn);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 2, 2);
        edit.onMenuOneClick(null);
        waitForToast("保存成功");
        tapChild(waiting(main, 1).findViewById(R.id.recycle), 0, R.id.itemBtn);
        waitForToast("操作成功");
        // Confirming the class changed into a trial leaves the bought course at 10 classes left.
        assertEquals(10, backend.store().one("memberCourses", "memberCourseId", 1601).path("surplusCount").asInt());
    }

    @Test
    public void oneToManyRecordShowsItsMembersAndWhoConfirms() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":2,\"courserDay\":\"today\",\"beginTime\":\"00:00\",\"endTime\":\"00:01\",\"memberIds\":\"1,3\",\"courseInfoId\":1602,\"courseInfoName\":\"小团课\"}");
        for (int member : new int[]{1, 3}) {
            // Records for both members that are flagged for confirming, with coach and member
            // confirmations still at -1.
            add("courseRecords", "recordId", "{\"scheduleId\":1601,\"memberId\":" + member + ",\"courseStatus\":0,\"isConf\":1,\"coachConf\":-1,\"memberConf\":-1,\"coachManagerConf\":1}");
        }
        tapRow(waiting(workTab(), 2).findViewById(R.id.recycle), 0);
        RehearseInfoActivity info = loaded(RehearseInfoActivity.class);
        waitFor(() -> ((GridView) info.findViewById(R.id.userGrid)).getCount() == 2);
        // The bottom button shows it is waiting for the members to confirm, so the coach cannot
        // confirm yet.
        assertEquals("等待会员确认", text(info, R.id.bottomBtn));
    }

    @Test
    public void oneToManyRecordOpensAfterOneOfItsMembersIsDeleted() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":2,\"courserDay\":\"today\",\"beginTime\":\"00:00\",\"endTime\":\"00:01\",\"memberIds\":\"1,3\",\"courseInfoId\":1602,\"courseInfoName\":\"小团课\"}");
        for (int member : new int[]{1, 3}) {
            add("courseRecords", "recordId", "{\"scheduleId\":1601,\"memberId\":" + member + ",\"courseStatus\":0}");
        }
        // Member 3 is removed from the store after the records are made.
        backend.store().remove("members", "memberId", 3);
        tapRow(waiting(workTab(), 2).findViewById(R.id.recycle), 0);
        RehearseInfoActivity info = loaded(RehearseInfoActivity.class);
        // The grid still shows two cells, one for each record.
        waitFor(() -> ((GridView) info.findViewById(R.id.userGrid)).getCount() == 2);
    }

    @Test
    public void studentsAreMovedToAnotherCoach() throws Exception {
        // Adds a second coach, staff 1601 in the same shop and department, to receive the
        // students.
        add("users", "uid", "{\"uid\":1601,\"mobile\":\"13800001601\",\"userName\":\"教练小刘\"}");
        add("staff", "staffId", "{\"staffId\":1601,\"uid\":1601,\"shopId\":1,\"deptId\":3,\"staffLevel\":0}");
        MainActivity main = workTab();
        tapTile(functions(main), "转客分配");
        CoachTurnIndexActivity index = next(CoachTurnIndexActivity.class);
        // Counts for coach 3 are shown before any transfer.
        waitFor(() -> text(index, R.id.turnLabel).equals("学员：1人\n会员：1人\n过期学员：0人"));
        tapRow(index.findViewById(R.id.recycle), 2);
        CoachTurnActivity turn = next(CoachTurnActivity.class);
        click(turn, R.id.turnSumbit);
        // Submitting with no student selected is refused.
        waitForToast("请先选择");
        View students = turn.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> rows(students) == 1);
        // Fragment 1 lists members; its first row shows the card name and how long since joining.
        assertEquals("年卡 | 入会:40天", rowText(turn.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle), 0, R.id.turnCard));
        tapRow(students.findViewById(R.id.recycle), 0);
        click(turn, R.id.turnSumbit);
        CoachTurnChoiseActivity choose = next(CoachTurnChoiseActivity.class);
        // Row 1 of the coach list is staff 1601, as the member's new coachId shows.
        tapRow(choose.findViewById(R.id.recycle), 1);
        confirmDialog();
        waitForToast("转客成功");
        assertEquals(1601, backend.store().one("members", "memberId", 3).path("coachId").asInt());
        back(turn, choose);
        back(index, turn);
        waitFor(() -> rowText(index.findViewById(R.id.recycle), 2, R.id.turnLabel).equals("学员：0\t会员：1\t过期学员：0"));
        // The transfer is logged in memberTurns with coach 3 as the coach it came from.
        assertEquals(3, backend.store().one("memberTurns", "memberId", 3).path("fromStaffId").asInt());
    }

    @Test
    public void transferFilterSendsTheStoredGenderAndHoldsToCoursesBought() {
        tapTile(functions(workTab()), "转客分配");
        CoachTurnIndexActivity index = next(CoachTurnIndexActivity.class);
        waitFor(() -> text(index, R.id.turnLabel).equals("学员：1人\n会员：1人\n过期学员：0人"));
        tapRow(index.findViewById(R.id.recycle), 1);
        CoachTurnActivity turn = next(CoachTurnActivity.class);
        View students = turn.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> rows(students) == 1);
        turn.onMenuOneClick(null);
        // The filter dialog is the latest dialog once the menu is clicked.
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        // 王学员, a man, bought one course
        ((ViewGroup) filter.findViewById(R.id.sixTagView)).getChildAt(1).performClick();
        // Child 1 of the gender tags excludes the male student, leaving no rows; child 0 brings
        // him back.
        waitFor(() -> rows(students) == 0);
        ((ViewGroup) filter.findViewById(R.id.sixTagView)).getChildAt(0).performClick();
        waitFor(() -> rows(students) == 1);
        ((android.widget.EditText) filter.findViewById(R.id.courseCountTagView).findViewById(R.id.beginCount)).setText("2");
        // Asks for a minimum of 2 bought courses, which the student with one course does not meet.
        filter.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> rows(students) == 0);
    }
}
