/*
 * Binds the rest-editing screen's views to fields of a RestAddActivity and wires their listeners:
 * the constructor looks up each view under a root view, stores it on the target and attaches
 * listeners, and unbind reverses all of it. Four clickable views route to the target's single
 * onViewClicked, and two radio buttons forward their checked state to their own handlers. The
 * binding holds the target until unbind, and unbind may run only once.
 */
package org.selvivik.gym.ui.coach.rest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class RestAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings are
   * gone and a second unbind throws.
   */
  private RestAddActivity target;

  /**
   * Kept only so unbind can remove the listener attached here; the remaining view fields serve the
   * same purpose.
   */
  private View viewCourseDayBtn;

  private View viewAllDayRb;

  private View viewTimeDayRb;

  private View viewCourseTimeBtn;

  private View viewRestCountBtn;

  private View viewDelRestBtn;

  @UiThread
  public RestAddActivity_ViewBinding(RestAddActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestAddActivity_ViewBinding(final RestAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent under
    // source or the view is of another type, so the layout must contain every bound id.
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.courseDay, "field 'courseDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onViewClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", RelativeLayout.class);
    viewCourseDayBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this handler, so onViewClicked must tell them apart by
        // the passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allDayRb, "field 'allDayRb' and method 'allDayRbChanged'");
    target.allDayRb = Utils.castView(view, R.id.allDayRb, "field 'allDayRb'", RadioButton.class);
    viewAllDayRb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Fires on both checking and unchecking, so allDayRbChanged is also called with false.
        target.allDayRbChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeDayRb, "field 'timeDayRb' and method 'timeDayRbChanged'");
    target.timeDayRb = Utils.castView(view, R.id.timeDayRb, "field 'timeDayRb'", RadioButton.class);
    viewTimeDayRb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.timeDayRbChanged(isChecked);
      }
    });
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onViewClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", RelativeLayout.class);
    viewCourseTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.restCount = Utils.findRequiredViewAsType(source, R.id.restCount, "field 'restCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restCountBtn, "field 'restCountBtn' and method 'onViewClicked'");
    target.restCountBtn = Utils.castView(view, R.id.restCountBtn, "field 'restCountBtn'", RelativeLayout.class);
    viewRestCountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delRestBtn, "field 'delRestBtn' and method 'onViewClicked'");
    target.delRestBtn = Utils.castView(view, R.id.delRestBtn, "field 'delRestBtn'", TextView.class);
    viewDelRestBtn = view;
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
    RestAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means an exception later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.courseDay = null;
    target.courseDayBtn = null;
    target.allDayRb = null;
    target.timeDayRb = null;
    target.courseTime = null;
    target.courseTimeBtn = null;
    target.restCount = null;
    target.restCountBtn = null;
    target.delRestBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps the activity alive.
    viewCourseDayBtn.setOnClickListener(null);
    viewCourseDayBtn = null;
    ((CompoundButton) viewAllDayRb).setOnCheckedChangeListener(null);
    viewAllDayRb = null;
    ((CompoundButton) viewTimeDayRb).setOnCheckedChangeListener(null);
    viewTimeDayRb = null;
    viewCourseTimeBtn.setOnClickListener(null);
    viewCourseTimeBtn = null;
    viewRestCountBtn.setOnClickListener(null);
    viewRestCountBtn = null;
    viewDelRestBtn.setOnClickListener(null);
    viewDelRestBtn = null;
  }
}
