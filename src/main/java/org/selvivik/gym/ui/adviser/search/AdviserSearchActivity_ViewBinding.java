/*
 * Binds the label TextView into AdviserSearchActivity's field, and clears that field on unbind.
 */
package org.selvivik.gym.ui.adviser.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class AdviserSearchActivity_ViewBinding implements Unbinder {
  private AdviserSearchActivity target;

  @UiThread
  public AdviserSearchActivity_ViewBinding(AdviserSearchActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviserSearchActivity_ViewBinding(AdviserSearchActivity target, View source) {
    this.target = target;

    // Throws if no TextView with id label exists in the layout.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserSearchActivity target = this.target;
    // Calling unbind twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
