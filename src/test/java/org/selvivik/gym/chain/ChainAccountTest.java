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
import org.selvivik.gym.ui.operate.report.all.ShopAllReportActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainAccountTest extends BackendTestCase {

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
        assertEquals(2001, AppPreferences.getShopId(account));
        assertNotNull(backend.store().one("sessions", "token", AppPreferences.getToken(account), "shopId", 2001));
    }

    @Test
    public void allStoreDataShowsTheStoreChosen() {
        tapRow(functions(), "全店数据");
        ChainChoiseShopActivity stores = next(ChainChoiseShopActivity.class);
        waitFor("stores", () -> shows(stores.findViewById(R.id.recycle), "示例健身二店"));
        tapRow(stores, "示例健身二店");
        ShopAllReportActivity report = next(ShopAllReportActivity.class);
        waitFor("the store's figures", () -> text(report, R.id.memberCount).equals("1") && text(report, R.id.clientCount).equals("0"));
    }
}
