/*
 * Checks two ways a session ends: pressing quit on the user tab, and a backend reply refusing the
 * token after its session was removed. Both must leave an empty token and go back to the message
 * tab.
 */
package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.index.MsgFragment;
import org.selvivik.gym.ui.index.UserOptionFragment;
import org.selvivik.gym.utils.AppPreferences;

public class LogoutTest extends BackendTestCase {

    @Test
    public void quitClearsSessionAndShowsHomeTab() {
        MainActivity main = logIn("13800000001");
        String token = AppPreferences.getToken(main);
        click(main, R.id.mtvUser);
        waitFor(() -> shownTab(main) instanceof UserOptionFragment);
        click(main, R.id.quitBtn);

        waitFor(() -> AppPreferences.getToken(main).isEmpty());
        // Logout clears the user id, sets the shop id to -1 and deletes the backend's session row
        // for the old token.
        assertEquals("", AppPreferences.getUserId(main));
        assertEquals(-1, AppPreferences.getShopId(main));
        assertNull(backend.store().one("sessions", "token", token));
        waitFor(() -> shownTab(main) instanceof MsgFragment);
        assertTrue(main.findViewById(R.id.mtvHome).isSelected());
    }

    @Test
    public void deadTokenReplyLogsOut() {
        MainActivity main = logIn("13800000001");
        // The stand-in forgets the session: its next reply to this token is code 107.
        backend.store().remove("sessions");
        click(main, R.id.mtvUser);

        next(LoginActivity.class);
        waitForToast("登录已失效,请重新登录");
        assertTrue(AppPreferences.getToken(main).isEmpty());
        waitFor(() -> shownTab(main) instanceof MsgFragment);
    }
}
