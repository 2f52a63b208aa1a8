/*
 * Connects CoachGroupFragment to its inflated layout. The constructor finds each view by id and
 * stores it in the matching fragment field. For the nine clickable views it also attaches a
 * debounced listener that forwards to onClick or onViewClicked. The two top arrows go to onClick,
 * and the amount, ring, reservation and new-student views go to onViewClicked. unbind reverses all
 * of this by clearing the fragment fields and removing the listeners, and it can succeed only once
 * per instance.
 */
package org.selvivik.gym.ui.common.role.group.amout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class CoachGroupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CoachGroupFragment target;

  /**
   * Each clickable view is also kept in a field like this one, so unbind can remove its listener
   * after the fragment's own field has been cleared.
   */
  private View viewTopLeftBtn;

  private View viewTopRightBtn;

  private View viewAmountBtn;

  private View viewClassBar;

  private View viewRoomBar;

  private View viewReserveBtn;

  private View viewReserveCourseBtn;

  private View viewExamBar;

  private View viewAddStudentBtn;

  /**
   * Must run on the UI thread with the root view of the fragment's layout. Every lookup is
   * required: a missing id or a view of the wrong class throws, with a message built from the
   * description string passed in.
   */
  @UiThread
  public CoachGroupFragment_ViewBinding(final CoachGroupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for the fragment field, kept
    // for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onClick'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    viewTopLeftBtn = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are found and cast in a single call, and no reference is kept for
    // unbind.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    viewTopRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topBtnView = Utils.findRequiredViewAsType(source, R.id.topBtnView, "field 'topBtnView'", LinearLayout.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.adminAmountTv = Utils.findRequiredViewAsType(source, R.id.adminAmountTv, "field 'adminAmountTv'", TextView.class);
    target.onClassTv = Utils.findRequiredViewAsType(source, R.id.onClassTv, "field 'onClassTv'", TextView.class);
    target.onClassAmountTv = Utils.findRequiredViewAsType(source, R.id.onClassAmountTv, "field 'onClassAmountTv'", TextView.class);
    // This and the other onViewClicked views pass the clicked View on, and the fragment switches
    // on its id.
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", LinearLayout.class);
    viewAmountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.classBar, "field 'classBar' and method 'onViewClicked'");
    target.classBar = Utils.castView(view, R.id.classBar, "field 'classBar'", MyCircleBar.class);
    viewClassBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classTv = Utils.findRequiredViewAsType(source, R.id.classTv, "field 'classTv'", TextView.class);
    target.classSumTv = Utils.findRequiredViewAsType(source, R.id.classSumTv, "field 'classSumTv'", TextView.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    // examBar forwards to onViewClicked just as classBar does, and the fragment tells the two
    // apart by id.
    view = Utils.findRequiredView(source, R.id.examBar, "field 'examBar' and method 'onViewClicked'");
    target.examBar = Utils.castView(view, R.id.examBar, "field 'examBar'", MyCircleBar.class);
    viewExamBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.examTv = Utils.findRequiredViewAsType(source, R.id.examTv, "field 'examTv'", TextView.class);
    target.examSumTv = Utils.findRequiredViewAsType(source, R.id.examSumTv, "field 'examSumTv'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.roomBar, "field 'roomBar' and method 'onViewClicked'");
    target.roomBar = Utils.castView(view, R.id.roomBar, "field 'roomBar'", MyCircleBar.class);
    viewRoomBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.roomTv, "field 'roomTv'", TextView.class);
    target.roomSumTv = Utils.findRequiredViewAsType(source, R.id.roomSumTv, "field 'roomSumTv'", TextView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    target.reserveTv = Utils.findRequiredViewAsType(source, R.id.reserveTv, "field 'reserveTv'", TextView.class);
    // Both reservation buttons share the same forwarding, so the choice between them is made
    // entirely in the fragment's switch.
    view = Utils.findRequiredView(source, R.id.reserveBtn, "field 'reserveBtn' and method 'onViewClicked'");
    target.reserveBtn = Utils.castView(view, R.id.reserveBtn, "field 'reserveBtn'", LinearLayout.class);
    viewReserveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reserveCourseTv = Utils.findRequiredViewAsType(source, R.id.reserveCourseTv, "field 'reserveCourseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserveCourseBtn, "field 'reserveCourseBtn' and method 'onViewClicked'");
    target.reserveCourseBtn = Utils.castView(view, R.id.reserveCourseBtn, "field 'reserveCourseBtn'", LinearLayout.class);
    viewReserveCourseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentTv = Utils.findRequiredViewAsType(source, R.id.addStudentTv, "field 'addStudentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addStudentBtn, "field 'addStudentBtn' and method 'onViewClicked'");
    target.addStudentBtn = Utils.castView(view, R.id.addStudentBtn, "field 'addStudentBtn'", LinearLayout.class);
    viewAddStudentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // swipe is bound last. The fragment sets its colours and refresh listener later, in initView.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the layout's views.
    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topBtnView = null;
    target.saleTv = null;
    target.adminAmountTv = null;
    target.onClassTv = null;
    target.onClassAmountTv = null;
    target.amountBtn = null;
    target.classBar = null;
    target.classTv = null;
    target.classSumTv = null;
    target.guideline2 = null;
    target.examBar = null;
    target.examTv = null;
    target.examSumTv = null;
    target.linearLayout2 = null;
    target.guideline4 = null;
    target.roomBar = null;
    target.textView13 = null;
    target.roomTv = null;
    target.roomSumTv = null;
    target.guideline3 = null;
    target.reserveTv = null;
    target.reserveBtn = null;
    target.reserveCourseTv = null;
    target.reserveCourseBtn = null;
    target.addStudentTv = null;
    target.addStudentBtn = null;
    target.swipe = null;

    // Removing the listeners drops the views' references back to the fragment, because each
    // anonymous listener captured target.
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
    viewAmountBtn.setOnClickListener(null);
    viewAmountBtn = null;
    viewClassBar.setOnClickListener(null);
    viewClassBar = null;
    viewRoomBar.setOnClickListener(null);
    viewRoomBar = null;
    viewReserveBtn.setOnClickListener(null);
    viewReserveBtn = null;
    viewReserveCourseBtn.setOnClickListener(null);
    viewReserveCourseBtn = null;
    viewExamBar.setOnClickListener(null);
    viewExamBar = null;
    viewAddStudentBtn.setOnClickListener(null);
    viewAddStudentBtn = null;
  }
}
