/*
 * Binds the activity's etName EditText from its layout and clears that field on unbind.
 */
package org.selvivik.gym.ui.common.role.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class RoleGroupUpdateActivity_ViewBinding implements Unbinder {
    private RoleGroupUpdateActivity target;

    @UiThread
    public RoleGroupUpdateActivity_ViewBinding(RoleGroupUpdateActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run for
        // etName to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoleGroupUpdateActivity_ViewBinding(RoleGroupUpdateActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleGroupUpdateActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
    }
}
