/*
 * Binds and releases the label field of OperateSearchActivity; the one-argument constructor looks
 * the field up under the window's decor view. unbind clears the field and the target, so a second
 * call throws IllegalStateException.
 */
package org.selvivik.gym.ui.operate.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class OperateSearchActivity_ViewBinding implements Unbinder {
    private OperateSearchActivity target;

    @UiThread
    public OperateSearchActivity_ViewBinding(OperateSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperateSearchActivity_ViewBinding(OperateSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no TextView with id label.
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperateSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
    }
}
