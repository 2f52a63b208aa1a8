/*
 * Connects RehearsePagerActivity's pager and desc fields to views found under a root view, which
 * by default is the window's decor view. unbind clears both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.library.view.MutipleTouchViewPager;

import org.selvivik.gym.R;

public class RehearsePagerActivity_ViewBinding implements Unbinder {
    private RehearsePagerActivity target;

    @UiThread
    public RehearsePagerActivity_ViewBinding(RehearsePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RehearsePagerActivity_ViewBinding(RehearsePagerActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given type.
        target.pager = Utils.findRequiredViewAsType(source, R.id.photopager_pager, "field 'pager'", MutipleTouchViewPager.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RehearsePagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.desc = null;

    }
}
