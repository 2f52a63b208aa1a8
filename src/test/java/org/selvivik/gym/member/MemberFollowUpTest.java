/*
 * Follows a member's profile into the booking, follow-up and staff-transfer screens, asserting on
 * both the list screens and the rows the backend store keeps. Each test logs in through profile,
 * which opens the member screen and waits for its stored name. A sub-screen is reached by clicking
 * a profile button and taking the next started activity. wheel searches a dialog's views for its
 * first NumberPicker. move runs the transfer path shared by the adviser and coach cases, from
 * profile button through history and choice screens to the confirm dialog, and returns the history
 * screen.
 */
package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.adviser.turn.TurnChoiseActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnChoiseActivity;
import org.selvivik.gym.ui.common.member.MemberHistoryActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.maintain.MaintainAddActivity;
import org.selvivik.gym.ui.common.member.maintain.MaintainListActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveAddActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveListActivity;

/** Reservations, follow-ups and the member's adviser and coach. */
public class MemberFollowUpTest extends MemberTestCase {

    @Test
    public void adviserBooksAVisitAndTheTabsListBookings() throws Exception {
        // The schedule row is added before the profile opens, so the profile is expected to show
        // its day and begin time on the coach booking line.
        addRow("schedules", "scheduleId", "{\"scheduleId\": 1301, \"shopId\": 1, \"coachId\": 3, \"scheduleType\": 0, \"courserDay\": \"2026-03-02\", \"beginTime\": \"10:00\", \"endTime\": \"11:00\", \"memberId\": 1, \"courseInfoId\": 1601, \"courseInfoName\": \"私教课\"}");
        MemberInfoActivity info = profile("13800000002", 1);
        assertTrue(shows(info, "教练预约:2026-03-02 10:00"));
        click(info, R.id.infoVisitBtn);
        ReserveListActivity reserves = next(ReserveListActivity.class);
        waitFor(() -> shows(reserves, "课程名称:私教课"));
        click(reserves, R.id.menu_one);
        ReserveAddActivity add = next(ReserveAddActivity.class);
        type(add, R.id.reserveDesc, "周三来试课");
        click(add, R.id.menu_one);
        waitForToast("保存成功");
        waitFor(() -> shows(reserves, "周三来试课"));
        // The booking saved from the add screen is expected to carry staffId 2.
        assertEquals(2, backend.store().one("reserves", "memberId", 1).path("staffId").asInt());
    }

    @Test
    public void adviserAndCoachAddFollowUpsToTheirTabs() {
        MemberInfoActivity info = profile("13800000002", 1);
        click(info, R.id.infoMaintenanceBtn);
        MaintainListActivity tabs = next(MaintainListActivity.class);
        click(tabs, R.id.menu_one);
        MaintainAddActivity add = next(MaintainAddActivity.class);
        click(add, R.id.menu_one);
        // Saving with no text is refused first, with the enter-content toast.
        waitForToast("请输入维护内容");
        type(add, R.id.maintainDesc, "电话回访");
        click(add, R.id.maintainTimeBtn);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The year wheel is moved up by one, so the time text written back is expected to begin
        // with that year and a dash.
        NumberPicker year = wheel(picker.getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(add, R.id.maintainTime).startsWith(year.getValue() + "-"));
        click(add, R.id.maintainTypeBtn);
        pick(0);
        click(add, R.id.menu_one);
        waitForToast("保存成功");
        waitFor(() -> shows(tabs, "电话回访"));
        // The list's time label is built from the text the add screen shows, so it must match
        // whatever time the picker set.
        waitFor(() -> shows(tabs, "预约时间:" + text(add, R.id.maintainTime)));
        // The profile's follow-up line is expected to take its time from the stored visit row, so
        // the text is read from that row.
        waitFor(() -> shows(info, "会籍维护:" + backend.store().one("visits", "memberId", 1).path("visitTime").asText()));

        MemberInfoActivity student = profile("13800000003", 3);
        click(student, R.id.infoMaintenanceBtn);
        MaintainListActivity coachTabs = next(MaintainListActivity.class);
        ((ViewPager) coachTabs.findViewById(R.id.view_pager)).setCurrentItem(2);
        click(coachTabs, R.id.menu_one);
        MaintainAddActivity test = next(MaintainAddActivity.class);
        type(test, R.id.maintainDesc, "体脂25%");
        click(test, R.id.menu_one);
        waitForToast("保存成功");
        waitFor(() -> shows(coachTabs, "体脂25%"));
        assertEquals(1, backend.store().one("visits", "memberId", 3).path("bodyCheck").asInt());
    }

