/*
 * Butterknife binder for ShopChoiseTapActivity's single add-button field. The constructor finds
 * the button under the given root, which is the window decor view by default, and unbind clears
 * the field. A second unbind throws.
 */
package org.selvivik.gym.ui.operate.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ShopChoiseTapActivity_ViewBinding implements Unbinder {
  private ShopChoiseTapActivity target;

  @UiThread
  public ShopChoiseTapActivity_ViewBinding(ShopChoiseTapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopChoiseTapActivity_ViewBinding(ShopChoiseTapActivity target, View source) {
    this.target = target;

    target.tapAddBtn = Utils.findRequiredViewAsType(source, R.id.tapAddBtn, "field 'tapAddBtn'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopChoiseTapActivity target = this.target;
    // Clearing target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tapAddBtn = null;
  }
}
