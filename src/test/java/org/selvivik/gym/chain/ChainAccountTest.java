/*
 * Tests the chain manager's function screen, logged in by phone, in two flows that start from
 * choosing the second store, 2001. The first opens the account screen and checks that the saved
 * shop id and the stored session have moved to that store. The second opens the all-store data and
 * checks that the store's figures and each member list count only that store's rows. Each flow
 * waits for the store list to load before tapping it.
 */
package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.chain.account.ChainAccountActivity;
import org.selvivik.gym.ui.chain.index.ChainChoiseShopActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.account.AccountActivity;
import org.selvivik.gym.ui.operate.report.all.AllReportMemberActivity;
import org.selvivik.gym.ui.operate.report.all.ShopAllReportActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainAccountTest extends BackendTestCase {

    /**
     * Logs in, opens the work tab, waits for its function button to exist and returns the function
     * screen that button opens.
     */
    private FunctionActivity functions() {
        MainActivity main = logIn("13800000007");
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.funcBtn) != null);
        click(main, R.id.funcBtn);
        return next(FunctionActivity.class);
    }

    @Test
    public void accountOfAStoreOpensAfterSwitchingToIt() {
        tapRow(functions(), "账户");
        ChainAccountActivity accounts = next(ChainAccountActivity.class);
        waitFor("stores", () -> shows(accounts.findViewById(R.id.recycle), "示例健身二店"));
        tapRow(accounts, "示例健身二店");
        AccountActivity account = next(AccountActivity.class);
        // Tapping a store switches the saved shop id to 2001 before the account screen opens.
        assertEquals(2001, AppPreferences.getShopId(account));
        // A session row must also exist in the store for the current token, with shopId 2001.
        assertNotNull(backend.store().one("sessions", "token", AppPreferences.getToken(account), "shopId", 2001));
    }

    @Test
    public void allStoreDataShowsTheStoreChosenAndItsMemberLists() {
        tapRow(functions(), "全店数据");
        ChainChoiseShopActivity stores = next(ChainChoiseShopActivity.class);
        waitFor("stores", () -> shows(stores.findViewById(R.id.recycle), "示例健身二店"));
        tapRow(stores, "示例健身二店");
        ShopAllReportActivity report = next(ShopAllReportActivity.class);
        // The store has one member and no clients, which confirms the report is scoped to store
        // 2001.
        waitFor("the store's figures", () -> text(report, R.id.memberCount).equals("1") && text(report, R.id.clientCount).equals("0"));
        // Members, students, stored value, 押金, 定金: only 二店's one member, where the chain manager's own store holds more
        int[] lists = {R.id.memberBtn, R.id.studentBtn, R.id.cardBtn, R.id.yaBtn, R.id.dingBtn};
        for (int i = 0; i < lists.length; i++) {
            click(report, lists[i]);
            AllReportMemberActivity members = next(AllReportMemberActivity.class);
            // Only the member list, index 0, expects one person and the other four expect none;
            // startsWith allows text after the count.
            String total = "共计:" + (i == 0 ? 1 : 0) + "人";
            waitFor(total, () -> text(members, R.id.label).startsWith(total));
        }
    }
}
