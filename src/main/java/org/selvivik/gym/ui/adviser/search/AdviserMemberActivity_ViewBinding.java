/*
 * Binds the label TextView into AdviserMemberActivity's field, and clears that field on unbind.
 */
package org.selvivik.gym.ui.adviser.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class AdviserMemberActivity_ViewBinding implements Unbinder {
  private AdviserMemberActivity target;

  @UiThread
  public AdviserMemberActivity_ViewBinding(AdviserMemberActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviserMemberActivity_ViewBinding(AdviserMemberActivity target, View source) {
    this.target = target;

    // Throws if no TextView with id label exists in the layout.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserMemberActivity target = this.target;
    // Calling unbind twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
