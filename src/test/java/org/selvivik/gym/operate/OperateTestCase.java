package org.selvivik.gym.operate;

import android.app.Activity;
import android.widget.TextView;

import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.utils.AppPreferences;

/** The operator's work tab (role 6) against the stand-in. */
public abstract class OperateTestCase extends BackendTestCase {

    /** Logs the operator in and opens the work tab; answers MainActivity once the index has loaded. */
    protected MainActivity operatorIndex() {
        MainActivity main = logIn("13800000006");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) instanceof OperateIndexFragment
                && !text(main, R.id.amountLabel).isEmpty() && !AppPreferences.getShopAddress(main).isEmpty());
        return main;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
