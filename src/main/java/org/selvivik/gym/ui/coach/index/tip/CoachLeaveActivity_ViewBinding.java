/*
 * Wires CoachLeaveActivity's five view fields and its two arrow buttons to the layout, and later
 * undoes that wiring. The constructor finds each view by id in the given source and casts it to
 * the field's type. It gives both arrows debounced click listeners that call target.onClick.
 * unbind clears the fields and listeners and may run only once.
 */
package org.selvivik.gym.ui.coach.index.tip;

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

public class CoachLeaveActivity_ViewBinding implements Unbinder {
  private CoachLeaveActivity target;

  private View topRightBtnView;
  private View topLeftBtnView;

  @UiThread
  public CoachLeaveActivity_ViewBinding(CoachLeaveActivity target) {
    // With no source given, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachLeaveActivity_ViewBinding(final CoachLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    // topRightBtn is both a field and a click target, so its view is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    // topLeftBtn has no field; only its view is kept, so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachLeaveActivity target = this.target;
    // A second unbind fails at once instead of clearing nothing.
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
