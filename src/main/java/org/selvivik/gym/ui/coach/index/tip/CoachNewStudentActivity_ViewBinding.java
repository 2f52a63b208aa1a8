/*
 * Connects CoachNewStudentActivity to its layout: the header labels, time bar and top right button
 * fill its @BindView fields, and both top buttons call its onClick, which steps the date span.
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

public class CoachNewStudentActivity_ViewBinding implements Unbinder {
  private CoachNewStudentActivity target;

  /**
   * Held only for unbind; topLeftBtn has no field in the activity, so only its view is kept.
   */
  private View topRightBtnView;

  private View topLeftBtnView;

  @UiThread
  public CoachNewStudentActivity_ViewBinding(CoachNewStudentActivity target) {
    // Binds against the window's decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachNewStudentActivity_ViewBinding(final CoachNewStudentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here rather than leaving a null field.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    // Debounced, so a click that follows another too closely is dropped instead of stepping the
    // span again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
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
    CoachNewStudentActivity target = this.target;
    // A second unbind throws because target is already null.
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
