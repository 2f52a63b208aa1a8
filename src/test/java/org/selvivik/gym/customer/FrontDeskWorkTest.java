/*
 * Checks the front desk's work tab figures and the report screens it opens, reading values from
 * view texts and from the test backend's store. `workTab()` logs in, switches to the work tab and
 * waits until the total is filled in. It also stores the `MainActivity` in `main`, which `shown()`
 * and every later click read, so each test calls it first. `open()` pairs `next()` with a wait for
 * some text, so assertions run only on loaded screens. The filter checks pass an `Intent` to
 * `answer()` as the result of the screen opened by `onMenuOneClick`.
 */
package org.selvivik.gym.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.ui.customer.amount.CustomerAmountDetailActivity;
import org.selvivik.gym.ui.customer.amount.CustomerSaleAmountActivity;
import org.selvivik.gym.ui.customer.index.CustomerIndexFragment;
import org.selvivik.gym.ui.customer.report.CustomerCardActivity;
import org.selvivik.gym.ui.customer.report.CustomerDingActivity;
import org.selvivik.gym.ui.customer.report.CustomerGiftActivity;
import org.selvivik.gym.ui.customer.report.CustomerLeaveActivity;
import org.selvivik.gym.ui.customer.report.CustomerNewMemberActivity;
import org.selvivik.gym.ui.customer.report.CustomerNewStudentActivity;
import org.selvivik.gym.ui.customer.report.CustomerWarnActivity;
import org.selvivik.gym.ui.customer.report.CustomerYaActivity;
import org.selvivik.gym.ui.operate.amount.CardInfoActivity;
import org.selvivik.gym.ui.operate.amount.DingInfoActivity;
import org.selvivik.gym.ui.operate.amount.YaInfoActivity;
import org.selvivik.gym.ui.operate.report.gift.GiftInforActivity;
import org.selvivik.gym.ui.operate.report.leave.LeaveInforActivity;
import org.selvivik.gym.ui.index.MainActivity;

public class FrontDeskWorkTest extends FrontDeskTestCase {

    /**
     * Null until `workTab()` sets it, and `shown()` and the tests' clicks all go through it.
     */
    private MainActivity main;

    /** Logs the front desk in and opens the work tab with its figures loaded. */
    private CustomerIndexFragment workTab() {
        main = logIn("13800000001");
        click(main, R.id.mtvWork);
        // The fragment must be the shown tab before its views are read. The second wait then holds
        // until the total is non-empty, which means the figures have loaded.
        waitFor(() -> shownTab(main) instanceof CustomerIndexFragment);
        waitFor(() -> !shown(R.id.adminAmountTv).isEmpty());
        return (CustomerIndexFragment) shownTab(main);
    }

    private String shown(int id) {
        // Reads from whatever tab is shown at the moment, not from a fragment kept aside.
        return text(shownTab(main).getView(), id);
    }

    @Test
    public void indexShowsTodaysFiguresAndReloadsOnPull() {
        CustomerIndexFragment index = workTab();
        // The total is the goods and rental figures added: 56.0 + 10.0 = 66.0.
        assertEquals("66.0", shown(R.id.adminAmountTv));
        assertEquals("56.0", shown(R.id.goosTv));
        assertEquals("10.0", shown(R.id.ringTv));
        assertEquals("100.0", shown(R.id.yaTv));
        assertEquals("200.0", shown(R.id.dingTv));
        assertEquals("500.0", shown(R.id.cardReTv));
        assertEquals("30.0", shown(R.id.cardCuTv));
        assertEquals("1", shown(R.id.signTv));
        assertEquals("1", shown(R.id.addMemberTv));
        assertEquals("1", shown(R.id.addStudentTv));

        // A bill of type 7 dated today for 4 raises goods from 56.0 to 60.0 and the total from
        // 66.0 to 70.0.
        ObjectNode sale = GymBackend.JSON.createObjectNode().put("shopId", 1).put("type", 7).put("operatorId", 1)
                .put("goodsName", "矿泉水").put("saleAmount", 4).put("saleTime", LocalDate.now() + " 16:00:00");
        backend.store().add("bills", "billId", sale);
        // Calling `onRefresh` directly does what a pull does, reloading the figures from the
        // store.
        index.onRefresh();
        waitFor(() -> shown(R.id.goosTv).equals("60.0"));
        assertEquals("70.0", shown(R.id.adminAmountTv));
    }

