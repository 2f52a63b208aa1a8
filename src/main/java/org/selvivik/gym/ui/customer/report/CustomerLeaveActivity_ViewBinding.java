/*
 * Attaches the views of a CustomerLeaveActivity layout to that activity's annotated fields and
 * sends clicks on the two arrow buttons to onViewClicked. Each lookup under the source view fails
 * when its id is missing, so the layout must hold all eight ids. The arrow views are also kept
 * here so that unbind can detach their listeners after clearing the fields. unbind may run only
 * once.
 */
package org.selvivik.gym.ui.customer.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CustomerLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there rejects a second call.
   */
  private CustomerLeaveActivity target;

  /**
   * Held so the click listener can still be removed after target.topLeftBtn has been cleared.
   */
  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public CustomerLeaveActivity_ViewBinding(CustomerLeaveActivity target) {
    // Searches the whole window through the decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLeaveActivity_ViewBinding(final CustomerLeaveActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when this id is absent from the layout.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // A debouncing listener filters out closely repeated taps before onViewClicked changes
    // dateOffset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLeaveActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.swipeRefreshLayout = null;
    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // Removing the listeners needs these saved views, because the activity's fields were nulled
    // just above.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
