/*
 * Tests the chain manager's dashboard and the reports reached from it, always comparing against
 * rows in the backend store. chainWorkTab logs in and waits until the chain index shows a non-zero
 * amount. todays recomputes expected sums from the stored bills, leaving out shop 2002, and add
 * seeds extra rows with TODAY replaced. Most tests follow one path: a dashboard tile opens a
 * per-store report, tapping the second store opens that store's list, and its first data row opens
 * a detail screen. Labels and row counts are awaited at each step.
 */
package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.Arrays;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.chain.index.ChainIndexFragment;
import org.selvivik.gym.ui.chain.report.ChainGroupShopActivity;
import org.selvivik.gym.ui.chain.report.ChainPieReportActivity;
import org.selvivik.gym.ui.chain.report.ChainReportDetailActivity;
import org.selvivik.gym.ui.chain.search.ChainSearchActivity;
import org.selvivik.gym.ui.coach.amount.CoachAmountDetailActivity;
import org.selvivik.gym.ui.coach.amount.CoachSaleAmountActivity;
import org.selvivik.gym.ui.chain.search.ChainSearchMainActivity;
import org.selvivik.gym.ui.chain.report.ChainReportFlowActivity;
import org.selvivik.gym.ui.chain.report.add.ChainNewClientAcvitiy;
import org.selvivik.gym.ui.chain.report.sign.ChainSignActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.amount.CardInfoActivity;
import org.selvivik.gym.ui.operate.amount.DingInfoActivity;
import org.selvivik.gym.ui.operate.amount.OperateCardActivity;
import org.selvivik.gym.ui.operate.amount.OperateDingActivity;
import org.selvivik.gym.ui.operate.amount.OperateTurnActivity;
import org.selvivik.gym.ui.operate.amount.OperateYaActivity;
import org.selvivik.gym.ui.operate.amount.TurnInfoActivity;
import org.selvivik.gym.ui.operate.amount.YaInfoActivity;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.ui.operate.report.OperateNewMemberActivity;
import org.selvivik.gym.ui.operate.report.OperateNewStudentActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainIndexTest extends BackendTestCase {

    /** Logs in the chain manager and opens the work tab; answers once its figures have loaded. */
    private MainActivity chainWorkTab() {
        // The wait needs both the chain fragment and a non-zero amount, so the figures have loaded
        // before any test reads them.
        MainActivity main = logIn("13800000007");
        click(main, R.id.mtvWork);
        waitFor("figures", () -> shownTab(main) instanceof ChainIndexFragment && !text(main, R.id.amountTv).equals("0"));
        return main;
    }

    /** The sum of today's bills of the chain's two shops with this key's value. */
    private double todays(String key, int value) {
        // Sums saleAmount over the bills whose given key equals the value, keeping only those
        // dated today and not in shop 2002. For example, todays("type", 8) totals today's type 8
        // bills of the other shops.
        double sum = 0;
        for (ObjectNode bill : backend.store().find("bills", key, value)) {
            // saleTime is matched by its leading ISO date string, so only bills stored with
            // today's date count.
            if (bill.path("saleTime").asText().startsWith(LocalDate.now().toString()) && bill.path("shopId").asInt() != 2002) {
                sum += bill.path("saleAmount").asDouble();
            }
        }
        return sum;
    }

    /** Stores a row (json in single quotes; TODAY for today's date) in the stand-in. */
    private void add(String family, String idKey, String json) throws Exception {
        // Unlike the lower-case placeholder used elsewhere, only the upper-case TODAY is replaced
        // here, with the current ISO date.
        backend.store().add(family, idKey, (ObjectNode) GymBackend.JSON.readTree(json.replace('\'', '"').replace("TODAY", LocalDate.now().toString())));
    }

    @Test
    public void dashboardSumsTodaysRowsOfEveryStore() throws Exception {
        // Adds 88 of type 3 to store 2001 today, so the turn total below includes it.
        add("bills", "billId", "{'billId': 2701, 'shopId': 2001, 'memberId': 2001, 'type': 3, 'payType': 0, 'saleAmount': 88, 'saleTime': 'TODAY 15:00:00'}");
        MainActivity main = chainWorkTab();
        // The cash bar's container starts at the left edge and the last bar's container ends at
        // its parent's width, so together the bars fill the row.
        View cash = (View) main.findViewById(R.id.xjBar).getParent(), weChat = (View) main.findViewById(R.id.weBar).getParent();
        assertEquals(0, cash.getLeft());
        assertEquals(((View) weChat.getParent()).getWidth(), weChat.getRight());
        // Expected values are formatted as a float's string, e.g. 1000 shows as "1000.0", to match
        // the view's text.
        assertEquals(String.valueOf((float) todays("payType", 3)), text(main, R.id.aliTv));
        // The card figure is today's type 5 total minus today's payType 1 total.
        assertEquals(String.valueOf((float) (todays("type", 5) - todays("payType", 1))), text(main, R.id.cardTv));
        assertEquals(String.valueOf((float) todays("type", 6)), text(main, R.id.coachTv));
        // Counts today's signs of every shop except 2002.
        assertEquals(String.valueOf(backend.store().find("signs").stream()
                .filter(r -> r.path("shopId").asInt() != 2002 && r.path("intoTime").asText().startsWith(LocalDate.now().toString())).count()),
                text(main, R.id.signTv));

        // The turn figure adds today's type 3 and type 4 totals; the report's label repeats that
        // total parsed back into a double.
        String turns = String.valueOf((float) (todays("type", 3) + todays("type", 4)));
        assertEquals(turns, text(main, R.id.turnCardTv));
        click(main, R.id.turnCardBtn);
        ChainGroupShopActivity report = next(ChainGroupShopActivity.class);
        waitFor("turns", () -> text(report, R.id.label).equals("共计:" + Double.parseDouble(turns)));
    }

    @Test
    public void eachCategoryReportOfAStoreListsThatStoresRowsAndOpensTheirMembers() throws Exception {
        // Staff 2701 and 2702 of store 2001 are the adviser and coach named on the rows seeded
        // next.
        add("staff", "staffId", "{'staffId': 2701, 'uid': 2701, 'shopId': 2001, 'deptId': 2, 'staffLevel': 0}");
        add("staff", "staffId", "{'staffId': 2702, 'uid': 2702, 'shopId': 2001, 'deptId': 3, 'staffLevel': 0}");
        add("bills", "billId", "{'billId': 2701, 'shopId': 2001, 'memberId': 2001, 'type': 3, 'payType': 0, 'saleAmount': 88, 'saleTime': 'TODAY 15:00:00'}");
        add("bills", "billId", "{'billId': 2702, 'shopId': 2001, 'memberId': 2001, 'type': 10, 'depositStatus': 0, 'payType': 0, 'saleAmount': 60, 'saleTime': 'TODAY 15:10:00'}");
        add("bills", "billId", "{'billId': 2703, 'shopId': 2001, 'memberId': 2001, 'adviserId': 2701, 'type': 0, 'payType': 0, 'saleAmount': 900, 'saleTime': 'TODAY 15:20:00'}");
        add("members", "memberId", "{'memberId': 2701, 'shopId': 2001, 'memberType': 0, 'memberName': '孙资源', 'adviserId': 2701, 'gatherTime': 'TODAY 10:00:00'}");
        add("memberCourses", "memberCourseId", "{'memberCourseId': 2701, 'memberId': 2001, 'courseId': 1601, 'coachId': 2702, 'totalCount': 10, 'saleAmount': 1500, 'saleTime': 'TODAY 11:00:00'}");
        // The existing bill 2001 gets a notes value, which later appears as a kind in the card
        // report's filter.
        backend.store().one("bills", "billId", 2001).put("notes", "二店充值");
        MainActivity main = chainWorkTab();
        // Each tile's report, the screen a store's row opens, and how many of 二店's rows of today it lists
        int[] tiles = {R.id.turnCardBtn, R.id.dingBtn, R.id.yaBtn, R.id.cardBtn, R.id.signBtn, R.id.addClientBtn, R.id.addMemberBtn, R.id.addStudentBtn};
        Class<?>[] screens = {OperateTurnActivity.class, OperateDingActivity.class, OperateYaActivity.class, OperateCardActivity.class,
                ChainSignActivity.class, ChainNewClientAcvitiy.class, OperateNewMemberActivity.class, OperateNewStudentActivity.class};
        // The card report of store 2001 lists two rows and every other report lists one.
        int[] counts = {1, 1, 1, 2, 1, 1, 1, 1};
        // and the member's rows the first four reports' first row opens: its header and the one row of 二店
        Class<?>[] details = {TurnInfoActivity.class, DingInfoActivity.class, YaInfoActivity.class, CardInfoActivity.class};
        OperateCardActivity cards = null;
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            ChainGroupShopActivity report = next(ChainGroupShopActivity.class);
            waitFor("per store", () -> shows(report.findViewById(R.id.recycle), "示例健身二店"));
            tapRow(report, "示例健身二店");
            Activity store = next(screens[i].asSubclass(Activity.class));
            int count = counts[i];
            waitFor(screens[i].getSimpleName(), () -> rows(store).size() == count);
            // Only the first four reports open a member's detail, so the rest stop after the row
            // count.
            if (i >= details.length) continue;
            // The card report is kept so that its filter can be opened after the loop.
            if (store instanceof OperateCardActivity) cards = (OperateCardActivity) store;
            RecyclerView list = store.findViewById(R.id.recycle);
            // Taps the first data row, which sits after any header rows of the adapter.
            tapRow(list, ((BaseQuickAdapter<?>) list.getAdapter()).getHeaderLayoutCount());
            Activity detail = next(details[i].asSubclass(Activity.class));
            waitFor(details[i].getSimpleName(), () -> ((BaseQuickAdapter<?>) ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter()).getData().size() == 2);
        }
        // The 储值卡 report's filter offers the kinds of 二店's card rows
        cards.onMenuOneClick(null);
        assertEquals(Arrays.asList("全部", "二店充值"), next(TimeSearchActivity.class).getIntent().getStringArrayListExtra("typeList"));
    }

    @Test
    public void salesReportSharesByStoreAndAStoresFlowWithPayTypeTotals() {
        MainActivity main = chainWorkTab();
        click(main, R.id.amountBtn);
        ChainPieReportActivity pie = next(ChainPieReportActivity.class);
        waitFor("shop shares", () -> shows(pie.findViewById(R.id.recycle), "示例健身二店"));
        // The total sale is today's sum of shop 1 and store 2001, formatted with two decimals.
        assertEquals(String.format("%.2f", todays("shopId", 1) + todays("shopId", 2001)), text(pie, R.id.tvTotalSale));

        tapRow(pie, "示例健身二店");
        ChainReportFlowActivity flow = next(ChainReportFlowActivity.class);
        // The flow's label totals store 2001's sales per pay type.
        waitFor("flow", () -> text(flow, R.id.label).equals("现金:300 | 会员卡:200 | 支付宝:1000"));
        assertEquals(3, ((BaseQuickAdapter<?>) ((RecyclerView) flow.findViewById(R.id.recycle)).getAdapter()).getData().size());
    }

    @Test
    public void coachSalesOfAStoreOpenThatStoresCoachSalesByDay() throws Exception {
        add("staff", "staffId", "{'staffId': 2702, 'uid': 2702, 'shopId': 2001, 'deptId': 3, 'staffLevel': 0}");
        add("bills", "billId", "{'billId': 2704, 'shopId': 2001, 'memberId': 2001, 'coachId': 2702, 'operatorId': 5, 'type': 6, 'payType': 0, 'saleAmount': 600, 'saleTime': 'TODAY 16:00:00', 'courseName': '私教课'}");
        MainActivity main = chainWorkTab();
        click(main, R.id.coachBar);
        ChainPieReportActivity pie = next(ChainPieReportActivity.class);
        waitFor("shop shares", () -> shows(pie.findViewById(R.id.recycle), "示例健身二店"));
        tapRow(pie, "示例健身二店");
        ChainReportDetailActivity days = next(ChainReportDetailActivity.class);
        RecyclerView list = days.findViewById(R.id.recycle);
        // Taps the first day row after the headers, which opens that day's coach sales.
        tapRow(list, ((BaseQuickAdapter<?>) list.getAdapter()).getHeaderLayoutCount());
        // 二店's sale only, not the 2000 of the first store's coach
        CoachSaleAmountActivity day = next(CoachSaleAmountActivity.class);
        // The amount is read through the window's decor view, and only store 2001's 600 is
        // expected.
        waitFor("day's sales", () -> text(day.getWindow().getDecorView(), R.id.amount).equals("600.00"));
        click(day, R.id.amount);
        CoachAmountDetailActivity sales = next(CoachAmountDetailActivity.class);
        waitFor("sales", () -> rows(sales).size() == 1);
    }

    @Test
    public void depositReportListsEachStoresDepositsSplitByKindAndOpensAStoresList() throws Exception {
        // A 私教定金 taken by the operator, with no adviser or coach on the bill
        add("bills", "billId", "{'billId': 2705, 'shopId': 1, 'memberId': 1, 'operatorId': 5, 'type': 8, 'recordType': 1, 'depositStatus': 0, 'payType': 0, 'saleAmount': 150, 'saleTime': 'TODAY 16:10:00'}");
        MainActivity main = chainWorkTab();
        click(main, R.id.dingBtn);
        ChainGroupShopActivity report = next(ChainGroupShopActivity.class);
        // The list is awaited until the text 300.0人 appears, which shows the per-store rows have
        // loaded.
        waitFor("per store", () -> shows(report.findViewById(R.id.recycle), "300.0人"));
        // The label sums today's type 8 bills and today's recordType 0 bills, and shows the seeded
        // 150 separately.
        assertEquals("收取定金:" + todays("type", 8) + " | 会籍定金:" + todays("recordType", 0) + "  私教定金:150.0", text(report, R.id.label));

        tapRow(report, "示例健身二店");
        // The start of the store's list is read from the application's recorded intents, so the
        // screen is checked without being launched.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OperateDingActivity.class.getName(), opened.getComponent().getClassName());
        // The store id travels as the String extra shopIds, not as an int.
        assertEquals("2001", opened.getStringExtra("shopIds"));
    }

    @Test
    public void searchCountsThePeopleOfEachStoreAndListsAStoresPeople() throws Exception {
        // Two courses for member 2001: the first has no end time and the second ends today; both
        // are shown in the student text below.
        add("memberCourses", "memberCourseId", "{'memberCourseId': 2701, 'memberId': 2001, 'courseId': 1602, 'coachId': 3, 'totalCount': 5, 'surplusCount': 5}");
        add("memberCourses", "memberCourseId", "{'memberCourseId': 2702, 'memberId': 2001, 'courseId': 1601, 'coachId': 3, 'totalCount': 10, 'surplusCount': 8, 'endTime': 'TODAY'}");
        MainActivity main = chainWorkTab();
        click(main, R.id.homeSearch);
        ChainSearchMainActivity search = next(ChainSearchMainActivity.class);
        // The expected total counts the members of shop 1 and store 2001.
        int people = backend.store().find("members", "shopId", 1).size() + backend.store().find("members", "shopId", 2001).size();
        waitFor("counts", () -> text(search, R.id.totalNum).equals("共有" + people + "人"));
        tapRow(search, "示例健身二店");
        ChainSearchActivity store = next(ChainSearchActivity.class);
        waitFor("store's people", () -> text(store, R.id.label).equals("共计:1人"));
        // The store's list must show the member named in the check.
        assertTrue(shows(store.findViewById(R.id.recycle), "钱二店"));

        // a student whose last course has no expiry still shows every course
        store.onMenuOneClick(null);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tagType)).getChildAt(1).performClick();
        // the dialog's shop filter is unset, so the students of both stores are listed
        waitFor("students", () -> text(store, R.id.label).equals("共计:2人") && rows(store).size() == 2);
        // The two students may come in either order, so the one with memberId 2001 is picked.
        Member qian = (Member) (((Member) rows(store).get(0)).getMemberId() == 2001 ? rows(store).get(0) : rows(store).get(1));
        // Each course becomes one line of name, total, remaining and expiry. The course that ends
        // today shows the date, and the one without an end time ends right after the colon.
        assertEquals("私教课 | 总课时10节 | 剩余课时8节 | 到期时间:" + LocalDate.now() + "\n小团课 | 总课时5节 | 剩余课时5节 | 到期时间:", qian.getVo());
    }

    @Test
    public void switchingStoreSavesItsSessionAndShowsItsOperatorIndex() {
        MainActivity main = chainWorkTab();
        PopupWindow[] popup = new PopupWindow[1];
        // The store list loads asynchronously, so the lambda clicks the switch button again on
        // each poll until the latest popup lists two stores.
        waitFor("no store list", () -> {
            click(main, R.id.turnBtn);
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && ((ListView) popup[0].getContentView().findViewById(R.id.rvList)).getCount() == 2;
        });
        ListView stores = popup[0].getContentView().findViewById(R.id.rvList);
        // Position 1 picks the second store, 2001.
        stores.performItemClick(null, 1, 1);

        // After the switch the shown tab must change to the operator index.
        waitFor("operator index", () -> shownTab(main) instanceof OperateIndexFragment);
        assertEquals(2001, AppPreferences.getShopId(main));
        // The saved token's session must now carry shop 2001 and uid 5.
        assertNotNull(backend.store().one("sessions", "token", AppPreferences.getToken(main), "shopId", 2001, "uid", 5));
        assertEquals("示例健身二店", AppPreferences.getShopName(main));
    }
}
