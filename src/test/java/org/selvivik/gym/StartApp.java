/*
 * Walks the app through its login flow once per sample account and saves pictures of the screens
 * it reaches, asserting nothing. It loads a sample data file into the backend in place of the test
 * seed. Each pass clears the saved token, launches InitActivity with a launcher intent, follows it
 * to MainActivity, goes through the two login screens and logs in. The home and login screens are
 * pictured on the first pass only, and the work tab after every login, all into target/screens.
 */
package org.selvivik.gym;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.selvivik.gym.ui.common.login.InitActivity;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.ui.common.login.LoginMainActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * The start, not a test (README: mvn test -Dtest=StartApp): runs the backend stand-in with its
 * sample data, launches InitActivity as the launcher does, then logs in with each sample account,
 * and writes a picture of each screen it reaches to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestCase {
    /**
     * Each pair is a phone number to log in with and the word used in that pass's picture name, so
     * the coach pass writes a file ending in work-coach.png.
     */
    private static final String[][] ACCOUNTS = {
            {"13800000001", "front-desk"}, {"13800000002", "adviser"}, {"13800000003", "coach"},
            {"13800000006", "operator"}, {"13800000007", "chain-manager"}};
    private final File screens = new File("target/screens");
    /**
     * A running counter shared by every picture, so file names sort in the order they were taken.
     */
    private int count;

    @Override
    protected InputStream seed() throws IOException {
        // The path is relative to the working directory, not the classpath, so this run reads the
        // sample file rather than the test seed.
        return new FileInputStream("stubs/backend-sample.json");
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        System.out.println("[start] backend stand-in at " + backend.url());
        boolean first = true;
        for (String[] account : ACCOUNTS) {
            // Logged out, as the user tab's quit button leaves it.
            AppPreferences.saveToken(RuntimeEnvironment.getApplication(), "");
            Robolectric.buildActivity(InitActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            MainActivity main = next(MainActivity.class);
            settle();
            if (first) snap(main, "home");
            click(main, R.id.mtvWork);
            LoginMainActivity loginMain = next(LoginMainActivity.class);
            if (first) snap(loginMain, "login-main");
            click(loginMain, R.id.login);
            LoginActivity login = next(LoginActivity.class);
            type(login, R.id.loginPhone, account[0]);
            type(login, R.id.loginPass, "123456");
            if (first) snap(login, "login");
            first = false;
            click(login, R.id.loginSubmitBtn);
            // The login screen finishes only once the login reply has arrived, so the MainActivity
            // looked for next is the one opened after login, not an earlier one.
            waitFor(login::isFinishing);
            main = next(MainActivity.class);
            click(main, R.id.mtvWork);
            settle();
            snap(main, "work-" + account[1]);
        }
    }

    /** Lets the replies to what a screen asked for arrive. */
    private void settle() {
        // The end time is fixed before waiting starts, so this waits at least 1.5 seconds. Because
        // waitFor is quiet, it returns only once no call is in flight, or once two seconds have
        // passed.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void snap(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out width and height. The class's NATIVE
        // graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The counter is incremented before formatting, so the first picture gets the prefix 01.
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + file);
    }
}
