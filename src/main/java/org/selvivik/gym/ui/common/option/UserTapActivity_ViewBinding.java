/*
 * Finds the add-label layout in the activity's view tree and assigns it to its field, then clears
 * that field on unbind. The one-argument constructor searches the window's decor view, and a
 * second unbind throws, because the target is nulled the first time.
 */
package org.selvivik.gym.ui.common.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class UserTapActivity_ViewBinding implements Unbinder {
  private UserTapActivity target;

  @UiThread
  public UserTapActivity_ViewBinding(UserTapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTapActivity_ViewBinding(UserTapActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view id is missing or the view is not a
    // LinearLayout.
    target.tapAddBtn = Utils.findRequiredViewAsType(source, R.id.tapAddBtn, "field 'tapAddBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tapAddBtn = null;
  }
}
