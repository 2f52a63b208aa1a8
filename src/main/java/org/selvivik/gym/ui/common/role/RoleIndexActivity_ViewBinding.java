/*
 * Connects RoleIndexActivity's label field to the TextView with id R.id.label and clears it again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 */
package org.selvivik.gym.ui.common.role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class RoleIndexActivity_ViewBinding implements Unbinder {
  private RoleIndexActivity target;

  @UiThread
  public RoleIndexActivity_ViewBinding(RoleIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleIndexActivity_ViewBinding(RoleIndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks a TextView with this id.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleIndexActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
