/*
 * Binds OperateLeaveActivity's annotated view fields and its onViewClicked handler to views in the
 * activity's layout, and unbind clears them again. The one-argument constructor searches the
 * window's decor view. Both arrow buttons send clicks through DebouncingOnClickListener to
 * onViewClicked.
 */
package org.selvivik.gym.ui.operate.report.leave;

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

public class OperateLeaveActivity_ViewBinding implements Unbinder {
  private OperateLeaveActivity target;

  /**
   * The two clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View topLeftBtnView;
  private View topRightBtnView;

  @UiThread
  public OperateLeaveActivity_ViewBinding(OperateLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateLeaveActivity_ViewBinding(final OperateLeaveActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception if the id is missing, naming both the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateLeaveActivity target = this.target;
    // unbind works only once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
