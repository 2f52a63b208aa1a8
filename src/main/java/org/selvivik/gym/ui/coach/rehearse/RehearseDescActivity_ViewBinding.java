/*
 * Butter Knife binding for RehearseDescActivity. It finds the remark field and picture grid under
 * the given root and binds no click handlers; unbind clears both fields and throws if called
 * twice.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;

public class RehearseDescActivity_ViewBinding implements Unbinder {
  private RehearseDescActivity target;

  @UiThread
  public RehearseDescActivity_ViewBinding(RehearseDescActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehearseDescActivity_ViewBinding(RehearseDescActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehearseDescActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descEt = null;
    target.picGrid = null;
  }
}
