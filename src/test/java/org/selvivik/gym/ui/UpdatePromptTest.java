package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.NoticeDialog;
import org.selvivik.gym.ui.common.login.InitActivity;
import org.selvivik.gym.ui.common.option.AboutActivity;
import org.selvivik.gym.ui.index.MainActivity;

public class UpdatePromptTest extends BackendTestCase {

    @Test
    public void higherVersionPromptsOnLaunchAndInAbout() {
        backend.setVersion(2, 0, backend.url() + "/gym/update.apk", "修复问题");
        launch();
        waitFor(() -> notices() == 1);

        // The stand-in answers any path, so its reply stands in for the package. The downloaded
        // package is handed to the installer through the app's file provider, for it to read.
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeDialogDoneBtn).performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content", install[0].getData().getScheme());
        assertTrue(install[0].getData().getPath().endsWith("/update_2.apk"));
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.versionBtn);
        waitFor(() -> notices() == 2);
    }

    @Test
    public void equalVersionShowsNothing() {
        launch();
        // The loading dialog closes once the reply has been read.
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(0, notices());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.versionBtn);
        waitForToast("已经是最新版本");
        assertEquals(0, notices());
    }

    private MainActivity launch() {
        Robolectric.buildActivity(InitActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return next(MainActivity.class);
    }

    private static long notices() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).count();
    }
}
