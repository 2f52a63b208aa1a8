/*
 * Checks login by SMS code: the test reads the code the backend recorded for the phone, submits a
 * different code and expects a refusal with no token stored, then submits the real one and expects
 * the main screen with user 3's id, dept type 3 and session token.
 */
package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.login.CodeLoginActivity;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class CodeLoginTest extends BackendTestCase {

    @Test
    public void smsCodeLogsInAndWrongCodeIsRefused() {
        LoginActivity login = openLogin();
        click(login, R.id.loginCodeBtn);
        CodeLoginActivity codeLogin = next(CodeLoginActivity.class);
        type(codeLogin, R.id.codeLoginPhone, "13800000003");
        click(codeLogin, R.id.codeLoginBtn);
        // The code is issued through the backend, so the test polls until one is recorded.
        waitFor(() -> backend.lastCode("13800000003") != null);
        String code = backend.lastCode("13800000003");

        // Any code other than the real one will do; 4321 is used only when the real code is 1234.
        type(codeLogin, R.id.codeLoginCode, code.equals("1234") ? "4321" : "1234");
        click(codeLogin, R.id.codeLoginDoneBtn);
        waitForToast("验证码错误");
        assertFalse(codeLogin.isFinishing());
        assertTrue(AppPreferences.getToken(codeLogin).isEmpty());

        type(codeLogin, R.id.codeLoginCode, code);
        click(codeLogin, R.id.codeLoginDoneBtn);
        MainActivity main = next(MainActivity.class);
        assertEquals("3", AppPreferences.getUserId(main));
        assertEquals(3, AppPreferences.getDeptType(main));
        assertEquals(backend.store().one("sessions", "uid", 3).path("token").asText(), AppPreferences.getToken(main));
    }
}
