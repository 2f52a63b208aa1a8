/*
 * Binds four views of ScheduleListFragment's layout into its fields, and clears them again on
 * unbind. The constructor looks each view up by id in the given root view and assigns it to the
 * target. unbind sets those fields back to null and refuses a second call.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ScheduleListFragment_ViewBinding implements Unbinder {
    private ScheduleListFragment target;

    @UiThread
    public ScheduleListFragment_ViewBinding(ScheduleListFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails if the id is absent or the view has another
        // type; the quoted field name goes into that error message.
        target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
        target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
        target.bgList = Utils.findRequiredViewAsType(source, R.id.bgList, "field 'bgList'", LinearLayout.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleListFragment target = this.target;
        // target is nulled below, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayText = null;
        target.weekText = null;
        target.bgList = null;
        target.contentList = null;
    }
}
