/*
 * Tests the adviser manager's screens end to end against the test backend. Most tests first add
 * rows to backend.store() or change existing ones, then open a screen through function or logIn
 * and drive it with clicks, dialogs and direct calls to its list callbacks. Each test then checks
 * what the screen shows, and where the screen writes, what the store holds afterwards. Expected
 * counts and totals depend on both the rows added here and the seed's own rows.
 */
package org.selvivik.gym.adviser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.AdviserMsg;
import org.selvivik.gym.entity.AdviserTurn;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.adviser.amount.AmountDetailActivity;
import org.selvivik.gym.ui.adviser.amount.SaleAmountActivity;
import org.selvivik.gym.ui.adviser.index.McPowerActivity;
import org.selvivik.gym.ui.adviser.index.MineAmountActivity;
import org.selvivik.gym.ui.adviser.msg.MsgActivity;
import org.selvivik.gym.ui.adviser.msg.MsgDetailActivity;
import org.selvivik.gym.ui.adviser.msg.NoticeSettingActivity;
import org.selvivik.gym.ui.adviser.search.AdviserSearchActivity;
import org.selvivik.gym.ui.adviser.turn.TurnActivity;
import org.selvivik.gym.ui.adviser.turn.TurnChoiseActivity;
import org.selvivik.gym.ui.adviser.turn.TurnIndexActivity;
import org.selvivik.gym.ui.adviser.work.WorkActivity;
import org.selvivik.gym.ui.adviser.work.WorkFragment;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.vo.PicLabelDescVo;

/** The adviser manager's transfers, sales report, messages, settings and work targets. */
public class AdviserManageTest extends AdviserTestCase {

    /** A second adviser of shop 1, 会籍小周 (staff 1501). */
    void secondAdviser() {
        // Adds a login user and a staff row with the same id (1501) in shop 1 and department 2.
        // Screens that list the shop's advisers then show two advisers instead of one.
        backend.store().add("users", "uid", GymBackend.JSON.createObjectNode().put("uid", 1501).put("mobile", "13800001501")
                .put("userName", "会籍小周").put("userAvator", "").put("pwd", "e10adc3949ba59abbe56e057f20f883e"));
        backend.store().add("staff", "staffId", GymBackend.JSON.createObjectNode().put("staffId", 1501).put("uid", 1501)
                .put("shopId", 1).put("deptId", 2).put("staffLevel", 0));
    }

