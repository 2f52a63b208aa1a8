/*
 * Binds the views of a course-group editing screen into fields of CourseGroupAddActivity and sends
 * clicks from nine views to that activity's single onViewClicked handler, following ButterKnife's
 * Unbinder contract. The one-argument constructor passes the window's decor view to the
 * two-argument one, which does all lookups. Each clickable view is also kept in a private field of
 * this class so that unbind can detach its listener later. unbind clears the target first, so a
 * second call throws instead of running again.
 */
package org.selvivik.gym.ui.coach.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class CourseGroupAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private CourseGroupAddActivity target;

  @UiThread
  public CourseGroupAddActivity_ViewBinding(CourseGroupAddActivity target) {
    // Using the decor view as the root searches the whole window, so the activity's content view
    // must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseGroupAddActivity_ViewBinding(final CourseGroupAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // given class, so a layout that drops or retypes a view fails here at bind time.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseCoach = Utils.findRequiredViewAsType(source, R.id.courseCoach, "field 'courseCoach'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.courseTimeCount = Utils.findRequiredViewAsType(source, R.id.courseTimeCount, "field 'courseTimeCount'", TextView.class);
    target.courseWeek = Utils.findRequiredViewAsType(source, R.id.courseWeek, "field 'courseWeek'", TextView.class);
    target.courseLocation = Utils.findRequiredViewAsType(source, R.id.courseLocation, "field 'courseLocation'", TextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.courseDesc, "field 'courseDesc'", TextView.class);
    target.courseGrid = Utils.findRequiredViewAsType(source, R.id.courseGrid, "field 'courseGrid'", GridViewForScroll.class);
    // delBtn is both a field and a click source, so the view is found once untyped, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.delBtn, "field 'delBtn'", TextView.class);
    viewDelBtn = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so the activity has to tell the nine sources
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    target.maxNum = Utils.findRequiredViewAsType(source, R.id.maxNum, "field 'maxNum'", TextView.class);
    // This button and those after it have no field on the activity; only the private reference
    // here lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.maxNumBtn, "method 'onViewClicked'");
    viewMaxNumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeCountBtn, "method 'onViewClicked'");
    viewCourseTimeCountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseNameBtn, "method 'onViewClicked'");
    viewCourseNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseCoachBtn, "method 'onViewClicked'");
    viewCourseCoachBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "method 'onViewClicked'");
    viewCourseTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseWeekBtn, "method 'onViewClicked'");
    viewCourseWeekBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseLocationBtn, "method 'onViewClicked'");
    viewCourseLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseDescBtn, "method 'onViewClicked'");
    viewCourseDescBtn = view;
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
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    CourseGroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views after unbinding.
    target.courseName = null;
    target.courseCoach = null;
    target.courseTime = null;
    target.courseTimeCount = null;
    target.courseWeek = null;
    target.courseLocation = null;
    target.courseDesc = null;
    target.courseGrid = null;
    target.delBtn = null;
    target.maxNum = null;

    // The anonymous listeners capture the target, so removing them stops later clicks from calling
    // into the activity.
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewMaxNumBtn.setOnClickListener(null);
    viewMaxNumBtn = null;
    viewCourseTimeCountBtn.setOnClickListener(null);
    viewCourseTimeCountBtn = null;
    viewCourseNameBtn.setOnClickListener(null);
    viewCourseNameBtn = null;
    viewCourseCoachBtn.setOnClickListener(null);
    viewCourseCoachBtn = null;
    viewCourseTimeBtn.setOnClickListener(null);
    viewCourseTimeBtn = null;
    viewCourseWeekBtn.setOnClickListener(null);
    viewCourseWeekBtn = null;
    viewCourseLocationBtn.setOnClickListener(null);
    viewCourseLocationBtn = null;
    viewCourseDescBtn.setOnClickListener(null);
    viewCourseDescBtn = null;
  }

  /**
   * These are set in the constructor and used in unbind without null checks, so unbind depends on
   * the constructor having finished.
   */
  private View viewDelBtn;

  private View viewMaxNumBtn;

  private View viewCourseTimeCountBtn;

  private View viewCourseNameBtn;

  private View viewCourseCoachBtn;

  private View viewCourseTimeBtn;

  private View viewCourseWeekBtn;

  private View viewCourseLocationBtn;

  private View viewCourseDescBtn;
}
