/*
 * Binds the label field of CoachSignActivity to the layout's label view, looking it up under the
 * window's decor view when no root is given. unbind clears the field and throws if called a second
 * time.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachSignActivity_ViewBinding implements Unbinder {
  private CoachSignActivity target;

  @UiThread
  public CoachSignActivity_ViewBinding(CoachSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachSignActivity_ViewBinding(CoachSignActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no TextView with this id.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
