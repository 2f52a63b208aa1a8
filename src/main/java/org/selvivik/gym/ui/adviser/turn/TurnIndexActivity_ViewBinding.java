/*
 * Connects TurnIndexActivity.onClick to the turnSearchBtn view and removes it again in unbind. The
 * id must exist under the root, which by default is the activity window's decor view. unbind
 * clears target first, so a second call throws.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class TurnIndexActivity_ViewBinding implements Unbinder {
  private TurnIndexActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View searchBtnView;

  @UiThread
  public TurnIndexActivity_ViewBinding(TurnIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnIndexActivity_ViewBinding(final TurnIndexActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.turnSearchBtn, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
