/*
 * Connects MineAmountActivity to its layout. The constructor finds each required view by id, sets
 * the matching activity field, and routes both arrow buttons to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and throws if it is called a second time.
 */
package org.selvivik.gym.ui.adviser.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class MineAmountActivity_ViewBinding implements Unbinder {
  private MineAmountActivity target;

  /**
   * Held here so unbind can detach the listener after the activity's own field is cleared.
   */
  private View viewTopLeftBtn;

  private View viewTopRightBtn;

  @UiThread
  public MineAmountActivity_ViewBinding(MineAmountActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAmountActivity_ViewBinding(final MineAmountActivity target, View source) {
    this.target = target;

    View view;
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    // The lookup message names both the field and the method, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    viewTopLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    viewTopRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // label receives the total amount text written in refresh.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAmountActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTimeView = null;
    target.topLabel = null;
    target.topLeftBtn = null;
    target.topRightBtn = null;
    target.label = null;

    // Removing the listeners stops arrow clicks from reaching an activity whose fields are
    // cleared.
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
  }
}