    @Test
    public void transferMovesTheChosenMembersToAnotherAdviser() {
        secondAdviser();
        TurnIndexActivity index = function("转客分配", TurnIndexActivity.class);
        // With the second adviser present, the transfer index shows two adviser rows.
        waitFor(() -> rows(index).size() == 2);
        assertEquals("会员共计：2人\n资源共计：2人\n过期会员：0人", text(index, R.id.turnLabel));
        // Row 1 is taken as the logged-in adviser's row, with two members and one prospect
        // counted.
        AdviserTurn mine = (AdviserTurn) rows(index).get(1);
        assertEquals(2, mine.getMemberCount());
        assertEquals(1, mine.getCusomerCount());

        // The item handler is called directly with only a position, here the row checked above.
        index.onItemChildClick(null, null, 1);
        TurnActivity turn = next(TurnActivity.class);
        // The first fragment of the transfer screen is the page whose list must hold the two
        // members before selection.
        Fragment members = turn.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> members.getView() != null && rowsOf(members, R.id.recycle).size() == 2);
        // Submitting before anything is checked must stop with a toast and open nothing.
        click(turn, R.id.turnSumbit);
        waitForToast("请先选择");
        click(turn, R.id.turnCheck);
        // Checking all updates the label to the chosen count, two here.
        waitFor(() -> text(turn, R.id.turnLabel).equals("已经选择2人转给"));
        click(turn, R.id.turnSumbit);
        TurnChoiseActivity choice = next(TurnChoiseActivity.class);
        RecyclerView list = choice.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Position 0 of the adviser list is the one the store checks below as the target, staff
        // 1501.
        choice.onItemClick(list, null, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("转客成功");
        // One memberTurns row is written for each moved member, from staff 2 to 1501. It is waited
        // for because the write happens only when the request reaches the backend.
        waitFor(() -> backend.store().find("memberTurns", "toStaffId", 1501, "fromStaffId", 2).size() == 2);
        // Members keep adviserId as text, so the lookups pass "1501" as a string rather than a
        // number.
        assertEquals(2, backend.store().find("members", "adviserId", "1501").size());
        assertEquals("1501", backend.store().one("members", "memberId", "3").path("adviserId").asText());

        // a pull whose list fails to load ends its spinner
        backend.on("advister/transfer_member_list.json", c -> {
            throw c.refuse("服务器繁忙");
        });
        SwipeRefreshLayout pull = index.findViewById(R.id.swipeRefreshLayout);
        // The spinner is switched on by hand because calling onRefresh directly does not show it.
        // The test then proves that a failed load turns it off.
        pull.setRefreshing(true);
        index.onRefresh();
        waitForToast("服务器繁忙");
        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void transferFilterPicksExpiredMembersBornThisMonth() {
        // Member 1 expired yesterday and gets a birthday in the current month. Characters 5 to 7
        // of a yyyy-MM-dd date are the MM part.
        backend.store().one("members", "memberId", 1).put("overTime", LocalDate.now().minusDays(1).toString())
                .put("memberBirthday", "1990-" + LocalDate.now().toString().substring(5, 7) + "-01");
        // Member 3 is also expired, but keeps its seeded birthday.
        backend.store().one("members", "memberId", 3).put("overTime", LocalDate.now().minusDays(1).toString());
        TurnIndexActivity index = function("转客分配", TurnIndexActivity.class);
        // Without secondAdviser there is a single adviser row, so its position is 0.
        waitFor(() -> rows(index).size() == 1);
        index.onItemChildClick(null, null, 0);
        TurnActivity turn = next(TurnActivity.class);
        ((android.support.v4.view.ViewPager) turn.findViewById(R.id.turnPager)).setCurrentItem(2);
        // Fragment 2 is taken as the pager's expired page, matching the page selected just above.
        Fragment expired = turn.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> expired.getView() != null && rowsOf(expired, R.id.recycle).size() == 2);
        turn.onMenuOneClick(null);
        // 张会员 is born this month, 王学员 in August
        ViewGroup birth = ShadowDialog.getLatestDialog().findViewById(R.id.birthTagView);
        // Child 1 of the birth tag group is the this-month tag, which leaves only the member born
        // this month.
        birth.getChildAt(1).performClick();
        waitFor(() -> rowsOf(expired, R.id.recycle).size() == 1);
        assertEquals("张会员", ((org.selvivik.gym.entity.AdvisterTurn) rowsOf(expired, R.id.recycle).get(0)).getMemberName());
        // a range over the year's end, 12-20 to 01-25, keeps both sides of the new year
        backend.store().one("members", "memberId", 1).put("memberBirthday", "1990-01-10");
        backend.store().one("members", "memberId", 3).put("memberBirthday", "1995-12-25");
        // The begin-time control opens two pickers in turn: the first sets the range start and the
        // second sets the range end.
        birth.findViewById(R.id.beginTime).performClick();
        pickMonthDay(12, 20);
        pickMonthDay(1, 25);
        waitFor(() -> rowsOf(expired, R.id.recycle).size() == 2);
    }

