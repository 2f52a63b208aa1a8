package org.selvivik.gym.coach;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.coach.index.tip.CoachLeaveActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachMoreActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewMemberActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachTurnTipActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.ui.index.MainActivity;

/** The coach's work tab: index figures, tips, schedule, bookings, courses, rehearse, transfers, reserve records. */
public class CoachWorkTest extends BackendTestCase {
    static final String TODAY = LocalDate.now().toString();

    /** Stores a row given as JSON; "today" stands for today's date. */
    ObjectNode add(String family, String idKey, String json) throws Exception {
        return backend.store().add(family, idKey, (ObjectNode) GymBackend.JSON.readTree(json.replace("today", TODAY)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    MainActivity workTab() {
        MainActivity main = logIn("13800000003");
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.turnBtn) != null);
        return main;
    }

    /** Taps the row at the adapter position, as a finger would. */
    void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void indexShowsFiguresFromStoredRows() throws Exception {
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"08:00\",\"endTime\":\"09:00\",\"memberId\":3,\"memberCourseId\":1601}");
        add("schedules", "scheduleId", "{\"scheduleId\":1602,\"shopId\":1,\"coachId\":3,\"scheduleType\":3,\"courserDay\":\"today\",\"beginTime\":\"10:00\",\"endTime\":\"11:00\",\"memberId\":1}");
        add("courseRecords", "recordId", "{\"recordId\":1601,\"scheduleId\":1601,\"memberId\":3,\"courseStatus\":1}");
        add("targets", "targetId", "{\"targetId\":1601,\"shopId\":1,\"staffId\":3,\"typeId\":0,\"workNum\":4,\"workDay\":\"today\"}");
        MainActivity main = workTab();

        waitFor(() -> text(main, R.id.adminAmountTv).equals("2000.00"));
        assertEquals("1", text(main, R.id.saleTv));
        assertEquals("1", text(main, R.id.onClassTv));
        assertEquals("200.0", text(main, R.id.onClassAmountTv));
        assertEquals("1", text(main, R.id.reserveTv));
        assertEquals("1", text(main, R.id.reserveCourseTv));
        assertEquals("1", text(main, R.id.signTv));
        assertEquals("1", text(main, R.id.addStudentTv));
        assertEquals(" / 4", text(main, R.id.classSumTv));
        assertEquals("1", text(main, R.id.classTv));

        // a body test finished elsewhere: the tab reloads on CoachRefreEvent
        add("courseRecords", "recordId", "{\"recordId\":1602,\"scheduleId\":1602,\"memberId\":1,\"courseStatus\":1}");
        EventBus.getDefault().post(new CoachRefreEvent());
        waitFor(() -> text(main, R.id.examTv).equals("1"));
    }

    @Test
    public void tipsListStoredRowsAndOpenTheMember() throws Exception {
        add("leaves", "leaveId", "{\"leaveId\":1601,\"shopId\":1,\"memberId\":3,\"leaveType\":0,\"leaveDays\":3,\"leaveBeginTime\":\"today 00:00:00\",\"leaveEndTime\":\"today 23:59:59\"}");
        MainActivity main = workTab();
        click(main, R.id.addMemberBtn);
        CoachNewMemberActivity members = next(CoachNewMemberActivity.class);
        waitFor(() -> text(members, R.id.label).equals("新增1位会员"));
        tapRow(members, 0);
        assertEquals(1, next(MemberInfoActivity.class).getIntent().getIntExtra("id", 0));

        click(main, R.id.addStudentBtn);
        CoachNewStudentActivity students = next(CoachNewStudentActivity.class);
        waitFor(() -> text(students, R.id.label).equals("新增1位学员"));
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
        tapRow(next(CoachMoreActivity.class), 1);
        CoachTurnTipActivity turned = next(CoachTurnTipActivity.class);
        waitFor(() -> message.path("readFlag").asInt() == 1);
        tapRow(turned, 0);
        assertEquals(1, next(MemberInfoActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals(0, AppPreferences.getPushCount(main, 16));
    }
}
