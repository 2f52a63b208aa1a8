/*
 * Connects OperateReserveAdActivity to its layout. The constructor finds the three labels and the
 * right arrow by id, stores them in the activity's fields, and routes clicks on both arrow buttons
 * to the activity's onClick. unbind reverses all of this.
 */
package org.selvivik.gym.ui.operate.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class OperateReserveAdActivity_ViewBinding implements Unbinder {
  private OperateReserveAdActivity target;

  private View topRightBtnView;
  private View topLeftBtnView;

  @UiThread
  public OperateReserveAdActivity_ViewBinding(OperateReserveAdActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateReserveAdActivity_ViewBinding(final OperateReserveAdActivity target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not step the range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The left arrow has no field in the activity; its view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateReserveAdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
