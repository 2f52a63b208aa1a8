/*
 * Robolectric tests for IBaseActivity's hook methods. A stub subclass supplies a layout with a
 * toolbar and counts its initMenu calls. setUp runs it through the full lifecycle, then lets
 * posted work run. Each test drives one group of hooks (toasts, the loading dialog, the toolbar
 * title and back arrow, the two menu items and search) and checks the result through Robolectric
 * shadows.
 */
package com.sylevel.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.sylevel.library.R;
import com.sylevel.library.view.MyToolBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IBaseActivityTest {

    /**
     * Only getLayoutId and initMenu matter here. initMenu counts its calls so the test can confirm
     * the base class calls it once.
     */
    public static class ToolbarActivity extends IBaseActivity {
        int menuInits;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_input_text;
        }

        @Override
        public void initVariables() {
        }

        @Override
        public void initViews() {
        }

        @Override
        public void initMenu() {
            menuInits++;
        }
    }

    private ToolbarActivity activity;
    private MyToolBar toolbar;

    @Before
    public void setUp() {
        // setup() drives create, start, resume and visible, so the activity is in the same state
        // as one shown on screen.
        activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        // The support action bar builds the options menu on a posted frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The chosen layout must contain R.id.toolbar for this lookup to work.
        toolbar = activity.findViewById(R.id.toolbar);
    }

    @Test
    public void toastHooksShowToasts() {
        activity.showToast("保存成功");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Each check reads the latest toast, so the second assertion shows that showShortToast
        // also posts a toast of its own.
        activity.showShortToast("删除成功");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingHooksShowAndDismissTheDialog() {
        activity.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        activity.hideLoading();
        // hideLoading dismisses the same dialog instance that showLoading opened.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titleAndNavigationHooksSetTheToolbar() {
        activity.setToolbarTitle("会员详情");
        assertEquals("会员详情", toolbar.getTitle().toString());

        // The toolbar has no back arrow until setNavigationIcon is called.
        assertNull(toolbar.getNavigationIcon());
        activity.setNavigationIcon(R.drawable.return_back);
        assertNotNull(toolbar.getNavigationIcon());
        // The navigation button is found as the toolbar's ImageButton child. If there were
        // several, the last one would be kept.
        ImageButton back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) back = (ImageButton) child;
        }
        back.performClick();
        // Tapping the back arrow finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuHooksSetTheTwoItems() {
        // During setup and menu creation, initMenu ran exactly once.
        assertEquals(1, activity.menuInits);
        MenuItem one = activity.getMenuOneItem();
        MenuItem two = activity.getMenuTwoItem();
        // Both items and search start hidden, and giving an item a title makes it visible.
        assertFalse(one.isVisible());
        assertFalse(two.isVisible());
        assertFalse(activity.getSearchItem().isVisible());

        activity.setMenuOneTitle("保存");
        assertTrue(one.isVisible());
        assertEquals("保存", one.getTitle().toString());
        activity.setMenuOneIcon(R.drawable.return_back);
        assertNotNull(one.getIcon());

        activity.setMenuTwoTitle("筛选");
        assertTrue(two.isVisible());
        assertEquals("筛选", two.getTitle().toString());
        activity.setMenuTwoIcon(R.drawable.return_back);
        assertNotNull(two.getIcon());

        // showSearchMenu both shows the search item and makes its SearchView available.
        activity.showSearchMenu();
        assertTrue(activity.getSearchItem().isVisible());
        assertNotNull(activity.getSearchView());
    }
}
