/*
 * Connects a CustomerDingActivity to its layout. The constructor looks up six views by id, assigns
 * them to the activity's fields, and routes taps on both top arrows to onViewClicked. unbind
 * undoes those steps. The source view defaults to the window's decor view, and a missing or
 * mistyped view fails with the description string passed in. unbind may run only once per binding.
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

public class CustomerDingActivity_ViewBinding implements Unbinder {
  private CustomerDingActivity target;

  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public CustomerDingActivity_ViewBinding(CustomerDingActivity target) {
    // The decor view is searched, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDingActivity_ViewBinding(final CustomerDingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    // The untyped view is kept separately so its listener can still be removed after the typed
    // field on the activity is nulled.
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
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
    CustomerDingActivity target = this.target;
    // target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // The listeners are detached through the kept views, because the activity's fields were
    // cleared just above.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
