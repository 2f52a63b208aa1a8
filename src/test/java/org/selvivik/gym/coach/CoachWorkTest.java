package org.selvivik.gym.coach;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.event.CoachRefreEvent;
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
        return main;
    }

    @Test
    public void indexShowsFiguresFromStoredRows() throws Exception {
        add("memberCourses", "memberCourseId", "{\"memberCourseId\":1601,\"memberId\":3,\"courseId\":1601,\"coachId\":3,\"totalCount\":10,\"surplusCount\":9,\"saleAmount\":3000,\"saleTime\":\"today 09:00:00\"}");
        add("schedules", "scheduleId", "{\"scheduleId\":1601,\"shopId\":1,\"coachId\":3,\"scheduleType\":0,\"courserDay\":\"today\",\"beginTime\":\"08:00\",\"endTime\":\"09:00\",\"memberId\":3,\"memberCourseId\":1601}");
        add("schedules", "scheduleId", "{\"scheduleId\":1602,\"shopId\":1,\"coachId\":3,\"scheduleType\":3,\"courserDay\":\"today\",\"beginTime\":\"10:00\",\"endTime\":\"11:00\",\"memberId\":1}");
        add("courseRecords", "recordId", "{\"recordId\":1601,\"scheduleId\":1601,\"memberId\":3,\"courseStatus\":1}");
        add("targets", "targetId", "{\"targetId\":1601,\"shopId\":1,\"staffId\":3,\"typeId\":0,\"workNum\":4,\"workDay\":\"today\"}");
        MainActivity main = workTab();

        waitFor(() -> text(main, R.id.adminAmountTv).equals("2000.00"));
        assertEquals("1", text(main, R.id.saleTv));
        assertEquals("1", text(main, R.id.onClassTv));
        assertEquals("300.0", text(main, R.id.onClassAmountTv));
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
}
