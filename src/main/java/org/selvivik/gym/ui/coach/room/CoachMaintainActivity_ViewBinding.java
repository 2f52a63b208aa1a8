/*
 * Binds the visit screen's views to fields of a CoachMaintainActivity and attaches click listeners
 * to its two buttons. The constructor looks up each view under a root view and stores it on the
 * target, and unbind clears the fields and removes the listeners. The binding holds the target
 * until unbind, which may run only once.
 */
package org.selvivik.gym.ui.coach.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;

public class CoachMaintainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings are
   * gone and a second unbind throws.
   */
  private CoachMaintainActivity target;

  /**
   * Kept so unbind can remove the click listener attached to the day button; viewCourseTimeBtn
   * does the same for the time button.
   */
  private View viewCourseDayBtn;

  private View viewCourseTimeBtn;

  @UiThread
  public CoachMaintainActivity_ViewBinding(CoachMaintainActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachMaintainActivity_ViewBinding(final CoachMaintainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so the layout must contain every bound id.
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.memberHead, "field 'memberHead'", ImageView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberNameTv'", TextView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn', method 'onViewClicked', and method 'onCourseDayBtnClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    viewCourseDayBtn = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap opens the date
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked runs before the dedicated handler on each click; the date picker is
        // actually opened by onCourseDayBtnClicked.
        target.onViewClicked(v);
        target.onCourseDayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn', method 'onViewClicked', and method 'onCourseTimeBtnClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    viewCourseTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        // onCourseTimeBtnClicked opens the time picker after the shared handler has run.
        target.onCourseTimeBtnClicked();
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", LinearLayout.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", RatingBar.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachMaintainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of repeating the cleanup.
    this.target = null;

    target.memberHead = null;
    target.memberNameTv = null;
    target.courseRecycler = null;
    target.courseDayBtn = null;
    target.courseTimeBtn = null;
    target.timeView = null;
    target.starBar = null;
    target.descEt = null;
    target.picGrid = null;

    // Removing each listener drops its reference to the activity, so the buttons no longer keep
    // the activity alive.
    viewCourseDayBtn.setOnClickListener(null);
    viewCourseDayBtn = null;
    viewCourseTimeBtn.setOnClickListener(null);
    viewCourseTimeBtn = null;
  }
}
