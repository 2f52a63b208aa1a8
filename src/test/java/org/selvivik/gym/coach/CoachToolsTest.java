/*
 * Drives the coach manager's tools, from the work tab or from freshly built activities, and checks
 * both the screens' labels and the rows kept in backend.store(). Many steps call a screen's
 * handlers such as onMenuOneClick or onItemChildClick directly rather than tapping, then poll with
 * waitFor until labels or adapter sizes settle. Some tests first seed schedules, course records,
 * targets or leaves so the screens have known data. Several build a new activity after a save to
 * see that the stored value loads back.
 */
package org.selvivik.gym.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.event.WorkRefreEvent;
import org.selvivik.gym.ui.coach.amount.CoachAmountDetailActivity;
import org.selvivik.gym.ui.coach.amount.CoachSaleAmountActivity;
import org.selvivik.gym.ui.coach.bodyCheck.TestInfoActivity;
import org.selvivik.gym.ui.coach.index.CoachMineAmountActivity;
import org.selvivik.gym.ui.coach.bodyCheck.TestListActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachSignHistoryActivity;
import org.selvivik.gym.ui.coach.msg.CoachNoticeSettingActivity;
import org.selvivik.gym.ui.coach.pos.PosActivity;
import org.selvivik.gym.ui.coach.pos.PosChoiseActivity;
import org.selvivik.gym.ui.coach.report.CoachClassReportActivity;
import org.selvivik.gym.ui.coach.report.CoachRoomActivity;
import org.selvivik.gym.ui.coach.rest.RestActivity;
import org.selvivik.gym.ui.coach.rest.RestAddActivity;
import org.selvivik.gym.ui.coach.room.CoachMaintainActivity;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.ui.coach.work.CoachWorkActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.index.UserOptionFragment;

/** The coach manager's rooms, POS duty, body tests, reports, rest days, search, reminder settings and work targets. */
public class CoachToolsTest extends CoachTestCase {

