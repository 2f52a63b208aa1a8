/*
 * Wires a ChainIndexFragment to the views of an already inflated layout and later releases them.
 * The constructor looks up each view by resource id in the source view, stores it in the matching
 * fragment field, and attaches a debounced click listener to some of them. Every click listener
 * forwards to the fragment's single onViewClicked method. unbind reverses this exactly once: it
 * nulls the fragment's view fields, detaches every listener it added, and drops its own
 * references.
 */
package org.selvivik.gym.ui.chain.index;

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

import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

/**
 * Holds the fragment being bound plus one private reference for each view that received a click
 * listener. Those references are kept because unbind nulls the fragment's fields first and still
 * needs the views afterwards to detach their listeners.
 */
public class ChainIndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. unbind checks it for null to detect a
   * second call, so it doubles as the "already cleared" flag.
   */
  private ChainIndexFragment target;

  /**
   * Each of these sixteen fields pairs with one setOnClickListener call in the constructor and one
   * setOnClickListener(null) call in unbind. Adding a clickable view means updating all three
   * places.
   */
  private View icDiamondsView;
  private View homeSearchView;
  private View turnBtnView;
  private View funcBtnView;
  private View amountBtnView;
  private View adviserAddBarView;
  private View coachBarView;
  private View customerBarView;
  private View turnCardBtnView;
  private View dingBtnView;
  private View yaBtnView;
  private View cardBtnView;
  private View signBtnView;
  private View addClientBtnView;
  private View addMemberBtnView;
  private View addStudentBtnView;

  /**
   * Runs on the UI thread because it touches views. Each lookup is required: if an id is missing
   * from source, ButterKnife's Utils throws instead of leaving the field null, and binding stops
   * at that view. The description string becomes part of that error message.
   */
  @UiThread
  public ChainIndexFragment_ViewBinding(final ChainIndexFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the plain fields below, because the untyped View is
    // needed both for the private reference and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.icDiamonds, "field 'icDiamonds' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. A layout that uses another widget type
    // under this id fails here with a message naming the field.
    target.icDiamonds = Utils.castView(view, R.id.icDiamonds, "field 'icDiamonds'", ImageView.class);
    icDiamondsView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // posted its reset. A quick double tap across two of these buttons therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener passes the clicked view to the fragment's single onViewClicked. That method
        // has to tell the buttons apart by the view's id, so it must handle the same set of ids
        // wired in this constructor.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSearch, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.homeSearch, "field 'homeSearch'", TextView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", ImageView.class);
    turnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.funcBtn, "field 'funcBtn' and method 'onViewClicked'");
    target.funcBtn = Utils.castView(view, R.id.funcBtn, "field 'funcBtn'", ImageView.class);
    funcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are found and type-checked in one call. No private reference is kept for
    // them, because they have no listener to remove in unbind.
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.homeBar, "field 'homeBar'", LinearLayout.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.xjBar = Utils.findRequiredViewAsType(source, R.id.xjBar, "field 'xjBar'", RoundCornerProgressBar.class);
    target.xjTv = Utils.findRequiredViewAsType(source, R.id.xjTv, "field 'xjTv'", TextView.class);
    target.bankBar = Utils.findRequiredViewAsType(source, R.id.bankBar, "field 'bankBar'", RoundCornerProgressBar.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bankTv, "field 'bankTv'", TextView.class);
    target.weBar = Utils.findRequiredViewAsType(source, R.id.weBar, "field 'weBar'", RoundCornerProgressBar.class);
    target.weTv = Utils.findRequiredViewAsType(source, R.id.weTv, "field 'weTv'", TextView.class);
    target.aliBar = Utils.findRequiredViewAsType(source, R.id.aliBar, "field 'aliBar'", RoundCornerProgressBar.class);
    target.aliTv = Utils.findRequiredViewAsType(source, R.id.aliTv, "field 'aliTv'", TextView.class);
    // amountBtn is a LinearLayout made clickable as a whole. Its child amountTv, bound above, gets
    // no listener of its own, so taps on it reach this listener through the parent's normal touch
    // handling.
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", LinearLayout.class);
    amountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three MyCircleBar views are clickable progress widgets, not buttons, but they use the
    // same onViewClicked entry point as the plain buttons.
    view = Utils.findRequiredView(source, R.id.adviserAddBar, "field 'adviserAddBar' and method 'onViewClicked'");
    target.adviserAddBar = Utils.castView(view, R.id.adviserAddBar, "field 'adviserAddBar'", MyCircleBar.class);
    adviserAddBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.adviserAddTv = Utils.findRequiredViewAsType(source, R.id.adviserAddTv, "field 'adviserAddTv'", TextView.class);
    // Guideline objects are bound even though nothing clicks them. A missing guideline id still
    // stops binding here.
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.coachBar, "field 'coachBar' and method 'onViewClicked'");
    target.coachBar = Utils.castView(view, R.id.coachBar, "field 'coachBar'", MyCircleBar.class);
    coachBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.coachTv = Utils.findRequiredViewAsType(source, R.id.coachTv, "field 'coachTv'", TextView.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.customerBar, "field 'customerBar' and method 'onViewClicked'");
    target.customerBar = Utils.castView(view, R.id.customerBar, "field 'customerBar'", MyCircleBar.class);
    customerBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.customerTv = Utils.findRequiredViewAsType(source, R.id.customerTv, "field 'customerTv'", TextView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    // From here on, each text view is bound just before the LinearLayout button that follows it,
    // and only the button receives a listener.
    target.turnCardTv = Utils.findRequiredViewAsType(source, R.id.turnCardTv, "field 'turnCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turnCardBtn, "field 'turnCardBtn' and method 'onViewClicked'");
    target.turnCardBtn = Utils.castView(view, R.id.turnCardBtn, "field 'turnCardBtn'", LinearLayout.class);
    turnCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dingTv = Utils.findRequiredViewAsType(source, R.id.dingTv, "field 'dingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingBtn, "field 'dingBtn' and method 'onViewClicked'");
    target.dingBtn = Utils.castView(view, R.id.dingBtn, "field 'dingBtn'", LinearLayout.class);
    dingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yaTv = Utils.findRequiredViewAsType(source, R.id.yaTv, "field 'yaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yaBtn, "field 'yaBtn' and method 'onViewClicked'");
    target.yaBtn = Utils.castView(view, R.id.yaBtn, "field 'yaBtn'", LinearLayout.class);
    yaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.cardTv, "field 'cardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardBtn, "field 'cardBtn' and method 'onViewClicked'");
    target.cardBtn = Utils.castView(view, R.id.cardBtn, "field 'cardBtn'", LinearLayout.class);
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.signTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'signTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", LinearLayout.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addClientTv = Utils.findRequiredViewAsType(source, R.id.addClientTv, "field 'addClientTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addClientBtn, "field 'addClientBtn' and method 'onViewClicked'");
    target.addClientBtn = Utils.castView(view, R.id.addClientBtn, "field 'addClientBtn'", LinearLayout.class);
    addClientBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addMemberTv = Utils.findRequiredViewAsType(source, R.id.addMemberTv, "field 'addMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMemberBtn, "field 'addMemberBtn' and method 'onViewClicked'");
    target.addMemberBtn = Utils.castView(view, R.id.addMemberBtn, "field 'addMemberBtn'", LinearLayout.class);
    addMemberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addStudentTv = Utils.findRequiredViewAsType(source, R.id.addStudentTv, "field 'addStudentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addStudentBtn, "field 'addStudentBtn' and method 'onViewClicked'");
    target.addStudentBtn = Utils.castView(view, R.id.addStudentBtn, "field 'addStudentBtn'", LinearLayout.class);
    addStudentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last two bindings have no listener. If either id is absent, the exception comes after
    // all sixteen listeners are already attached, and no unbind is possible because the
    // constructor never returned.
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.homeContent, "field 'homeContent'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can clear this.target first and still null the
    // fragment's fields.
    ChainIndexFragment target = this.target;
    // A second call finds target already null and throws, rather than running into null references
    // in the loop over the click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step throws, a repeat call is reported as
    // "already cleared" instead of half-running again.
    this.target = null;

    // Nulls every field this binding assigned, in constructor order. After this, fragment code
    // that touches these fields gets a NullPointerException rather than a detached view.
    target.icDiamonds = null;
    target.homeSearch = null;
    target.turnBtn = null;
    target.funcBtn = null;
    target.homeBar = null;
    target.amountTv = null;
    target.textView8 = null;
    target.xjBar = null;
    target.xjTv = null;
    target.bankBar = null;
    target.bankTv = null;
    target.weBar = null;
    target.weTv = null;
    target.aliBar = null;
    target.aliTv = null;
    target.amountBtn = null;
    target.adviserAddBar = null;
    target.adviserAddTv = null;
    target.guideline1 = null;
    target.coachBar = null;
    target.coachTv = null;
    target.guideline2 = null;
    target.customerBar = null;
    target.customerTv = null;
    target.guideline3 = null;
    target.turnCardTv = null;
    target.turnCardBtn = null;
    target.dingTv = null;
    target.dingBtn = null;
    target.yaTv = null;
    target.yaBtn = null;
    target.cardTv = null;
    target.cardBtn = null;
    target.signTv = null;
    target.signBtn = null;
    target.addClientTv = null;
    target.addClientBtn = null;
    target.addMemberTv = null;
    target.addMemberBtn = null;
    target.addStudentTv = null;
    target.addStudentBtn = null;
    target.homeContent = null;
    target.swipe = null;

    // Detaching each listener drops the anonymous listener's hold on the fragment through the
    // captured target. The views may outlive the fragment, and without this they would keep it
    // reachable.
    icDiamondsView.setOnClickListener(null);
    // Each reference is nulled right after its listener is removed, so this binding object no
    // longer keeps any of the sixteen views alive.
    icDiamondsView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    turnBtnView.setOnClickListener(null);
    turnBtnView = null;
    funcBtnView.setOnClickListener(null);
    funcBtnView = null;
    amountBtnView.setOnClickListener(null);
    amountBtnView = null;
    adviserAddBarView.setOnClickListener(null);
    adviserAddBarView = null;
    coachBarView.setOnClickListener(null);
    coachBarView = null;
    customerBarView.setOnClickListener(null);
    customerBarView = null;
    turnCardBtnView.setOnClickListener(null);
    turnCardBtnView = null;
    dingBtnView.setOnClickListener(null);
    dingBtnView = null;
    yaBtnView.setOnClickListener(null);
    yaBtnView = null;
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    addClientBtnView.setOnClickListener(null);
    addClientBtnView = null;
    addMemberBtnView.setOnClickListener(null);
    addMemberBtnView = null;
    addStudentBtnView.setOnClickListener(null);
    addStudentBtnView = null;
  }
}
