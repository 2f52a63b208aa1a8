package org.selvivik.gym.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import java.time.Duration;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.ui.InputTextActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/** Steps the member and prospect screens share: opening one for a member, menus, pickers, text input. */
public abstract class MemberTestCase extends BackendTestCase {

    /**
     * Opens the screen as its callers do, with the member's "id" extra. The stand-in waits for its store meanwhile, so
     * that, as on a device, the screen's first frame builds its options menu before the first reply is handled.
     */
    protected <T extends Activity> T open(Class<T> type, int id) {
        synchronized (backend.store()) {
            T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        }
    }

    /** Logs in and opens the member's profile as the lists do, waiting for its name. */
    protected MemberInfoActivity profile(String phone, int memberId) {
        logIn(phone);
        MemberInfoActivity info = open(MemberInfoActivity.class, memberId);
        String name = backend.store().one("members", "memberId", memberId).path("memberName").asText();
        waitFor(() -> shows(info, name));
        return info;
    }

    /** Adds a row the app never writes (sign-ins, cards sold, ...) to the stand-in. */
    protected ObjectNode addRow(String family, String idKey, String json) throws Exception {
        return backend.store().add(family, idKey, (ObjectNode) GymBackend.JSON.readTree(json));
    }

    /** Picks the row at position in the list dialog shown last. */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        list.performItemClick(null, position, position);
    }

    /** Types text into the InputTextActivity that from opened and hands its result back to from. */
    protected void input(Activity from, String text) {
        InputTextActivity input = next(InputTextActivity.class);
        type(input, R.id.inputText, text);
        input.onEditorAction(null, EditorInfo.IME_ACTION_DONE, null);
        back(from, input);
    }

    /** True when a TextView in the activity's window shows this text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
