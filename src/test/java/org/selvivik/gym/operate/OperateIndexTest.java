/*
 * Checks the operator index's day counters and the lists they open. Tests first add schedule,
 * reserve or visit rows for today to the backend, then log in, so the index loads them.
 * operatorIndex() waits until the amount label is no longer "0" and the shop address is stored, so
 * every figure here is read after loading.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignHistoryActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.report.OperateReserveAdActivity;
import org.selvivik.gym.ui.operate.report.OperateReserveCoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class OperateIndexTest extends OperateTestCase {

    @Test
    public void indexShowsTodaysFiguresAndShop() {
        MainActivity main = operatorIndex();
        // The index prints the total with one decimal ("5350.0"), while the takings screen uses
        // two.
        assertEquals("5350.0", text(main, R.id.amountLabel));
        assertEquals("1", text(main, R.id.signTv));
        assertEquals("1", text(main, R.id.addMemberTv));
        assertEquals("1", text(main, R.id.addStudentTv));
        assertEquals("1", text(main, R.id.adClientAddTv));
        // The label carries its own leading space and slash ahead of the count of 4.
        assertEquals(" / 4", text(main, R.id.adClientAddSumTv));
        assertEquals("示例路1号", AppPreferences.getShopAddress(main));
    }

    @Test
    public void bookingsOfTheDayListWhatTheIndexCounts() {
        String today = LocalDate.now().toString();
        ObjectNode lesson = GymBackend.JSON.createObjectNode().put("shopId", 1).put("coachId", 3).put("scheduleType", 0)
                .put("courserDay", today).put("beginTime", "15:00").put("endTime", "16:00").put("memberId", 3)
                .put("courseInfoId", 1601).put("courseInfoName", "私教课").put("memberCourseId", 1601);
        backend.store().add("schedules", "scheduleId", lesson);
        // The copy differs only in scheduleType 3 and a later slot. deepCopy leaves the first
        // stored lesson as type 0, so the index counts one course and one exam.
        backend.store().add("schedules", "scheduleId", lesson.deepCopy().put("scheduleType", 3).put("beginTime", "17:00").put("endTime", "18:00"));
        backend.store().add("reserves", "reserveId", GymBackend.JSON.createObjectNode().put("shopId", 1).put("memberId", 2)
                .put("staffId", 2).put("reserveTime", today + " 18:30:00").put("content", "来参观"));
        MainActivity main = operatorIndex();
        assertEquals("1", text(main, R.id.reserveCourseTv));
        assertEquals("1", text(main, R.id.reserveExamTv));
        // booked, not held: no class done yet
        assertEquals("0", text(main, R.id.coClientAddTv));

        click(main, R.id.reserveCourseBtn);
        OperateReserveCoActivity lessons = next(OperateReserveCoActivity.class);
        // The row shows the date and time range followed by a line break.
        waitFor(() -> rows(lessons).size() == 1 && shows(lessons.findViewById(R.id.recycle), today + " 15:00-16:00\n"));
        // Both reserve buttons open the same activity class. The exam list is told apart by its 体测
        // text.
        click(main, R.id.reserveExamBtn);
        OperateReserveCoActivity tests = next(OperateReserveCoActivity.class);
        waitFor(() -> rows(tests).size() == 1 && shows(tests.findViewById(R.id.recycle), "体测"));
        click(main, R.id.adReserveBtn);
        OperateReserveAdActivity visits = next(OperateReserveAdActivity.class);
        waitFor(() -> shows(visits.findViewById(R.id.recycle), "预约时间:" + today + " 18:30:00\n备注:来参观"));
    }

    @Test
    public void signInsOfTheDayAndPerDay() {
        MainActivity main = operatorIndex();
        click(main, R.id.signBtn);
        CoachSignActivity today = next(CoachSignActivity.class);
        // Rows of the sign-in list are MemberTime objects, so the member name can be read from the
        // first one.
        waitFor(() -> rows(today).size() == 1 && ((MemberTime) rows(today).get(0)).getMemberName().equals("张会员"));
        click(today, R.id.menu_one);
        CoachSignHistoryActivity days = next(CoachSignHistoryActivity.class);
        waitFor(() -> text(days, R.id.label).equals("共到场1人") && rows(days).size() == 1);
    }

    @Test
    public void followUpsOfTheDayShowTheProspectsChannel() {
        backend.store().add("visits", "visitId", GymBackend.JSON.createObjectNode().put("shopId", 1).put("memberId", 2).put("staffId", 2)
                .put("visitType", 0).put("visitGenre", 3).put("visitContent", "电话回访").put("visitTime", LocalDate.now() + " 10:30:00"));
        MainActivity main = operatorIndex();
        click(main, R.id.adClientMaintainBar);
        NearMaintainActivity visits = next(NearMaintainActivity.class);
        waitFor(() -> shows(visits.findViewById(R.id.recycle), "朋友介绍 | " + LocalDate.now() + " 09:30:00"));
    }
}
