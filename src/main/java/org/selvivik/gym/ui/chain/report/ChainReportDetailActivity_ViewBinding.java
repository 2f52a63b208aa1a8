/*
 * Binds the views of a ChainReportDetailActivity layout into the activity's fields by id and
 * routes clicks on the two arrow buttons to the activity's onClick through debouncing listeners. A
 * missing or mistyped view throws during construction. unbind nulls the fields and detaches both
 * listeners, and it may be called only once.
 */
package org.selvivik.gym.ui.chain.report;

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

public class ChainReportDetailActivity_ViewBinding implements Unbinder {
  private ChainReportDetailActivity target;

  /**
   * These are kept only so unbind can detach the listeners. topLeftBtn has no field on the
   * activity, so this is the only reference to it here.
   */
  private View topRightBtnView;

  private View topLeftBtnView;

  @UiThread
  public ChainReportDetailActivity_ViewBinding(ChainReportDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainReportDetailActivity_ViewBinding(final ChainReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    // Both arrows call target.onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    // Only a click handler is needed for this view, but the lookup still throws if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainReportDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;

    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
