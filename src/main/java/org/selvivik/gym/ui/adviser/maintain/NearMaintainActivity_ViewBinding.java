/*
 * Connects NearMaintainActivity to its layout. It finds the three header labels and the right
 * button by id and routes clicks on both header buttons to the activity's onClick through
 * debounced listeners. unbind clears those fields and listeners, and may run only once.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class NearMaintainActivity_ViewBinding implements Unbinder {
  private NearMaintainActivity target;

  private View topRightView;
  private View topLeftView;

  @UiThread
  public NearMaintainActivity_ViewBinding(NearMaintainActivity target) {
    // With no view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearMaintainActivity_ViewBinding(final NearMaintainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or its view has another type.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left button has no field; its view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftView = view;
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
    NearMaintainActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    topRightView.setOnClickListener(null);
    topRightView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
