/*
 * Links ChainSearchActivity's label field to the R.id.label view, and clears that field again in
 * unbind.
 */
package org.selvivik.gym.ui.chain.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ChainSearchActivity_ViewBinding implements Unbinder {
  private ChainSearchActivity target;

  @UiThread
  public ChainSearchActivity_ViewBinding(ChainSearchActivity target) {
    // Searches the whole window's decor view for the label.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainSearchActivity_ViewBinding(ChainSearchActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainSearchActivity target = this.target;
    // A second unbind throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
