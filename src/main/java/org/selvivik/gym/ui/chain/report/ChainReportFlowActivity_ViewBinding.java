/*
 * Connects a ChainReportFlowActivity to its layout and later disconnects it. The constructor finds
 * each required view by id in the source tree, casts it and stores it in the activity's field. It
 * gives the two top buttons debounced click listeners, and both listeners call the activity's
 * onViewClicked with the clicked view. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set when it runs. unbind nulls the fields and
 * detaches the listeners, and it may run only once.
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

public class ChainReportFlowActivity_ViewBinding implements Unbinder {
  private ChainReportFlowActivity target;

  /**
   * Held only so unbind can remove the click listener from the left button.
   */
  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public ChainReportFlowActivity_ViewBinding(ChainReportFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainReportFlowActivity_ViewBinding(final ChainReportFlowActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error if the id is
    // missing from the layout.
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
    ChainReportFlowActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // The listeners are detached here because their anonymous classes capture the activity.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
