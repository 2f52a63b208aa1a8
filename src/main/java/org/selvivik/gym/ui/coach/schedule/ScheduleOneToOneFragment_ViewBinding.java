/*
 * Binds ScheduleOneToOneFragment to its layout through Butter Knife. The constructor finds each
 * required view in source, casts it into the fragment's fields and attaches click listeners that
 * call the fragment's handlers. unbind reverses all of it. The four clickable views are kept in
 * fields so their listeners can be removed later.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

public class ScheduleOneToOneFragment_ViewBinding implements Unbinder {
  private ScheduleOneToOneFragment target;

  private View memberHeadView;

  private View courseDayView;

  private View courseTimeView;

  private View saveView;

  @UiThread
  public ScheduleOneToOneFragment_ViewBinding(final ScheduleOneToOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
    target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
    memberHeadView = view;
    // memberHead and saveBtn share onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
    target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    courseDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
    target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    courseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseTimeBtnClicked();
      }
    });
    target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleOneToOneFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its layout is torn down.
    target.memberHead = null;
    target.memberName = null;
    target.courseRecycler = null;
    target.courseDayBtn = null;
    target.courseTimeBtn = null;
    target.descEt = null;
    target.picGrid = null;
    target.saveBtn = null;
    target.starBar = null;
    target.starView = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back at the fragment.
    memberHeadView.setOnClickListener(null);
    memberHeadView = null;
    courseDayView.setOnClickListener(null);
    courseDayView = null;
    courseTimeView.setOnClickListener(null);
    courseTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
