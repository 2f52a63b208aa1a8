/*
 * Connects OperateCardActivity to its layout. It finds six required views under a source view,
 * defaulting to the window's decor view, and assigns them to the activity's fields. Taps on both
 * top arrows go to the single onViewClicked, which tells them apart by view id. unbind nulls those
 * fields, detaches the listeners and throws if called a second time.
 */
package org.selvivik.gym.ui.operate.amount;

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

public class OperateCardActivity_ViewBinding implements Unbinder {
  private OperateCardActivity target;

  /**
   * These hold the arrow views for unbind, since the activity's own fields are already cleared by
   * the time the listeners are detached.
   */
  private View topLeftView;
  private View topRightView;

  @UiThread
  public OperateCardActivity_ViewBinding(OperateCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateCardActivity_ViewBinding(final OperateCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail binding when an id is absent, so the layout
    // must contain all six ids.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftView = view;
    // The debouncing listener drops rapid repeat taps. Without it, a double tap would step offset
    // twice and start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateCardActivity target = this.target;
    // Nulling target before the cleanup is what makes a repeated unbind throw instead of running
    // the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // Removing the listeners releases the captured activity reference held by each arrow view.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
