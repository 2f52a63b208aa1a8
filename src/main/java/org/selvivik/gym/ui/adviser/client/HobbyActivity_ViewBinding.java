/*
 * Binds HobbyActivity's tapAddText field to the layout view with that id, throwing
 * IllegalStateException if it is missing or not a TextView. unbind() clears the field, and a
 * second call throws because the target is already null.
 */
package org.selvivik.gym.ui.adviser.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class HobbyActivity_ViewBinding implements Unbinder {
  private HobbyActivity target;

  @UiThread
  public HobbyActivity_ViewBinding(HobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbyActivity_ViewBinding(HobbyActivity target, View source) {
    this.target = target;

    target.tapAddText = Utils.findRequiredViewAsType(source, R.id.tapAddText, "field 'tapAddText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tapAddText = null;
  }
}
