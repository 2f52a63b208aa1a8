/*
 * Connects ScheduleMsgDescActivity to its layout by looking up each annotated view by id and
 * storing it in the matching activity field. It also attaches click listeners that forward to the
 * activity's handler methods. The five clickable views are kept here as well, so unbind can detach
 * their listeners. unbind clears the activity's view fields and the listeners, and it can be
 * called only once.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;

public class ScheduleMsgDescActivity_ViewBinding implements Unbinder {
  private ScheduleMsgDescActivity target;

  private View courseDayBtnView;

  private View courseTimeBtnView;

  private View confimBtnView;

  private View cencelBtnView;

  private View intentBtnView;

  @UiThread
  public ScheduleMsgDescActivity_ViewBinding(ScheduleMsgDescActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleMsgDescActivity_ViewBinding(final ScheduleMsgDescActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has the wrong type; the quoted
    // text names the field in that error.
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.memberHead, "field 'memberHead'", ImageView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberNameTv'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.courseDesc, "field 'courseDesc'", TextView.class);
    // The view is found once as a plain View so that the same object can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    courseDayBtnView = view;
    // The debouncing listener ignores a click that follows too closely on a previous one, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    courseTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseTimeBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confimBtn, "field 'confimBtn' and method 'onViewClicked'");
    target.confimBtn = Utils.castView(view, R.id.confimBtn, "field 'confimBtn'", Button.class);
    confimBtnView = view;
    // The three buttons share onViewClicked, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cencelBtn, "field 'cencelBtn' and method 'onViewClicked'");
    target.cencelBtn = Utils.castView(view, R.id.cencelBtn, "field 'cencelBtn'", Button.class);
    cencelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intentBtn, "field 'intentBtn' and method 'onViewClicked'");
    target.intentBtn = Utils.castView(view, R.id.intentBtn, "field 'intentBtn'", Button.class);
    intentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // userGrid has no click handler, so it is not kept for unbind.
    target.userGrid = Utils.findRequiredViewAsType(source, R.id.userGrid, "field 'userGrid'", GridViewForScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMsgDescActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, code in the activity must not touch its bound views after unbind has
    // run.
    target.memberHead = null;
    target.memberNameTv = null;
    target.courseName = null;
    target.courseDesc = null;
    target.courseDayBtn = null;
    target.courseTimeBtn = null;
    target.confimBtn = null;
    target.cencelBtn = null;
    target.intentBtn = null;
    target.userGrid = null;

    // The listeners are removed so the views no longer hold callbacks that refer to the activity.
    courseDayBtnView.setOnClickListener(null);
    courseDayBtnView = null;
    courseTimeBtnView.setOnClickListener(null);
    courseTimeBtnView = null;
    confimBtnView.setOnClickListener(null);
    confimBtnView = null;
    cencelBtnView.setOnClickListener(null);
    cencelBtnView = null;
    intentBtnView.setOnClickListener(null);
    intentBtnView = null;
  }
}
