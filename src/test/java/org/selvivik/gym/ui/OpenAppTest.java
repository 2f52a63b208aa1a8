/*
 * Starts the app as the launcher does and checks that, with nobody logged in, the home tab opens
 * and the work and user tabs each lead to the login screen.
 */
package org.selvivik.gym.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.login.InitActivity;
import org.selvivik.gym.ui.common.login.LoginMainActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.index.MsgFragment;

public class OpenAppTest extends BackendTestCase {

    @Test
    public void launcherOpensHomeTabAndWorkAsksForLogin() {
        Robolectric.buildActivity(InitActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = next(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MsgFragment);

        click(main, R.id.mtvWork);
        // The main screen stays open, so the user tab is clicked on it next.
        next(LoginMainActivity.class);
        click(main, R.id.mtvUser);
        next(LoginMainActivity.class);
    }
}
