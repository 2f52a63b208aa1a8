/*
 * Looks up the required label view for AllReportMemberActivity, searching the window's decor view
 * by default, and fails with an error naming the field if it is absent. unbind clears that field
 * once; a second call throws IllegalStateException because target is already null.
 */
package org.selvivik.gym.ui.operate.report.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class AllReportMemberActivity_ViewBinding implements Unbinder {
    private AllReportMemberActivity target;

    @UiThread
    public AllReportMemberActivity_ViewBinding(AllReportMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllReportMemberActivity_ViewBinding(AllReportMemberActivity target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllReportMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
    }
}