    /** The rows a list screen holds. */
    static int shown(android.app.Activity list) {
        // Counts the adapter's data list rather than the laid-out views, so rows count even when
        // not rendered; the list must have id recycle and a BaseQuickAdapter, or the casts throw.
        return ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recycle)).getAdapter()).getData().size();
    }

    /** Taps the view and lets the main looper run, as ButterKnife's click listeners wait for it between taps. */
    private void press(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** Opens the screen of the work tab's function grid entry. */
    private <T extends android.app.Activity> T function(String name, Class<T> type) {
        // Logs in the coach manager and taps the named tile of the function grid; the screen it
        // starts is returned.
        tapTile(functions(logIn("13800000003")), name);
        return next(type);
    }

    /** The dialog shown last that holds this view. */
    static Dialog dialogWith(int id) {
        Dialog found = null;
        // The loop does not stop at a match: dialogs are walked in the order shown, so a later
        // match replaces an earlier one, and null comes back when none holds the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) found = d;
        }
        return found;
    }

    @Test
    public void posArrangesCoachesForTheDay() {
        PosActivity pos = function("安排POS", PosActivity.class);
        waitFor(() -> text(pos.getWindow().getDecorView(), R.id.label).contains("POS安排0人"));
        click(pos, R.id.addPostBtn);
        PosChoiseActivity choise = next(PosChoiseActivity.class);
        // Confirming with no coach chosen gives the choose-a-coach toast and keeps the screen
        // open.
        choise.onMenuOneClick(null);
        waitForToast("请选择教练");
        waitFor(() -> shown(choise) > 0);
        // Item 0 is picked once the list has rows; the confirm then saves and finishes the screen.
        choise.onItemChildClick(null, null, 0);
        choise.onMenuOneClick(null);
        waitFor(choise::isFinishing);
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which is how the POS row's createTime
        // is matched for today.
        assertEquals(1, backend.store().find("pos", "coachId", 3, "createTime", LocalDate.now().toString()).size());

        back(pos, choise);
        // Back on the POS screen the counts reload, now with one coach arranged.
        waitFor(() -> text(pos.getWindow().getDecorView(), R.id.label).equals("会籍预约到访0人,POS安排1人,POS成交1人,POS成交金额2000.0"));
        click(pos, R.id.addPostBtn);
        // Reopening the chooser passes the coaches already arranged, here coach 3, as the ids
        // extra.
        assertEquals("3", next(PosChoiseActivity.class).getIntent().getStringExtra("ids"));
    }

    @Test
    public void noticeSettingsSaveEachReminder() {
        CoachNoticeSettingActivity setting = function("提醒设置", CoachNoticeSettingActivity.class);
        press(setting.findViewById(R.id.noticeType0));
        // The dialog holding saveBtn is the setting dialog; picking item 2 of its list stores
        // remindValue 10 for type 0, which shows later as 近10天.
        Dialog dialog = dialogWith(R.id.saveBtn);
        ((ListView) dialog.findViewById(R.id.dialogSettingList)).performItemClick(null, 2, 2);
        press(dialog.findViewById(R.id.saveBtn));
        waitFor(() -> backend.store().one("settings", "staffId", 3, "remindType", 0) != null);
        assertEquals(10, backend.store().one("settings", "remindType", 0).path("remindValue").asInt());

        press(setting.findViewById(R.id.noticeType2));
        // The dialog found earlier is shown again for type 2, so its custom field is reached
        // through the same object.
        EditText custom = (EditText) dialog.findViewById(R.id.customEt);
        custom.setText("7");
        // Typing and then clearing leaves the field changed but empty, so the save finds no day
        // count and shows the choose-days toast.
        custom.setText("");
        press(dialog.findViewById(R.id.saveBtn));
        waitForToast("请选择天数");
        custom.setText("7");
        press(dialog.findViewById(R.id.saveBtn));
        waitFor(() -> backend.store().one("settings", "remindType", 2) != null);

        // A new screen reads the settings back from the store, showing that both saves were kept.
        CoachNoticeSettingActivity again = Robolectric.buildActivity(CoachNoticeSettingActivity.class).setup().get();
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.noticeType2Text).equals("7天"));
        assertEquals("近10天", text(again.getWindow().getDecorView(), R.id.noticeType0Text));
    }

    @Test
    public void workTargetsAreSetAndShown() {
        CoachWorkActivity work = function("工作安排", CoachWorkActivity.class);
        // Fragment 0 of the pager is the class-target page whose views the rest of the test reads.
        Fragment classes = work.getSupportFragmentManager().getFragments().get(0);
        View page = classes.getView();
        // The first reply may come before the pager has made its pages: reload as a save does.
        EventBus.getDefault().post(new WorkRefreEvent());
        waitFor(() -> text(page, R.id.workListCount).equals("目标数0节"));
        // Item 0 is chosen between the first two presses, so the second press reaches the count
        // check and its empty-count toast.
        press(page.findViewById(R.id.workBtn));
        ((org.selvivik.gym.ui.coach.work.CoachWorkFragment) classes).onItemChildClick(null, null, 0);
        press(page.findViewById(R.id.workBtn));
        waitForToast("请输入目标数");
        ((EditText) page.findViewById(R.id.workAddCount)).setText("99999999999");
        // An eleven-digit count is refused with the same toast as an empty one; 5 then passes.
        press(page.findViewById(R.id.workBtn));
        waitForToast("请输入目标数");
        ((EditText) page.findViewById(R.id.workAddCount)).setText("5");
        press(page.findViewById(R.id.workBtn));
        waitFor(() -> text(page, R.id.workListCount).equals("目标数5节"));
        // Target type 0 for staff 3 holds the count saved from the page.
        assertEquals(5, backend.store().one("targets", "staffId", 3, "typeId", 0).path("workNum").asInt());
    }

    @Test
    public void signInsAndInGymVisits() {
        MainActivity main = workTab();
        click(main, R.id.signBtn);
        CoachSignActivity today = next(CoachSignActivity.class);
        // One member signed in today, shown both in the label and as one row.
        waitFor(() -> text(today.getWindow().getDecorView(), R.id.label).equals("今天到场总共1人"));
        assertEquals(1, shown(today));
        today.onMenuOneClick(null);
        CoachSignHistoryActivity history = next(CoachSignHistoryActivity.class);
        waitFor(() -> text(history, R.id.label).equals("共到场1人") && shown(history) == 1);
        // The history row's sign time is today's date in ISO form.
        assertEquals(LocalDate.now().toString(), text(history, R.id.signTime));
        // The room package's CoachSignActivity shares its simple name with the imported one, hence
        // the full name.
        org.selvivik.gym.ui.coach.room.CoachSignActivity room = Robolectric.buildActivity(org.selvivik.gym.ui.coach.room.CoachSignActivity.class).setup().get();
        waitFor(() -> text(room.getWindow().getDecorView(), R.id.label).equals("今天到场总共:1人"));
        // Row 0 opens the maintain screen for that member; the course list must load before the
        // visit is saved.
        room.onItemChildClick(null, null, 0);
        CoachMaintainActivity maintain = next(CoachMaintainActivity.class);
        waitFor(() -> ((RecyclerView) maintain.findViewById(R.id.courseRecycler)).getAdapter().getItemCount() > 0);
        type(maintain, R.id.descEt, "深蹲练习");
        maintain.onMenuOneClick(null);
        waitFor(maintain::isFinishing);
        // The description is stored as the visit content for member 1 and staff 3.
        assertEquals("深蹲练习", backend.store().one("visits", "memberId", 1, "staffId", 3).path("visitContent").asText());

        click(main, R.id.roomBar);
        CoachRoomActivity report = next(CoachRoomActivity.class);
        // The visit just saved is the one completion the room report counts, against a target of
        // 0.
        waitFor(() -> text(report.getWindow().getDecorView(), R.id.label).startsWith("部门目标数：0人      完成数：1人"));
        assertEquals(1, shown(report));

        CoachMaintainActivity nobody = Robolectric.buildActivity(CoachMaintainActivity.class).setup().get();
        // Built without an intent, the screen has no member, so saving gives the choose-student
        // toast.
        nobody.onMenuOneClick(null);
        waitForToast("请选择学员");
    }

    /** Adds a schedule of the coach 3 for member 1 today: 3 a body test booked, 4 a rest. */
    private ObjectNode schedule(int type) {
        // Later queries read scheduleId from the returned node to find this schedule's records.
        return backend.store().add("schedules", "scheduleId", GymBackend.JSON.createObjectNode().put("shopId", 1).put("coachId", 3)
                .put("scheduleType", type).put("memberId", 1).put("courserDay", LocalDate.now().toString()).put("beginTime", "10:00").put("endTime", "11:00"));
    }

    @Test
    public void bodyTestsAreFinishedOrDeleted() {
        logIn("13800000003");
        ObjectNode kept = schedule(3), dropped = schedule(3);
        TestListActivity list = Robolectric.buildActivity(TestListActivity.class).setup().get();
        // Two booked tests are added, yet the list holds 3, so one test booked for today was
        // already in the store.
        waitFor(() -> shown(list) == 3);
        // Row 1 is kept's row: the finished record checked below is matched by kept's scheduleId.
        list.onItemChildClick(null, null, 1);
        TestInfoActivity info = next(TestInfoActivity.class);
        info.onMenuOneClick(null);
        // Saving without a remark is refused with the enter-remark toast.
        waitForToast("请输入备注");
        type(info, R.id.descEt, "体脂22%");
        info.onMenuOneClick(null);
        waitFor(info::isFinishing);
        assertEquals("体脂22%", backend.store().one("courseRecords", "scheduleId", kept.path("scheduleId"), "courseStatus", 1).path("recordDesc").asText());

        TestListActivity again = Robolectric.buildActivity(TestListActivity.class).setup().get();
        // The finished test drops out, leaving 2 rows; row 0 is then deleted through bottomBtn and
        // the confirm dialog.
        waitFor(() -> shown(again) == 2);
        again.onItemChildClick(null, null, 0);
        press(next(TestInfoActivity.class).findViewById(R.id.bottomBtn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.store().one("schedules", "scheduleId", dropped.path("scheduleId")) == null);
    }

    @Test
    public void classReportCountsHeldClassesAndTests() {
        // Each schedule gets a record with courseStatus 1: a body test for member 1, and a class
        // of type 0 for member 3 on course 1601.
        for (ObjectNode held : new ObjectNode[]{schedule(3), schedule(0).put("memberId", 3).put("memberCourseId", 1601)}) {
            backend.store().add("courseRecords", "recordId", GymBackend.JSON.createObjectNode().put("scheduleId", held.path("scheduleId").asLong())
                    .put("memberId", held.path("memberId").asLong()).put("courseStatus", 1));
        }
        backend.store().add("targets", "targetId", GymBackend.JSON.createObjectNode().put("shopId", 1).put("staffId", 3).put("typeId", 0).put("workNum", 2)
                .put("workDay", LocalDate.now().toString()));
        MainActivity main = workTab();
        click(main, R.id.classBar);
        CoachClassReportActivity classes = next(CoachClassReportActivity.class);
        // Two held records but only one completion against the target of 2: 1 / 2 gives the 50.0%
        // rate.
        waitFor(() -> text(classes.getWindow().getDecorView(), R.id.label).equals("部门目标数：2人      完成数：1人   完成率：50.0%"));
        click(main, R.id.examBar);
        CoachClassReportActivity tests = next(CoachClassReportActivity.class);
        waitFor(() -> shown(tests) == 1);
    }

    @Test
    public void restDaysAreArrangedAndListed() {
        RestActivity rest = function("安排休息", RestActivity.class);
        // The rest grid shows 16 cells for the coach; cell 9 is opened to add a rest there.
        waitFor(() -> shown(rest) == 16);
        RecyclerView grid = rest.findViewById(R.id.recycle);
        rest.onItemClick((BaseQuickAdapter) grid.getAdapter(), null, 9);
        RestAddActivity add = next(RestAddActivity.class);
        add.onMenuOneClick(null);
        waitFor(add::isFinishing);
        ObjectNode stored = backend.store().one("schedules", "scheduleType", 4, "coachId", 3);
        // The rest is stored as a schedule of type 4 for coach 3, with its hour field set to 24.
        assertEquals(24, stored.path("hour").asInt());

        back(rest, add);
        // Back on the grid, cell 9 reloads as a GroupCourse entry, the saved rest.
        waitFor(() -> ((BaseQuickAdapter) ((RecyclerView) rest.findViewById(R.id.recycle)).getAdapter()).getData().get(9) instanceof GroupCourse);
    }

    @Test
    public void memberSearchHoldsToDaysWithoutClassesCourseExpiryBodyTestsAndCardExpiry() {
        backend.store().add("schedules", "scheduleId", GymBackend.JSON.createObjectNode().put("scheduleId", 1701).put("shopId", 1)
                .put("coachId", 3).put("scheduleType", 3).put("memberId", 1).put("courserDay", LocalDate.now().toString()));
        // A held body test today for member 1, which the test tag below filters on.
        backend.store().add("courseRecords", "recordId", GymBackend.JSON.createObjectNode().put("scheduleId", 1701).put("memberId", 1).put("courseStatus", 1));
        click(workTab(), R.id.homeSearch);
        CoachSearchActivity search = next(CoachSearchActivity.class);
        View list = search.getWindow().getDecorView();
        // Both members are listed before any filter.
        waitFor(() -> text(list, R.id.label).equals("共计:2人"));
        search.onMenuOneClick(null);
        Dialog filter = dialogWith(R.id.tagType);
        ((ViewGroup) filter.findViewById(R.id.tagType)).getChildAt(0).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:1人"));
        // 学员 王学员 joined 20 days ago and has had no class; his course runs 180 days more
        EditText days = (EditText) ((ViewGroup) filter.findViewById(R.id.missCourseTagView)).getChildAt(0);
        // With 20 class-free days, a 30-day threshold leaves no one; the filter is then reopened
        // and set to 10, which 20 days meets again.
        days.setText("30");
        filter.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:0人"));
        search.onMenuOneClick(null);
        days.setText("10");
        ((ViewGroup) filter.findViewById(R.id.isExpireTagView)).getChildAt(1).performClick();
        // Tag 1 of the expiry row keeps the student whose course still runs; tag 0 then drops him.
        waitFor(() -> text(list, R.id.label).equals("共计:1人"));
        ((ViewGroup) filter.findViewById(R.id.isExpireTagView)).getChildAt(0).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:0人"));
        // 会员 张会员: his card is not past, and he had a body test today
        ((ViewGroup) filter.findViewById(R.id.tagType)).getChildAt(1).performClick();
        // Switching the type tag to member shows the one member, whom the overdue and test tags
        // then keep or drop.
        waitFor(() -> text(list, R.id.label).equals("共计:1人"));
        ((ViewGroup) filter.findViewById(R.id.isOverDueTagView)).getChildAt(0).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:0人"));
        ((ViewGroup) filter.findViewById(R.id.isOverDueTagView)).getChildAt(1).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:1人"));
        ((ViewGroup) filter.findViewById(R.id.testTagView)).getChildAt(0).performClick();
        waitFor(() -> text(list, R.id.label).equals("共计:0人"));
    }

    @Test
    public void memberSearchAndChoiceWithLeavePrompt() {
        click(workTab(), R.id.homeSearch);
        CoachSearchActivity search = next(CoachSearchActivity.class);
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:2人"));
        // the filter's channel tags: nobody came by 朋友介绍, both by 自然到访
        search.onMenuOneClick(null);
        ViewGroup channels = dialogWith(R.id.tagType).findViewById(R.id.channelTagView);
        // The channel tags arrive after the screen's fetch, so the wait holds until more than one
        // is shown.
        waitFor(() -> channels.getChildCount() > 1);
        // unfolded to one row, the channels keep one arrow and one hint however often they are
        // measured, and in a row too narrow for them the hint lies inside the row
        dialogWith(R.id.tagType).findViewById(R.id.channelBtn).performClick();
        int row = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        channels.measure(row, View.MeasureSpec.UNSPECIFIED);
        // The count after the first measure pass is the base the second pass is compared against.
        int children = channels.getChildCount();
        channels.measure(row, View.MeasureSpec.UNSPECIFIED);
        assertEquals(children, channels.getChildCount());
        assertTrue(channels.getChildAt(children - 1).getRight() <= 100);
        dialogWith(R.id.tagType).findViewById(R.id.channelBtn).performClick();
        // Tag 1 of the channels matches nobody, and tag 0 matches both members.
        channels.getChildAt(1).performClick();
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:0人"));
        channels.getChildAt(0).performClick();
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:2人"));
        // 学员 with 0 to 5 classes left: 王学员 has 10 left
        Dialog filter = dialogWith(R.id.tagType);
        ((ViewGroup) filter.findViewById(R.id.tagType)).getChildAt(0).performClick();
        EditText most = filter.findViewById(R.id.courseSurplusCountTagView).findViewById(R.id.endCount);
        most.setText("5");
        filter.findViewById(R.id.submitBtn).performClick();
        // At most 5 classes left excludes the student who has 10; clearing the bound after
        // reopening brings him back.
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:0人"));
        search.onMenuOneClick(null);
        most.setText("");
        filter.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:1人"));
        // The name query keeps the one student matching the text.
        search.getSearchView().setQuery("王", false);
        waitFor(() -> text(search.getWindow().getDecorView(), R.id.label).equals("共计:1人"));

        // The leave covers today through two days ahead, so member 3 is on leave when chosen.
        backend.store().add("leaves", "leaveId", GymBackend.JSON.createObjectNode().put("memberId", 3).put("shopId", 1)
                .put("leaveBeginTime", LocalDate.now() + " 00:00:00").put("leaveEndTime", LocalDate.now().plusDays(2) + " 23:59:59"));
        // isChoice opens the search as a picker for member type 0, and the chosen member is
        // returned as its result.
        CoachSearchActivity choice = Robolectric.buildActivity(CoachSearchActivity.class,
                new Intent().putExtra("isChoice", true).putExtra("type", 0)).setup().get();
        waitFor(() -> shown(choice) == 1);
        choice.onItemChildClick(null, null, 0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("王学员在请假中,是否继续排课?", shadowOf(prompt).getMessage().toString());
        press(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the prompt returns that member under the data extra.
        assertEquals(3, ((Member) shadowOf(choice).getResultIntent().getSerializableExtra("data")).getMemberId());
    }

    @Test
    public void salesReportsFromStoredSales() {
        MainActivity main = workTab();
        click(main, R.id.amountBtn);
        CoachSaleAmountActivity report = next(CoachSaleAmountActivity.class);
        // The report's amount and its card total both come to 2000.00 from the sales in the store.
        waitFor(() -> text(report.getWindow().getDecorView(), R.id.amount).equals("2000.00"));
        assertEquals("2000.00", text(report.getWindow().getDecorView(), R.id.bankaTv));
        click(report, R.id.amount);
        CoachAmountDetailActivity flow = next(CoachAmountDetailActivity.class);
        // The one flow row shows the operator and time, and its channel text gives 10 classes.
        waitFor(() -> shown(flow) == 1 && text(flow, R.id.tipTopDesc).equals("操作人:前台小王 11:00"));
        assertEquals("10节", text(flow, R.id.tipChannel));

        click(main, R.id.mtvUser);
        waitFor(() -> shownTab(main) instanceof UserOptionFragment);
        // The user tab's amount button opens the coach's own amount summary.
        shownTab(main).getView().findViewById(R.id.amountBtn).performClick();
        CoachMineAmountActivity mine = next(CoachMineAmountActivity.class);
        waitFor(() -> text(mine.getWindow().getDecorView(), R.id.label).equals("总金额:2000.0/1节  |  总私教:0节 /  总体验:0节"));
    }
}
