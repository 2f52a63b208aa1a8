/*
 * Wires a fragment's layout to its fields and click handling by looking up each widget by resource
 * id under a root view, casting it to its declared type and assigning it to a field of the given
 * OperateIndexFragment. Twenty of those widgets also get a debouncing click listener that forwards
 * the tapped view to the fragment's single onViewClicked method, and each of these is kept in a
 * private field of this class. The constructor must run once before the fragment touches any bound
 * field, and unbind undoes both the field assignments and the listeners when the fragment's view
 * goes away.
 */
package org.selvivik.gym.ui.operate.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/**
 * Implements Unbinder so its owner can hold it as that interface and call unbind later; one
 * instance binds exactly one fragment to exactly one view hierarchy.
 */
public class OperateIndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind uses the null value to detect and
   * reject a second call.
   */
  private OperateIndexFragment target;

  /**
   * This field and the other nineteen View fields below exist only so unbind can remove the click
   * listeners; views that get no listener, such as the text labels, are assigned to the fragment
   * and not remembered here.
   */
  private View icDiamondsView;

  private View homeSearchView;

  private View turnBtnView;

  private View funcBtnView;

  private View adClientAddBarView;

  private View adClientMaintainBarView;

  private View adMemberMaintainBarView;

  private View coClientAddBarView;

  private View coClientMaintainBarView;

  private View coMemberMaintainBarView;

  private View signBtnView;

  private View addMemberBtnView;

  private View addStudentBtnView;

  private View adReserveBtnView;

  private View reserveCourseBtnView;

  private View reserveExamBtnView;

  private View leaveBtnView;

  private View giftBtnView;

  private View warnBtnView;

  private View amountBtnView;

  /**
   * Runs on the main thread, as Android views require. Each lookup searches below source, so
   * source must be the inflated root that contains every id used here; one missing id or wrong
   * widget type stops the whole binding with an exception, and any fields assigned before that
   * point stay set.
   */
  @UiThread
  public OperateIndexFragment_ViewBinding(final OperateIndexFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is absent, and
    // names both the field and the click method so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.icDiamonds, "field 'icDiamonds' and method 'onViewClicked'");
    // The view was looked up untyped first so the same reference can serve both as the fragment's
    // typed field and as the listener host; the cast fails with an exception if the layout
    // declares a widget that is not an ImageView.
    target.icDiamonds = Utils.castView(view, R.id.icDiamonds, "field 'icDiamonds'", ImageView.class);
    icDiamondsView = view;
    // The anonymous listener captures target, so as long as it stays attached the view keeps the
    // fragment reachable; unbind clears it for that reason. The debouncing base class ignores a
    // tap that arrives while its shared enabled flag is still off from a previous tap, so two
    // quick taps, even on two different views, lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to this same method with the tapped view as argument, so
        // onViewClicked has to tell them apart from that argument; adding a new clickable view
        // means handling it there too.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSearch, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.homeSearch, "field 'homeSearch'", TextView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", ImageView.class);
    turnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.funcBtn, "field 'funcBtn' and method 'onViewClicked'");
    target.funcBtn = Utils.castView(view, R.id.funcBtn, "field 'funcBtn'", ImageView.class);
    funcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No listener is attached here, so a typed lookup in one step is enough and no reference is
    // kept for unbind.
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.homeBar, "field 'homeBar'", LinearLayout.class);
    target.amountLabel = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adClientAddBar, "field 'adClientAddBar' and method 'onViewClicked'");
    // Each of the six bars from here on is clickable and is paired with a label and a sum text
    // view bound right after it; the same three-view pattern repeats for the ad and co groups.
    target.adClientAddBar = Utils.castView(view, R.id.adClientAddBar, "field 'adClientAddBar'", MyCircleBar.class);
    adClientAddBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Labels like this one are bound only as fields, so the fragment can change their text while
    // taps are handled by the bar or button around them.
    target.adClientAddTv = Utils.findRequiredViewAsType(source, R.id.adClientAddTv, "field 'adClientAddTv'", TextView.class);
    target.adClientAddSumTv = Utils.findRequiredViewAsType(source, R.id.adClientAddSumTv, "field 'adClientAddSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adClientMaintainBar, "field 'adClientMaintainBar' and method 'onViewClicked'");
    target.adClientMaintainBar = Utils.castView(view, R.id.adClientMaintainBar, "field 'adClientMaintainBar'", MyCircleBar.class);
    adClientMaintainBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adClientMaintainTv = Utils.findRequiredViewAsType(source, R.id.adClientMaintainTv, "field 'adClientMaintainTv'", TextView.class);
    target.adClientMaintainSumTv = Utils.findRequiredViewAsType(source, R.id.adClientMaintainSumTv, "field 'adClientMaintainSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adMemberMaintainBar, "field 'adMemberMaintainBar' and method 'onViewClicked'");
    target.adMemberMaintainBar = Utils.castView(view, R.id.adMemberMaintainBar, "field 'adMemberMaintainBar'", MyCircleBar.class);
    adMemberMaintainBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adMemberMaintainTv = Utils.findRequiredViewAsType(source, R.id.adMemberMaintainTv, "field 'adMemberMaintainTv'", TextView.class);
    target.adMemberMaintainSumTv = Utils.findRequiredViewAsType(source, R.id.adMemberMaintainSumTv, "field 'adMemberMaintainSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coClientAddBar, "field 'coClientAddBar' and method 'onViewClicked'");
    target.coClientAddBar = Utils.castView(view, R.id.coClientAddBar, "field 'coClientAddBar'", MyCircleBar.class);
    coClientAddBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coClientAddTv = Utils.findRequiredViewAsType(source, R.id.coClientAddTv, "field 'coClientAddTv'", TextView.class);
    target.coClientAddSumTv = Utils.findRequiredViewAsType(source, R.id.coClientAddSumTv, "field 'coClientAddSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coClientMaintainBar, "field 'coClientMaintainBar' and method 'onViewClicked'");
    target.coClientMaintainBar = Utils.castView(view, R.id.coClientMaintainBar, "field 'coClientMaintainBar'", MyCircleBar.class);
    coClientMaintainBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coClientMaintainTv = Utils.findRequiredViewAsType(source, R.id.coClientMaintainTv, "field 'coClientMaintainTv'", TextView.class);
    target.coClientMaintainSumTv = Utils.findRequiredViewAsType(source, R.id.coClientMaintainSumTv, "field 'coClientMaintainSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coMemberMaintainBar, "field 'coMemberMaintainBar' and method 'onViewClicked'");
    target.coMemberMaintainBar = Utils.castView(view, R.id.coMemberMaintainBar, "field 'coMemberMaintainBar'", MyCircleBar.class);
    coMemberMaintainBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coMemberMaintainTv = Utils.findRequiredViewAsType(source, R.id.coMemberMaintainTv, "field 'coMemberMaintainTv'", TextView.class);
    target.coMemberMaintainSumTv = Utils.findRequiredViewAsType(source, R.id.coMemberMaintainSumTv, "field 'coMemberMaintainSumTv'", TextView.class);
    // From here the buttons are LinearLayout containers bound after their own text view; the tap
    // target is the container, not the text.
    target.signTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'signTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", LinearLayout.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addMemberTv = Utils.findRequiredViewAsType(source, R.id.addMemberTv, "field 'addMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMemberBtn, "field 'addMemberBtn' and method 'onViewClicked'");
    target.addMemberBtn = Utils.castView(view, R.id.addMemberBtn, "field 'addMemberBtn'", LinearLayout.class);
    addMemberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addStudentTv = Utils.findRequiredViewAsType(source, R.id.addStudentTv, "field 'addStudentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addStudentBtn, "field 'addStudentBtn' and method 'onViewClicked'");
    target.addStudentBtn = Utils.castView(view, R.id.addStudentBtn, "field 'addStudentBtn'", LinearLayout.class);
    addStudentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adReserveTv = Utils.findRequiredViewAsType(source, R.id.adReserveTv, "field 'adReserveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adReserveBtn, "field 'adReserveBtn' and method 'onViewClicked'");
    target.adReserveBtn = Utils.castView(view, R.id.adReserveBtn, "field 'adReserveBtn'", LinearLayout.class);
    adReserveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reserveCourseTv = Utils.findRequiredViewAsType(source, R.id.reserveCourseTv, "field 'reserveCourseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserveCourseBtn, "field 'reserveCourseBtn' and method 'onViewClicked'");
    target.reserveCourseBtn = Utils.castView(view, R.id.reserveCourseBtn, "field 'reserveCourseBtn'", LinearLayout.class);
    reserveCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reserveExamTv = Utils.findRequiredViewAsType(source, R.id.reserveExamTv, "field 'reserveExamTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserveExamBtn, "field 'reserveExamBtn' and method 'onViewClicked'");
    target.reserveExamBtn = Utils.castView(view, R.id.reserveExamBtn, "field 'reserveExamBtn'", LinearLayout.class);
    reserveExamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.leaveTv = Utils.findRequiredViewAsType(source, R.id.leaveTv, "field 'leaveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leaveBtn, "field 'leaveBtn' and method 'onViewClicked'");
    target.leaveBtn = Utils.castView(view, R.id.leaveBtn, "field 'leaveBtn'", LinearLayout.class);
    leaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.giftTv, "field 'giftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giftBtn, "field 'giftBtn' and method 'onViewClicked'");
    target.giftBtn = Utils.castView(view, R.id.giftBtn, "field 'giftBtn'", LinearLayout.class);
    giftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Guidelines are constraint layout helpers with no drawing or input of their own; binding them
    // lets the fragment read or move their positions in code.
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.homeContent, "field 'homeContent'", LinearLayout.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.warnTv, "field 'warnTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.warnBtn, "field 'warnBtn' and method 'onViewClicked'");
    target.warnBtn = Utils.castView(view, R.id.warnBtn, "field 'warnBtn'", LinearLayout.class);
    warnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain field without a listener; any refresh callback must be set by the fragment
    // itself after binding.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
    // The only clickable view bound as a RelativeLayout; changing its type in the layout requires
    // changing this cast and the fragment field together.
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", RelativeLayout.class);
    amountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; only after this line returns are all bound fields non-null, which is the state
    // the fragment may rely on.
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, since it alone clears the fragment's fields and
   * the listeners; it is meant to be called once, when the fragment's view is being destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    OperateIndexFragment target = this.target;
    // A second call fails here instead of dereferencing the already cleared view fields below and
    // failing with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that even if a later step throws, the binding already counts as
    // released and cannot be run again.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // lives on; code in the fragment that runs after this must treat these fields as null.
    target.icDiamonds = null;
    target.homeSearch = null;
    target.turnBtn = null;
    target.funcBtn = null;
    target.homeBar = null;
    target.amountLabel = null;
    target.adClientAddBar = null;
    target.adClientAddTv = null;
    target.adClientAddSumTv = null;
    target.adClientMaintainBar = null;
    target.adClientMaintainTv = null;
    target.adClientMaintainSumTv = null;
    target.adMemberMaintainBar = null;
    target.adMemberMaintainTv = null;
    target.adMemberMaintainSumTv = null;
    target.coClientAddBar = null;
    target.coClientAddTv = null;
    target.coClientAddSumTv = null;
    target.coClientMaintainBar = null;
    target.coClientMaintainTv = null;
    target.coClientMaintainSumTv = null;
    target.coMemberMaintainBar = null;
    target.coMemberMaintainTv = null;
    target.coMemberMaintainSumTv = null;
    target.signTv = null;
    target.signBtn = null;
    target.addMemberTv = null;
    target.addMemberBtn = null;
    target.addStudentTv = null;
    target.addStudentBtn = null;
    target.adReserveTv = null;
    target.adReserveBtn = null;
    target.reserveCourseTv = null;
    target.reserveCourseBtn = null;
    target.reserveExamTv = null;
    target.reserveExamBtn = null;
    target.leaveTv = null;
    target.leaveBtn = null;
    target.giftTv = null;
    target.giftBtn = null;
    target.homeContent = null;
    target.guideline1 = null;
    target.guideline2 = null;
    target.guideline3 = null;
    target.guideline4 = null;
    target.guideline5 = null;
    target.guideline6 = null;
    target.warnTv = null;
    target.warnBtn = null;
    target.swipe = null;
    target.amountBtn = null;
    target.shopNameTv = null;

    // Removing the listener breaks the reference from the view to the anonymous listener and from
    // there to the fragment, which matters if something else still holds the view.
    icDiamondsView.setOnClickListener(null);
    icDiamondsView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    turnBtnView.setOnClickListener(null);
    turnBtnView = null;
    funcBtnView.setOnClickListener(null);
    funcBtnView = null;
    adClientAddBarView.setOnClickListener(null);
    adClientAddBarView = null;
    adClientMaintainBarView.setOnClickListener(null);
    adClientMaintainBarView = null;
    adMemberMaintainBarView.setOnClickListener(null);
    adMemberMaintainBarView = null;
    coClientAddBarView.setOnClickListener(null);
    coClientAddBarView = null;
    coClientMaintainBarView.setOnClickListener(null);
    coClientMaintainBarView = null;
    coMemberMaintainBarView.setOnClickListener(null);
    coMemberMaintainBarView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    addMemberBtnView.setOnClickListener(null);
    addMemberBtnView = null;
    addStudentBtnView.setOnClickListener(null);
    addStudentBtnView = null;
    adReserveBtnView.setOnClickListener(null);
    adReserveBtnView = null;
    reserveCourseBtnView.setOnClickListener(null);
    reserveCourseBtnView = null;
    reserveExamBtnView.setOnClickListener(null);
    reserveExamBtnView = null;
    leaveBtnView.setOnClickListener(null);
    leaveBtnView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;
    warnBtnView.setOnClickListener(null);
    warnBtnView = null;
    // Every stored view is released the same way, one removal and one null per listener set in the
    // constructor; a new clickable binding needs a matching pair here or its listener stays
    // attached.
    amountBtnView.setOnClickListener(null);
    amountBtnView = null;
  }
}
