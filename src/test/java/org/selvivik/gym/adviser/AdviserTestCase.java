package org.selvivik.gym.adviser;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.ui.adviser.index.AdviserNormalFragment;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.vo.Funtion;

/** The adviser's screens against the stand-in: the ways in and the looks at a screen the adviser tests share. */
public abstract class AdviserTestCase extends BackendTestCase {

    /** Logs the manager adviser in, opens the work tab's function grid and taps the function named; answers the screen. */
    protected <T extends Activity> T function(String name, Class<T> type) {
        MainActivity main = logIn("13800000002");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) != null && shownTab(main).getView() != null);
        shownTab(main).getView().findViewById(R.id.funcBtn).performClick();
        FunctionActivity functions = next(FunctionActivity.class);
        List<?> items = rows(functions);
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((Funtion) items.get(i)).getName())) functions.onItemChildClick(null, null, i);
        }
        return next(type);
    }

    /** Logs the manager adviser in and opens the work tab's normal page; answers the tab. */
    protected Fragment normalPage() {
        MainActivity main = logIn("13800000002");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) != null && shownTab(main).getView() != null);
        Fragment tab = shownTab(main);
        tab.getView().findViewById(R.id.turnBtn).performClick();
        Fragment[] page = new Fragment[1];
        waitFor(() -> (page[0] = tab.getChildFragmentManager().findFragmentById(R.id.container)) instanceof AdviserNormalFragment
                && page[0].getView() != null && page[0].getView().findViewById(R.id.homeMaintainBtn) != null);
        return page[0];
    }

    protected static void tap(Fragment tab, int id) {
        tab.getView().findViewById(id).performClick();
    }

    /** The rows a fragment's list holds. */
    protected static List<?> rowsOf(Fragment fragment, int listId) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) fragment.getView().findViewById(listId)).getAdapter()).getData();
    }

    protected static String textOf(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Types the note into the follow-up dialog shown and saves it. */
    protected static void saveFollowUp(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInput)).setText(note);
        dialog.findViewById(R.id.noticeDialogDoneBtn).performClick();
    }

    protected ObjectNode member(int id, int type, int adviserId, String gatherTime) {
        ObjectNode m = GymBackend.JSON.createObjectNode().put("memberId", id).put("shopId", 1).put("memberType", type)
                .put("memberName", "客" + id).put("memberPhone", "1390000" + id).put("adviserId", adviserId)
                .put("sourceChannel", 1).put("gatherTime", gatherTime).put("createTime", gatherTime);
        return backend.store().add("members", "memberId", m);
    }

}
