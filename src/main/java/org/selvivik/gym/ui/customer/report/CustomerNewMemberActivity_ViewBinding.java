/*
 * Hooks a CustomerNewMemberActivity layout to its activity: four views go into the activity's
 * fields, and both arrow buttons forward clicks to onClick. The left arrow has no field in the
 * activity, so only its click is bound and its view is kept here alone. unbind may run only once;
 * it clears the four fields and then both listeners.
 */
package org.selvivik.gym.ui.customer.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CustomerNewMemberActivity_ViewBinding implements Unbinder {
  private CustomerNewMemberActivity target;

  private View topRightBtnView;

  /**
   * The only reference to the left arrow, needed to detach its listener in unbind.
   */
  private View topLeftBtnView;

  @UiThread
  public CustomerNewMemberActivity_ViewBinding(CustomerNewMemberActivity target) {
    // Lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerNewMemberActivity_ViewBinding(final CustomerNewMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method because no field is assigned; the lookup still
    // fails if the id is absent.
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
    CustomerNewMemberActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
