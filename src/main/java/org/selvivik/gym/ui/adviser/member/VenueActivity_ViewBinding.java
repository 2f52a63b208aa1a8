/*
 * Connects VenueActivity's label field to the view with that id under a given root, and the
 * one-argument constructor uses the window's decor view as that root. unbind sets the field back
 * to null, and a second call throws.
 */
package org.selvivik.gym.ui.adviser.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class VenueActivity_ViewBinding implements Unbinder {
  private VenueActivity target;

  @UiThread
  public VenueActivity_ViewBinding(VenueActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VenueActivity_ViewBinding(VenueActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id fails here with the field named, rather than
    // leaving the field null.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VenueActivity target = this.target;
    // A null target means unbind already ran, so repeating it raises an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
