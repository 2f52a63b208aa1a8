/*
 * Looks up the tab layout and the view pager by id for MaintainListActivity and stores them in its
 * fields, and the one-argument constructor searches from the window's decor view. unbind clears
 * both fields and throws if it is called a second time.
 */
package org.selvivik.gym.ui.common.member.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class MaintainListActivity_ViewBinding implements Unbinder {

    private MaintainListActivity target;

    @UiThread
    public MaintainListActivity_ViewBinding(MaintainListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainListActivity_ViewBinding(MaintainListActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind is caught by the
        // check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
