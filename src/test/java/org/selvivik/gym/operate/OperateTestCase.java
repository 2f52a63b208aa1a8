package org.selvivik.gym.operate;


import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.sylevel.library.adapter.BaseQuickAdapter;

import java.util.List;

import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.Funtion;

/** The operator's work tab (role 6) against the stand-in. */
public abstract class OperateTestCase extends BackendTestCase {

    /** Logs the operator in and opens the work tab; answers MainActivity once the index has loaded. */
    protected MainActivity operatorIndex() {
        MainActivity main = logIn("13800000006");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) instanceof OperateIndexFragment
                && !text(main, R.id.amountLabel).equals("0") && !AppPreferences.getShopAddress(main).isEmpty());
        return main;
    }

    /** From the work tab's function grid, taps the function with this name; answers the screen it opens. */
    protected <T extends Activity> T openFunction(MainActivity main, String name, Class<T> type) {
        click(main, R.id.funcBtn);
        FunctionActivity functions = next(FunctionActivity.class);
        List<?> items = rows(functions);
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((Funtion) items.get(i)).getName())) functions.onItemChildClick(null, null, i);
        }
        return next(type);
    }

    protected static List<?> rows(Activity a, int listId) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }
}
