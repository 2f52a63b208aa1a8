package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.login.InviteActivity;
import org.selvivik.gym.ui.common.login.LoginMainActivity;
import org.selvivik.gym.ui.common.login.RegegitPassActivity;
import org.selvivik.gym.ui.common.login.RegeditActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RegisterTest extends BackendTestCase {

    @Test
    public void inviteCodePhoneCodeAndPasswordMakeAnAccountThatLogsIn() {
        LoginMainActivity welcome = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(welcome, R.id.cbReg);
        click(welcome, R.id.regedit);
        InviteActivity invite = next(InviteActivity.class);
        type(invite, R.id.inviteText, "12345678");
        click(invite, R.id.inviteBtn);

        RegeditActivity regedit = next(RegeditActivity.class);
        type(regedit, R.id.regPhone, "13900000009");
        click(regedit, R.id.regCodeBtn);
        waitFor(() -> backend.lastCode("13900000009") != null);
        type(regedit, R.id.regCode, backend.lastCode("13900000009"));
        click(regedit, R.id.regNextBtn);

        RegegitPassActivity pass = next(RegegitPassActivity.class);
        type(pass, R.id.regPass, "654321");
        type(pass, R.id.regRepeatPass, "654321");
        click(pass, R.id.regNextBtn);
        MainActivity main = next(MainActivity.class);
        // The invite seats the new account as an adviser of shop 1.
        assertEquals(2, AppPreferences.getDeptType(main));
        assertEquals(1, AppPreferences.getShopId(main));

        AppPreferences.saveToken(main, "");
        submitLogin("13900000009", "654321");
        main = next(MainActivity.class);
        assertEquals(backend.store().one("users", "mobile", "13900000009").path("uid").asText(),
                AppPreferences.getUserId(main));
    }
}
