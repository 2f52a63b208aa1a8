/*
 * Links `ChainSignActivity.label` to the view with id `label`, and clears that link again on
 * unbind.
 */
package org.selvivik.gym.ui.chain.report.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ChainSignActivity_ViewBinding implements Unbinder {
  private ChainSignActivity target;

  @UiThread
  public ChainSignActivity_ViewBinding(ChainSignActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainSignActivity_ViewBinding(ChainSignActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainSignActivity target = this.target;
    // A second `unbind` throws, because `target` is set to `null` on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
