package org.selvivik.gym.ui;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.login.ResetPassActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.index.UserOptionFragment;

public class ResetPasswordTest extends BackendTestCase {

    @Test
    public void newPasswordReplacesTheOldOne() {
        MainActivity main = logIn("13800000002");
        click(main, R.id.mtvUser);
        waitFor(() -> shownTab(main) instanceof UserOptionFragment);
        click(main, R.id.userPassBtn);
        ResetPassActivity reset = next(ResetPassActivity.class);
        click(reset, R.id.resetCodeBtn);
        waitFor(() -> backend.lastCode("13800000002") != null);
        type(reset, R.id.resetCode, backend.lastCode("13800000002"));
        type(reset, R.id.resetPass, "654321");
        type(reset, R.id.resetRepeatPass, "654321");
        click(reset, R.id.menu_one);
        waitFor(reset::isFinishing);

        submitLogin("13800000002", PASSWORD);
        waitForToast("账号或密码错误");
        submitLogin("13800000002", "654321");
        next(MainActivity.class);
    }
}
