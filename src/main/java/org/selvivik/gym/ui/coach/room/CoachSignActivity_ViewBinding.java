/*
 * Finds the required label TextView in the given source view and assigns it to
 * CoachSignActivity.label, and unbind clears that field. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package org.selvivik.gym.ui.coach.room;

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
    // The decor view is the root of the whole window, so the label can be found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachSignActivity_ViewBinding(CoachSignActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachSignActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
