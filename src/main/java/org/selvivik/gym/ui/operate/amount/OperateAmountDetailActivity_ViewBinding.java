/*
 * Connects OperateAmountDetailActivity to its layout. It looks up six required views under a
 * source view and stores them in the activity's fields. Clicks on the two top image buttons are
 * passed to the activity's onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. unbind undoes both the field
 * assignments and the listeners, and it can succeed only once.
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

public class OperateAmountDetailActivity_ViewBinding implements Unbinder {
  private OperateAmountDetailActivity target;

  /**
   * The two clickable views are kept here so that unbind can still detach their listeners after it
   * has cleared the activity's fields.
   */
  private View topLeftView;
  private View topRightView;

  @UiThread
  public OperateAmountDetailActivity_ViewBinding(OperateAmountDetailActivity target) {
    // Binding against the decor view means every id is looked up in the whole window content, not
    // in a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateAmountDetailActivity_ViewBinding(final OperateAmountDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The same local view is reused for both buttons: it is first stored as the field, then kept
    // in topLeftView, and only then given a listener.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftView = view;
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
    OperateAmountDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // The listeners are removed explicitly because the anonymous listeners capture the activity
    // and would otherwise keep it reachable from the views.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
