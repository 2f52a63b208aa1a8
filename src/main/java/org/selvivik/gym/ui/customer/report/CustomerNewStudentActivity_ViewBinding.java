/*
 * Connects CustomerNewStudentActivity to its layout. The constructor looks up topLabel, label,
 * rightLabel, topRightBtn and topTimeView by id and stores them in the activity's fields. It also
 * routes clicks on both arrow buttons to the activity's onClick. unbind reverses this, and each of
 * the two steps runs once, in that order.
 */
package org.selvivik.gym.ui.customer.report;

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

public class CustomerNewStudentActivity_ViewBinding implements Unbinder {
  private CustomerNewStudentActivity target;

  private View topRightBtnView;

  private View topLeftBtnView;

  @UiThread
  public CustomerNewStudentActivity_ViewBinding(CustomerNewStudentActivity target) {
    // With no view given, lookups run against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerNewStudentActivity_ViewBinding(final CustomerNewStudentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent from the layout or holds another
    // view type.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on an accepted one,
    // so a quick double tap steps the range once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    // topLeftBtn has no field in the activity, so only its view is kept here, for unbind.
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
    CustomerNewStudentActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;

    // Clearing the listeners drops the references to the activity held by the click callbacks.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
