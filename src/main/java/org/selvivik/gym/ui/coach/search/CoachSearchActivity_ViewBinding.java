/*
 * Binds the search activity's label field to the required TextView with id label in the given
 * view, using the window's decor view when no view is passed. unbind nulls the field and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package org.selvivik.gym.ui.coach.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachSearchActivity_ViewBinding implements Unbinder {
  private CoachSearchActivity target;

  @UiThread
  public CoachSearchActivity_ViewBinding(CoachSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachSearchActivity_ViewBinding(CoachSearchActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the label field when the view is absent or not a TextView.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