    /** Sets the month and day wheels of the open picker and confirms. */
    private static void pickMonthDay(int month, int day) {
        // The helper works on whichever picker was shown last. The month wheel is child 0 and the
        // day wheel is child 2 of its view.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handler run and open any next picker, so a following call finds
        // the right latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each bill belongs to member 1 of shop 1. The same saleType value is written to both type and
     * saleType.
     */
    void bill(int id, int adviserId, int saleType, double amount, String cardName, String saleTime) {
        backend.store().add("bills", "billId", GymBackend.JSON.createObjectNode().put("billId", id).put("shopId", 1).put("memberId", 1)
                .put("adviserId", adviserId).put("type", saleType).put("saleType", saleType).put("saleAmount", amount)
                .put("cardName", cardName).put("saleTime", saleTime));
    }

    @Test
    public void salesReportSumsTheStoredSales() {
        secondAdviser();
        // Two bills are dated today, one for each adviser, and a third is dated years back. The
        // expected totals below also count bills already in the seed, so they are not the sum of
        // these three.
        String today = LocalDate.now() + " 12:00:00";
        bill(1501, 2, 1, 1000, "年卡", today);
        bill(1502, 1501, 0, 500, "月卡", today);
        bill(1503, 2, 0, 800, "月卡", "2020-01-01 12:00:00");
        MainActivity main = logIn("13800000002");
        click(main, R.id.mtvWork);
        // The work tab's button is waited for because the tab's content appears only after the
        // login reply is handled.
        waitFor(() -> shownTab(main) != null && shownTab(main).getView() != null && shownTab(main).getView().findViewById(R.id.amountBtn) != null);
        shownTab(main).getView().findViewById(R.id.amountBtn).performClick();
        SaleAmountActivity report = next(SaleAmountActivity.class);
        waitFor(() -> text(report, R.id.amount).equals("4500.00"));
        assertEquals("3500.00", text(report, R.id.bankaTv));
        assertEquals("1000.00", text(report, R.id.levelTv));
        click(report, R.id.amount);
        AmountDetailActivity detail = next(AmountDetailActivity.class);
        waitFor(() -> rows(detail).size() == 3);

        // The user tab has its own amountBtn, which opens the adviser's own totals rather than the
        // shop report.
        click(main, R.id.mtvUser);
        waitFor(() -> shownTab(main).getView() != null);
        shownTab(main).getView().findViewById(R.id.amountBtn).performClick();
        MineAmountActivity mine = next(MineAmountActivity.class);
        waitFor(() -> text(mine, R.id.label).equals("总金额:4800.0"));
        assertEquals(3, rows(mine).size());

        // Built directly, this screen relies on the login above having left a token saved.
        McPowerActivity power = Robolectric.buildActivity(McPowerActivity.class).setup().get();
        waitFor(() -> text(power, R.id.newAmount).equals("3000"));
        assertEquals("1", text(power, R.id.nextSaleCount));
    }

    @Test
    public void messagesCountAndListByTypeAndReadingMarksThem() {
        // Both messages are unread for staff 2. Message 1501 has flagType 1, and message 1502 has
        // flagType 4 with leave details.
        backend.store().add("messages", "messageId", GymBackend.JSON.createObjectNode().put("messageId", 1501).put("staffId", 2)
                .put("flagType", 1).put("memberId", 2).put("readFlag", 0));
        backend.store().add("messages", "messageId", GymBackend.JSON.createObjectNode().put("messageId", 1502).put("staffId", 2)
                .put("flagType", 4).put("memberId", 1).put("readFlag", 0).put("leaveType", 0).put("leaveDays", 3));
        logIn("13800000002");
        MsgActivity messages = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // Counts line up with flagType: row 1 counts message 1501, row 4 counts message 1502, and
        // row 0 counts none.
        waitFor(() -> "1".equals(((PicLabelDescVo) rows(messages).get(1)).getDesc()));
        assertEquals("0", ((PicLabelDescVo) rows(messages).get(0)).getDesc());
        assertEquals("1", ((PicLabelDescVo) rows(messages).get(4)).getDesc());
        messages.onItemChildClick(null, null, 1);
        MsgDetailActivity prospects = next(MsgDetailActivity.class);
        waitFor(() -> rows(prospects).size() == 1);
        assertEquals("李潜客", ((AdviserMsg) rows(prospects).get(0)).getMemberName());
        // Opening the flagType 1 list marks only its message read, so message 1502 keeps readFlag
        // 0.
        waitFor(() -> backend.store().one("messages", "messageId", 1501).path("readFlag").asInt() == 1);
        assertEquals(0, backend.store().one("messages", "messageId", 1502).path("readFlag").asInt());
    }

    @Test
    public void noticeSettingsSaveAndLoadEachReminder() {
        NoticeSettingActivity settings = function("提醒设置", NoticeSettingActivity.class);
        click(settings, R.id.noticeType4);
        // Several dialogs may be on record, so the custom-days dialog is found by its input view
        // rather than taken as the latest.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.customEt) != null).findFirst().get();
        EditText custom = dialog.findViewById(R.id.customEt);
        // Setting text and then clearing it makes the field's listener run with an empty value.
        // Saving in that state must show the toast.
        custom.setText("1");
        custom.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.saveBtn).performClick();
        waitForToast("请选择天数");
        custom.setText("15");
        dialog.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> backend.store().one("settings", "remindType", 4) != null);
        // The saved row must carry remindGener 4 as well as remindType 4, and a value of 15.
        assertEquals(15, backend.store().one("settings", "remindType", 4, "remindGener", 4).path("remindValue").asInt());