    /** The first wheel of a picker dialog: the year of a date. */
    private static NumberPicker wheel(View view) {
        // Depth first: a NumberPicker is returned at once, a ViewGroup's children are searched in
        // order and the first hit wins, and any other view, or a group holding no picker, yields
        // null.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** From the profile's adviser or coach button, the manager moves the member to the staff member named; answers the history. */
    private MemberHistoryActivity<?> move(MemberInfoActivity info, int button, Class<? extends Activity> choices, String key, int staffId, String name) {
        // The member id comes from the profile's own "id" extra, so the store checks below follow
        // whichever member the profile shows.
        int memberId = info.getIntent().getIntExtra("id", 0);
        click(info, button);
        MemberHistoryActivity<?> history = next(MemberHistoryActivity.class);
        click(history, R.id.menu_one);
        Activity choice = next(choices);
        waitFor(() -> shows(choice, name));
        tapRow(choice, name);
        // Picking a row asks for confirmation; the positive button of the latest dialog confirms
        // the transfer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("转客成功");
        // Both the changed staff column and a memberTurns row must be in the store before
        // returning, so the history shown next can list the transfer.
        waitFor(() -> backend.store().one("members", "memberId", memberId).path(key).asInt() == staffId
                && backend.store().one("memberTurns", "memberId", memberId) != null);
        // back hands the choice screen's result to the history screen, which then reloads its
        // list.
        back(history, choice);
        return history;
    }

    @Test
    public void managersMoveMembersToAnotherAdviserOrCoach() throws Exception {
        // Two new staff at shop 1 are added, one to receive the adviser transfer and one to
        // receive the coach transfer.
        addRow("users", "uid", "{\"uid\": 1301, \"mobile\": \"13800001301\", \"userName\": \"会籍小赵\"}");
        addRow("staff", "staffId", "{\"staffId\": 1301, \"uid\": 1301, \"shopId\": 1, \"deptId\": 2, \"staffLevel\": 0}");
        addRow("users", "uid", "{\"uid\": 1302, \"mobile\": \"13800001302\", \"userName\": \"教练小孙\"}");
        addRow("staff", "staffId", "{\"staffId\": 1302, \"uid\": 1302, \"shopId\": 1, \"deptId\": 3, \"staffLevel\": 0}");
        MemberInfoActivity info = profile("13800000002", 1);
        MemberHistoryActivity<?> history = move(info, R.id.infoAdviserBtn, TurnChoiseActivity.class, "adviserId", 1301, "会籍小赵");
        // The history line is expected to name the old adviser and the new one in that order.
        waitFor(() -> shows(history, "会籍小李转给会籍小赵"));
        back(info, history);
        waitFor(() -> shows(info, "会籍顾问:会籍小赵"));

        MemberInfoActivity student = profile("13800000003", 3);
        // The coach case runs on member 3 through the coach choice screen, storing the new id in
        // coachId.
        MemberHistoryActivity<?> coaches = move(student, R.id.infoCoachBtn, CoachTurnChoiseActivity.class, "coachId", 1302, "教练小孙");
        waitFor(() -> shows(coaches, "教练小张转给教练小孙"));
    }
}
