/*
 * Binds the label TextView of MaintainSearchActivity from its window's decor view, and clears it
 * in unbind. A second unbind throws IllegalStateException.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class MaintainSearchActivity_ViewBinding implements Unbinder {
  private MaintainSearchActivity target;

  @UiThread
  public MaintainSearchActivity_ViewBinding(MaintainSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainSearchActivity_ViewBinding(MaintainSearchActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainSearchActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
