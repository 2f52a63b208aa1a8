package org.selvivik.gym;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.ui.common.login.LoginMainActivity;
import org.selvivik.gym.ui.index.MainActivity;

/**
 * Runs the app against the backend stand-in, started afresh for each test from the test seed, and
 * follows the screens the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    /** The password of every account in the test seed. */
    protected static final String PASSWORD = "123456";

    protected GymBackend backend;

    @Before
    public void startBackend() throws Exception {
        try (InputStream in = seed()) {
            backend = GymBackend.start(in);
        }
        System.setProperty("gym.backend", backend.url());
        // Activities of earlier tests are never destroyed, so they stay subscribed to the default
        // EventBus (a static) and would answer this test's events: each test gets a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife lets one tap through until the looper runs its posted re-enable; a test that
        // ended right after a tap would leave every later test's taps ignored.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
    }

    /** What the app never writes: shops, accounts, invites, sale sources, the version. */
    protected InputStream seed() throws IOException {
        return getClass().getResourceAsStream("/backend-test.json");
    }

    @After
    public void stopBackend() {
        // A reply still on its way would reach the next test's screens: calls cancelled deliver nothing.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        System.clearProperty("gym.backend");
        backend.stop();
    }

    /** Runs the main looper until the condition holds, letting replies from the stand-in arrive. */
    protected void waitFor(BooleanSupplier condition) {
        waitFor("timed out", condition);
    }

    protected void waitFor(String message, BooleanSupplier condition) {
        waitFor(message, true, condition);
    }

    /**
     * Quiet: the condition is looked at only once no call is on its way (or after two seconds, for
     * a screen that never stops loading more), so that a screen is seen with every reply it asked
     * for, whatever order the replies came in.
     */
    private void waitFor(String message, boolean quiet, BooleanSupplier condition) {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean settled = !quiet || calls.runningCallsCount() + calls.queuedCallsCount() == 0
                    || System.currentTimeMillis() > end - 8000;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail(message);
    }

    /** The screen the activity started (or starts) for a result answers with data, as the system would hand it back. */
    protected void answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && asked[0].requestCode >= 0);
        shadowOf(activity).receiveResult(asked[0].intent, Activity.RESULT_OK, data);
    }

    /** Starts the activity the app asked for last (waiting for it, as for a reply), as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor("not started: " + type.getSimpleName(), false, () -> {
            Intent intent;
            while (found[0] == null
                    && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * As next, for a screen that loads while it starts: the stand-in (its store held) answers
     * only once the screen is up with its menu, as a reply over a network would.
     */
    protected <T extends Activity> T loaded(Class<T> type) {
        synchronized (backend.store()) {
            return next(type);
        }
    }

    /** Opens LoginMainActivity and goes on to LoginActivity. */
    protected LoginActivity openLogin() {
        LoginMainActivity welcome = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(welcome, R.id.login);
        return next(LoginActivity.class);
    }

    /** On LoginActivity, types phone and password and submits. */
    protected LoginActivity submitLogin(String phone, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.loginPhone, phone);
        type(login, R.id.loginPass, password);
        click(login, R.id.loginSubmitBtn);
        return login;
    }

    /** Logs in with the seed's password; answers the MainActivity the app opens. */
    protected MainActivity logIn(String phone) {
        submitLogin(phone, PASSWORD);
        return next(MainActivity.class);
    }

    /** The tab fragment MainActivity shows in its container. */
    protected static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(String text) {
        waitFor("no toast: " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row view at this adapter position (headers count), scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view inside a list row as a finger would, so that the list's touch listeners see it. */
    protected static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        ((RecyclerView) list).offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first row of the activity's list (R.id.recycle) that shows this text. */
    protected static void tapRow(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recycle);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                tap(row);
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** True when the view or one inside it is a TextView showing this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row at this adapter position with a finger's down and up, once the row is shown. */
    protected void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Hands the result of the finished screen back to the screen that opened it. */
    protected static void back(Activity caller, Activity done) {
        ShadowActivity shadow = shadowOf(done);
        if (requestCode(caller, done.getIntent()) >= 0) { // a screen started without asking for a result gets none
            shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private static int requestCode(Activity caller, Intent intent) {
        try {
            Object shadow = Shadow.extract(ReflectionHelpers.getField(caller, "mInstrumentation"));
            Object asked = ReflectionHelpers.callInstanceMethod(shadow, "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return ReflectionHelpers.getField(asked, "requestCode");
        } catch (RuntimeException notAsked) {
            return -1;
        }
    }

    /** The rows a BaseAdapterActivity's list shows. */
    protected static List<?> rows(Activity activity) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter()).getData();
    }
}