        // A fresh screen has to load the saved value back from the backend, which shows as 15
        // followed by the day unit.
        NoticeSettingActivity again = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        waitFor(() -> text(again, R.id.noticeType4Text).equals("15天"));
    }

    @Test
    public void searchFindsByKeywordAndFilterAndHandsTheChoiceBack() {
        MainActivity main = logIn("13800000002");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) != null && shownTab(main).getView() != null);
        shownTab(main).getView().findViewById(R.id.homeSearch).performClick();
        AdviserSearchActivity search = next(AdviserSearchActivity.class);
        // The unfiltered search lists the four members visible to this adviser.
        waitFor(() -> rows(search).size() == 4);
        // the filter's 资源 with no star picked: the adviser's rated prospect
        search.onMenuOneClick(null);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tagType)).getChildAt(1).performClick();
        waitFor(() -> rows(search).size() == 1 && ((Member) rows(search).get(0)).getMemberName().equals("李潜客"));
        // The keyword is applied on top of the filter still set, so the single rated prospect
        // remains.
        search.getSearchView().setQuery("李", false);
        waitFor(() -> rows(search).size() == 1);
        assertEquals("李潜客", ((Member) rows(search).get(0)).getMemberName());

        AdviserSearchActivity choice = Robolectric.buildActivity(AdviserSearchActivity.class,
                new Intent(main, AdviserSearchActivity.class).putExtra("isChoice", true)).setup().get();
        choice.getSearchView().setQuery("赵", false);
        waitFor(() -> rows(choice).size() == 1);
        choice.onItemChildClick(null, null, 0);
        // Member 4 is the only match for the keyword, so it is the member handed back.
        assertEquals(4, ((Member) shadowOf(choice).getResultIntent().getSerializableExtra("data")).getMemberId());
    }

    @Test
    public void workTargetsAreSetForChosenAdvisersAndEditedOneByOne() {
        WorkActivity work = function("工作安排", WorkActivity.class);
        // The work page is found by its type because the screen holds more than one fragment.
        Fragment gather = work.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorkFragment).findFirst().get();
        click(work, R.id.workTopLeftBtn);
        // A wait whose condition is always true still runs until no call is in flight. This lets
        // the step back finish before the step forward asks again.
        waitFor(() -> true);
        click(work, R.id.workTopRightBtn);
        waitFor(() -> textOf(gather, R.id.workListCount).equals("目标数4人"));
        assertEquals(1, ((AdviserWorkDone) rowsOf(gather, R.id.workRecycle).get(0)).getFinishNum());
        gather.getView().findViewById(R.id.workBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) gather.getView().findViewById(R.id.workAddCount)).setText("");
        gather.getView().findViewById(R.id.workBtn).performClick();
        waitForToast("请输入目标数");
        ((EditText) gather.getView().findViewById(R.id.workAddCount)).setText("6");
        gather.getView().findViewById(R.id.workBtn).performClick();
        waitFor(() -> textOf(gather, R.id.workListCount).equals("目标数6人"));

        ((WorkFragment) gather).onItemClick(null, null, 0);
        // Tapping a row opens an edit dialog, found by its input view among the dialogs shown.
        Dialog edit = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialogInputText) != null).findFirst().get();
        ((EditText) edit.findViewById(R.id.dialogInputText)).setText("8");
        edit.findViewById(R.id.dialogInputDoneBtn).performClick();
        waitFor(() -> textOf(gather, R.id.workListCount).equals("目标数8人"));
        // After both the batch set and the single edit, staff 2 has one type 0 target. The edit
        // therefore changes that row instead of adding another.
        assertEquals(1, backend.store().find("targets", "staffId", 2, "typeId", 0).size());
    }

    @Test
    public void aOneDayCustomRangeOfWorkTargetsStepsByADay() {
        WorkActivity work = function("工作安排", WorkActivity.class);
        work.onMenuOneClick(null);
        // This supplies the result of the range picker the screen asked for: a custom range (type
        // 5) whose start and end are the same day.
        answer(work, new Intent().putExtra("start", "2025-11-05").putExtra("end", "2025-11-05").putExtra("type", 5));
        click(work, R.id.workTopLeftBtn);
        // For a range one day long, a step back moves both ends back exactly one day, shown as
        // dotted dates joined by 至.
        assertEquals("2025.11.04至2025.11.04", text(work, R.id.workTopLabel));
    }
}
