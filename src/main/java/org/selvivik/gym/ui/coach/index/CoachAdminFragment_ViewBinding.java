/*
 * Connects the fragment's view fields to the views of its inflated layout, routes clicks to its
 * onViewClicked handler, and undoes both on unbind. The constructor looks up each view by id in
 * source and assigns it to the matching fragment field after a type check. The ten clickable views
 * are also kept in fields here, each with a debouncing listener attached. unbind clears the
 * fragment fields, detaches the listeners and drops the target, and it can run only once per
 * binding.
 */
package org.selvivik.gym.ui.coach.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class CoachAdminFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind treats null as the sign that
   * the bindings are already cleared.
   */
  private CoachAdminFragment target;

  /**
   * Each clickable view is also held here so unbind can remove its listener. The fragment fields
   * are nulled before that step, so they cannot be used for it.
   */
  private View classBarView;

  private View examBarView;

  private View roomBarView;

  private View reserveBtnView;

  private View reserveCourseBtnView;

  private View signBtnView;

  private View addStudentBtnView;

  private View addMemberBtnView;

  private View leaveBtnView;

  /**
   * amountBtn has no field in the fragment, so this is the only reference kept to it.
   */
  private View amountBtnView;

  /**
   * source must be the root of the fragment's layout. A missing id or a view of the wrong class
   * makes the lookup throw, and the quoted text names the field or method in that exception.
   */
  @UiThread
  public CoachAdminFragment_ViewBinding(final CoachAdminFragment target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, which is first looked up as a plain View so
    // the same object can be cast into its field and also given a listener.
    View view;
    target.adminAmountTv = Utils.findRequiredViewAsType(source, R.id.adminAmountTv, "field 'adminAmountTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.onClassTv = Utils.findRequiredViewAsType(source, R.id.onClassTv, "field 'onClassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classBar, "field 'classBar' and method 'onViewClicked'");
    target.classBar = Utils.castView(view, R.id.classBar, "field 'classBar'", MyCircleBar.class);
    classBarView = view;
    // Forwards to onViewClicked, which branches on the view's id. The debouncing listener drops
    // clicks that arrive before its posted re-enable runs, so a quick double tap starts only one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classTv = Utils.findRequiredViewAsType(source, R.id.classTv, "field 'classTv'", TextView.class);
    target.classSumTv = Utils.findRequiredViewAsType(source, R.id.classSumTv, "field 'classSumTv'", TextView.class);
    // Layout helpers such as guidelines are bound like any other field, so removing one from the
    // layout breaks binding unless its field is removed too.
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.examBar, "field 'examBar' and method 'onViewClicked'");
    target.examBar = Utils.castView(view, R.id.examBar, "field 'examBar'", MyCircleBar.class);
    examBarView = view;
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
    roomBarView = view;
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
    view = Utils.findRequiredView(source, R.id.reserveBtn, "field 'reserveBtn' and method 'onViewClicked'");
    target.reserveBtn = Utils.castView(view, R.id.reserveBtn, "field 'reserveBtn'", LinearLayout.class);
    reserveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reserveCourseTv = Utils.findRequiredViewAsType(source, R.id.reserveCourseTv, "field 'reserveCourseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserveCourseBtn, "field 'reserveCourseBtn' and method 'onViewClicked'");
    target.reserveCourseBtn = Utils.castView(view, R.id.reserveCourseBtn, "field 'reserveCourseBtn'", LinearLayout.class);
    reserveCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'signTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", LinearLayout.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentTv = Utils.findRequiredViewAsType(source, R.id.addStudentTv, "field 'addStudentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addStudentBtn, "field 'addStudentBtn' and method 'onViewClicked'");
    target.addStudentBtn = Utils.castView(view, R.id.addStudentBtn, "field 'addStudentBtn'", LinearLayout.class);
    addStudentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addMemberTv = Utils.findRequiredViewAsType(source, R.id.addMemberTv, "field 'addMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMemberBtn, "field 'addMemberBtn' and method 'onViewClicked'");
    target.addMemberBtn = Utils.castView(view, R.id.addMemberBtn, "field 'addMemberBtn'", LinearLayout.class);
    addMemberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leaveTv = Utils.findRequiredViewAsType(source, R.id.leaveTv, "field 'leaveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leaveBtn, "field 'leaveBtn' and method 'onViewClicked'");
    target.leaveBtn = Utils.castView(view, R.id.leaveBtn, "field 'leaveBtn'", LinearLayout.class);
    leaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
    target.onClassAmountTv = Utils.findRequiredViewAsType(source, R.id.onClassAmountTv, "field 'onClassAmountTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    // The lookup text names only the method because this view fills no field; its click goes to
    // the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.amountBtn, "method 'onViewClicked'");
    amountBtnView = view;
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
    // Copying target to a local lets the method keep using it after this.target is cleared, so a
    // second call fails at the check instead of touching views.
    CoachAdminFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree, so a fragment that
    // outlives its views does not keep them in memory.
    target.adminAmountTv = null;
    target.saleTv = null;
    target.onClassTv = null;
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
    target.signTv = null;
    target.signBtn = null;
    target.addStudentTv = null;
    target.addStudentBtn = null;
    target.addMemberTv = null;
    target.addMemberBtn = null;
    target.leaveTv = null;
    target.leaveBtn = null;
    target.swipe = null;
    target.onClassAmountTv = null;
    target.shopNameTv = null;

    // Each listener captures target, so removing it from its view breaks the link from the views
    // back to the fragment. Nulling the field afterwards releases the view.
    classBarView.setOnClickListener(null);
    classBarView = null;
    examBarView.setOnClickListener(null);
    examBarView = null;
    roomBarView.setOnClickListener(null);
    roomBarView = null;
    reserveBtnView.setOnClickListener(null);
    reserveBtnView = null;
    reserveCourseBtnView.setOnClickListener(null);
    reserveCourseBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    addStudentBtnView.setOnClickListener(null);
    addStudentBtnView = null;
    addMemberBtnView.setOnClickListener(null);
    addMemberBtnView = null;
    leaveBtnView.setOnClickListener(null);
    leaveBtnView = null;
    amountBtnView.setOnClickListener(null);
    amountBtnView = null;
  }
}
