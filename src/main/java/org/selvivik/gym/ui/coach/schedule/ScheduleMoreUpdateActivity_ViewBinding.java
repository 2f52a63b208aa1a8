/*
 * Connects the activity to its layout: looks up each view by id, stores it in the activity's
 * fields, and routes clicks on five views to the activity's handlers through debouncing listeners.
 * The clickable views are also kept here so unbind can detach their listeners and clear every
 * field it set, after which this binding cannot be reused.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;

public class ScheduleMoreUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind, which doubles as the flag that the bindings are
   * cleared.
   */
  private ScheduleMoreUpdateActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewCourseDayBtn;

  private View viewCourseTimeBtn;

  private View viewDelBtn;

  private View viewCoachBtn;

  private View viewCourseBtn;

  @UiThread
  public ScheduleMoreUpdateActivity_ViewBinding(ScheduleMoreUpdateActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleMoreUpdateActivity_ViewBinding(final ScheduleMoreUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // each field and handler named here must have a matching view.
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    viewCourseDayBtn = view;
    // Debouncing listeners suppress rapid repeat clicks, so a quick double tap does not open two
    // pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    viewCourseTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseTimeBtnClicked();
      }
    });
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coachName, "field 'coachName'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
    target.userGrid = Utils.findRequiredViewAsType(source, R.id.userGrid, "field 'userGrid'", GridViewForScroll.class);
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.delBtn, "field 'delBtn'", Button.class);
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The coach and course buttons have no field in the activity; they are looked up only to
    // attach the shared onViewClicked handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.coachBtn, "method 'onViewClicked'");
    viewCoachBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseBtn, "method 'onViewClicked'");
    viewCourseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMoreUpdateActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseDayBtn = null;
    target.courseTimeBtn = null;
    target.coachName = null;
    target.courseName = null;
    target.userCount = null;
    target.userGrid = null;
    target.delBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewCourseDayBtn.setOnClickListener(null);
    viewCourseDayBtn = null;
    viewCourseTimeBtn.setOnClickListener(null);
    viewCourseTimeBtn = null;
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewCoachBtn.setOnClickListener(null);
    viewCoachBtn = null;
    viewCourseBtn.setOnClickListener(null);
    viewCourseBtn = null;
  }
}
