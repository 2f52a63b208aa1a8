/*
 * Logs in by password as each seeded role, checks the stored preferences against the backend's
 * sessions, and checks that the work tab shows that role's fragment. A second test checks that an
 * empty and then a wrong password keep the login screen open with no token.
 */
package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.adviser.index.AdviserIndexFragment;
import org.selvivik.gym.ui.chain.index.ChainIndexFragment;
import org.selvivik.gym.ui.coach.index.CoachIndexFragment;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.ui.customer.index.CustomerIndexFragment;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.utils.AppPreferences;

public class LoginTest extends BackendTestCase {

    @Test
    public void passwordLoginStoresSessionAndShowsEachRolesWorkTab() {
        // phone, uid = staffId, deptType and the work tab of each seed account
        Object[][] roles = {
                {"13800000001", 1, 1, CustomerIndexFragment.class},
                {"13800000002", 2, 2, AdviserIndexFragment.class},
                {"13800000003", 3, 3, CoachIndexFragment.class},
                {"13800000006", 4, 6, OperateIndexFragment.class},
                {"13800000007", 5, 6, ChainIndexFragment.class},
        };
        // Each pass logs in again within the same test; uid equals staffId for every seed account,
        // so role[1] checks both.
        for (Object[] role : roles) {
            MainActivity main = logIn((String) role[0]);
            String token = AppPreferences.getToken(main);
            // The session must match both this token and this uid, so a token belonging to another
            // user fails.
            assertNotNull(role[0] + " session", backend.store().one("sessions", "token", token, "uid", role[1]));
            assertEquals(String.valueOf(role[1]), AppPreferences.getUserId(main));
            assertEquals(role[1], AppPreferences.getUserStaff(main));
            assertEquals(1, AppPreferences.getShopId(main));
            // Two accounts share deptType 6 yet must get different work tabs, the operate one and
            // the chain one.
            assertEquals(role[2], AppPreferences.getDeptType(main));

            click(main, R.id.mtvWork);
            Class<?> work = (Class<?>) role[3];
            waitFor(role[0] + " work tab", () -> work.isInstance(shownTab(main)));
        }
    }

    @Test
    public void emptyOrWrongPasswordStaysOnScreen() {
        // An empty password and a wrong one give different toasts, and neither leaves a token.
        LoginActivity login = submitLogin("13800000001", "");
        waitForToast("请输入密码");

        type(login, R.id.loginPass, "654321");
        click(login, R.id.loginSubmitBtn);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(AppPreferences.getToken(login).isEmpty());
    }
}
