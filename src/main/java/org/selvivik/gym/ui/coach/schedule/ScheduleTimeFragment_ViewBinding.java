/*
 * Butter Knife binding that finds the required week view under the given root and stores it in the
 * fragment's weekView field; unbind clears that field. A second unbind throws, because the
 * fragment reference is nulled the first time.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.weekview.WeekView;

public class ScheduleTimeFragment_ViewBinding implements Unbinder {
    private ScheduleTimeFragment fragment;

    @UiThread
    public ScheduleTimeFragment_ViewBinding(ScheduleTimeFragment fragment, View source) {
        this.fragment = fragment;

        fragment.weekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'weekView'", WeekView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScheduleTimeFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.weekView = null;
    }
}
