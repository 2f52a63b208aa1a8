/*
 * Connects ReserveAddActivity's @BindView fields and @OnClick handlers to the views in its layout.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each required view by id, casts it to the field's type, and gives the day
 * and time buttons DebouncingOnClickListeners that forward to onCourseDayBtnClicked and
 * onCourseTimeBtnClicked. unbind reverses all of this once.
 */
package org.selvivik.gym.ui.common.member.reserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ReserveAddActivity_ViewBinding implements Unbinder {
  private ReserveAddActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131296635;

  private View view2131296656;

  @UiThread
  public ReserveAddActivity_ViewBinding(ReserveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveAddActivity_ViewBinding(final ReserveAddActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when the id is missing from the layout or
    // the view has another type.
    target.reserveDesc = Utils.findRequiredViewAsType(source, R.id.reserveDesc, "field 'reserveDesc'", EditText.class);
    target.reserveGrid = Utils.findRequiredViewAsType(source, R.id.reserveGrid, "field 'reserveGrid'", GridView.class);
    target.maintainTimeLabel = Utils.findRequiredViewAsType(source, R.id.maintainTimeLabel, "field 'maintainTimeLabel'", TextView.class);
    // The button is looked up once, stored in both the field and the listener holder, and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    view2131296635 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseDayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseTimeBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveAddActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reserveDesc = null;
    target.reserveGrid = null;
    target.maintainTimeLabel = null;
    target.courseDayBtn = null;
    target.courseTimeBtn = null;

    // Removing the listeners stops them from keeping a reference to the activity through the
    // captured target.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
