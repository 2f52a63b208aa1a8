package org.selvivik.gym.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        backend.setVersion(2, 0, "", "修复问题");
        launch();
        waitFor(() -> notices() == 1);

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