    @Test
    public void salesReportShowsGoodsRentalsAndStaffAndEachSale() {
        workTab();
        click(main, R.id.amountBtn);
        CustomerSaleAmountActivity report = next(CustomerSaleAmountActivity.class);
        View page = report.getWindow().getDecorView();
        // The report gives the same 66.00 as the index, with two decimals.
        waitFor(() -> text(page, R.id.amount).equals("66.00"));
        assertEquals("56.00", text(page, R.id.goodsTv));
        assertEquals("10.00", text(page, R.id.ringTv));
        // the tabs take the figures posted after they exist: a step back and forth reloads today
        ViewPager pager = report.findViewById(R.id.pager);
        // The three pages must exist before the day is stepped, because the tabs take only figures
        // posted after they are built.
        waitFor(() -> pager.getChildCount() == 3);
        // `topLeftBtn` steps to a day whose total is 3.00, and `topRightBtn` brings today back
        // with its goods and wristband rows.
        click(report, R.id.topLeftBtn);
        waitFor(() -> text(page, R.id.amount).equals("3.00"));
        click(report, R.id.topRightBtn);
        waitFor(() -> texts(page).contains("毛巾") && texts(page).contains("A12"));
        // the staff ranking, best first: a row opens that operator's sales
        RecyclerView staff = pager.getChildAt(2).findViewById(R.id.recycle);
        waitFor(() -> texts(staff).startsWith("前台小王"));
        tapRow(staff, 0);
        // Tapping a staff row opens a second `CustomerSaleAmountActivity` for that operator alone,
        // showing 46.00 of the day's 66.00.
        CustomerSaleAmountActivity own = next(CustomerSaleAmountActivity.class);
        waitFor(() -> text(own.getWindow().getDecorView(), R.id.amount).equals("46.00"));

        // The click goes to the first report, not the operator's, and its total opens the list of
        // each sale.
        click(report, R.id.amount);
        CustomerAmountDetailActivity detail = next(CustomerAmountDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("手环租赁"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("销售金额:20.0"));
    }

    @Test
    public void reportsListTheDaysRowsAndOpenAMembersRows() {
        workTab();
        click(main, R.id.yaBtn);
        // Each report opens from the work tab, and `open()` waits for text from its first row
        // before the label is read.
        View ya = open(CustomerYaActivity.class, "手环号:A12");
        assertEquals("收取押金:100.0", text(ya, R.id.label));
        // Tapping the first row opens that member's record, matched here by the amount it shows.
        tapRow(ya.findViewById(R.id.recycle), 0);
        open(YaInfoActivity.class, "100.0");
        click(main, R.id.dingBtn);
        View deposits = open(CustomerDingActivity.class, "操作人");
        assertTrue(text(deposits, R.id.label).startsWith("收取定金:200.0"));
        tapRow(deposits.findViewById(R.id.recycle), 0);
        open(DingInfoActivity.class, "200.0");
        click(main, R.id.cardReBtn);
        View charges = open(CustomerCardActivity.class, "储值卡");
        assertEquals("会员卡充值:500.0", text(charges, R.id.label));
        tapRow(charges.findViewById(R.id.recycle), 0);
        assertEquals("970.0", text(open(CardInfoActivity.class, "储值卡充值共计"), R.id.cardAmount));
        click(main, R.id.addStudentBtn);
        assertEquals("新增1位学员", text(open(CustomerNewStudentActivity.class, "私教课"), R.id.label));

        // The gift and leave reports each hold one member, whose row opens the matching info
        // screen.
        click(main, R.id.giftBtn);
        View gifts = open(CustomerGiftActivity.class, "张会员");
        assertEquals("赠送:1人", text(gifts, R.id.label));
        tapRow(gifts.findViewById(R.id.recycle), 0);
        assertEquals("7天", text(open(GiftInforActivity.class, "续卡赠送"), R.id.giftDay));
        click(main, R.id.leaveBtn);
        View leaves = open(CustomerLeaveActivity.class, "张会员");
        assertEquals("请假:1人", text(leaves, R.id.label));
        tapRow(leaves.findViewById(R.id.recycle), 0);
        assertEquals("张会员(请假中)", text(open(LeaveInforActivity.class, "出差"), R.id.memberName));
    }

    @Test
    public void reportsOfNewMembersConsumptionAndWarningsTakeTheirFilters() {
        workTab();
        click(main, R.id.addMemberBtn);
        // The new member report writes its count in `rightLabel` rather than `label`.
        assertEquals("新增1位会员", text(open(CustomerNewMemberActivity.class, "年卡"), R.id.rightLabel));

        click(main, R.id.cardCuBtn);
        CustomerCardActivity spent = next(CustomerCardActivity.class);
        waitFor(() -> text(spent, R.id.rightLabel).equals("会员卡消费:30.0"));
        // Passing null to `onMenuOneClick` opens the filter screen, and `answer()` returns today's
        // bounds with `otherType` 1. The label then changes from 会员卡消费:30.0 to 游泳:30.0, so the
        // filter's type names the label.
        spent.onMenuOneClick(null);
        answer(spent, new Intent().putExtra("start", LocalDate.now() + " 00:00:00").putExtra("end", LocalDate.now() + " 23:59:59").putExtra("otherType", 1));
        waitFor(() -> text(spent, R.id.rightLabel).equals("游泳:30.0"));

        click(main, R.id.warningBtn);
        CustomerWarnActivity warnings = next(CustomerWarnActivity.class);
        // Without a filter the warnings list two unusual operations, and `otherType` 4 narrows
        // them to the one 删除账单.
        waitFor(() -> text(warnings, R.id.rightLabel).equals("异常操作:2"));
        assertTrue(texts(warnings.getWindow().getDecorView()).contains("电话:13900000001\t\t修改为:13900000011"));
        warnings.onMenuOneClick(null);
        answer(warnings, new Intent().putExtra("start", LocalDate.now() + " 00:00:00").putExtra("end", LocalDate.now() + " 23:59:59").putExtra("otherType", 4));
        waitFor(() -> text(warnings, R.id.rightLabel).equals("异常操作:1"));
        assertTrue(texts(warnings.getWindow().getDecorView()).contains("删除账单"));
    }

    /** The screen the app opened, once it shows the text. */
    private View open(Class<? extends Activity> screen, String shows) {
        // `view` is the decor view, so `texts()` sees every TextView on the screen, toolbar
        // included.
        View view = next(screen).getWindow().getDecorView();
        waitFor(() -> texts(view).contains(shows));
        return view;
    }
}
