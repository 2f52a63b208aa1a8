/*
 * Connects CoursePrivateAddActivity to its layout by looking up each annotated view by id in a
 * root view and assigning it to the activity's field. Every clickable row gets a debouncing
 * listener that forwards to the activity's onViewClicked. The click views are kept in fields so
 * that unbind can remove their listeners. Unbind nulls the activity's view fields and may run only
 * once.
 */
package org.selvivik.gym.ui.coach.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class CoursePrivateAddActivity_ViewBinding implements Unbinder {
  private CoursePrivateAddActivity target;

  private View courseCountBtnView;
  private View delBtnView;
  private View courseNameBtnView;
  private View courseTypeBtnView;
  private View courseTimeBtnView;
  private View coursePriceBtnView;
  private View courseMinPriceBtnView;
  private View courseValidityBtnView;
  private View courseDescBtnView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  @UiThread
  public CoursePrivateAddActivity_ViewBinding(CoursePrivateAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if the id is missing or the view has another type, so a layout
   * change that drops a bound view fails here when the screen opens.
   */
  @UiThread
  public CoursePrivateAddActivity_ViewBinding(final CoursePrivateAddActivity target, View source) {
    this.target = target;

    View view;
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'courseType'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.courseCount, "field 'courseCount'", TextView.class);
    // courseCountBtn is both a field and a click target, so the looked-up view is cast for the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.courseCountBtn, "field 'courseCountBtn' and method 'onViewClicked'");
    target.courseCountBtn = Utils.castView(view, R.id.courseCountBtn, "field 'courseCountBtn'", RelativeLayout.class);
    courseCountBtnView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePrice'", TextView.class);
    target.courseMinPrice = Utils.findRequiredViewAsType(source, R.id.courseMinPrice, "field 'courseMinPrice'", TextView.class);
    target.courseValidity = Utils.findRequiredViewAsType(source, R.id.courseValidity, "field 'courseValidity'", TextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.courseDesc, "field 'courseDesc'", TextView.class);
    target.courseGrid = Utils.findRequiredViewAsType(source, R.id.courseGrid, "field 'courseGrid'", GridViewForScroll.class);
    // The delete button is likewise bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.delBtn, "field 'delBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseValidityLabel = Utils.findRequiredViewAsType(source, R.id.courseValidityLabel, "field 'courseValidityLabel'", TextView.class);
    // The rows below are only click targets and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.courseNameBtn, "method 'onViewClicked'");
    courseNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTypeBtn, "method 'onViewClicked'");
    courseTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseTimeBtn, "method 'onViewClicked'");
    courseTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursePriceBtn, "method 'onViewClicked'");
    coursePriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseMinPriceBtn, "method 'onViewClicked'");
    courseMinPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseValidityBtn, "method 'onViewClicked'");
    courseValidityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseDescBtn, "method 'onViewClicked'");
    courseDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; the target is cleared first, so a second call throws instead of
   * touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursePrivateAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the activity so that it no longer holds views after unbinding.
    target.courseName = null;
    target.courseType = null;
    target.courseTime = null;
    target.courseCount = null;
    target.courseCountBtn = null;
    target.coursePrice = null;
    target.courseMinPrice = null;
    target.courseValidity = null;
    target.courseDesc = null;
    target.courseGrid = null;
    target.delBtn = null;
    target.courseValidityLabel = null;

    // Removes each stored listener, so clicks arriving after unbind no longer reach onViewClicked.
    courseCountBtnView.setOnClickListener(null);
    courseCountBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    courseNameBtnView.setOnClickListener(null);
    courseNameBtnView = null;
    courseTypeBtnView.setOnClickListener(null);
    courseTypeBtnView = null;
    courseTimeBtnView.setOnClickListener(null);
    courseTimeBtnView = null;
    coursePriceBtnView.setOnClickListener(null);
    coursePriceBtnView = null;
    courseMinPriceBtnView.setOnClickListener(null);
    courseMinPriceBtnView = null;
    courseValidityBtnView.setOnClickListener(null);
    courseValidityBtnView = null;
    courseDescBtnView.setOnClickListener(null);
    courseDescBtnView = null;
  }
}
