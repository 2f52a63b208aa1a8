/*
 * Binds the views of OperateAmountActivity's layout into the activity's fields and wires their
 * click handlers, and unbind undoes both. The two-argument constructor does the work. It finds
 * each view by id under a root view, casts it to the field's type and assigns it on the target.
 * For clickable views it also keeps its own reference and attaches a debouncing listener that
 * forwards to the activity. The two time arrows forward to onTimeClicked, while the amount text
 * and eight section buttons forward to onViewClicked. unbind may be called once, after which
 * neither the activity nor this binding holds the views.
 */
package org.selvivik.gym.ui.operate.amount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.RLScrollView;

public class OperateAmountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it, and unbind clears it first so that a second
   * unbind call is detected.
   */
  private OperateAmountActivity target;

  /**
   * Clickable views are kept here as well as on the target because unbind clears the target's
   * fields before it detaches listeners through these references.
   */
  private View topLeftBtnView;
  private View topRightBtnView;
  private View amountView;
  private View amountBtnView;
  private View adBtnView;
  private View coBtnView;
  private View cuBtnView;
  private View turnBtnView;
  private View dingBtnView;
  private View yaBtnView;
  private View cardBtnView;

  @UiThread
  public OperateAmountActivity_ViewBinding(OperateAmountActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content be
    // found. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateAmountActivity_ViewBinding(final OperateAmountActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast and its listener setup.
    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onTimeClicked'");
    // castView checks that the found view is an ImageView and throws with the field name
    // otherwise, so a widget type changed in the layout fails at bind time rather than later.
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, so one quick double tap cannot step the time range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    // Views with no handler use findRequiredViewAsType, which does lookup and cast together with
    // the same failure rules, and they get no listener.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    // Both arrows share onTimeClicked, and the clicked view passed through as p0 is what lets the
    // shared handler learn which arrow was tapped.
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onTimeClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    target.topBtnView = Utils.findRequiredViewAsType(source, R.id.topBtnView, "field 'topBtnView'", LinearLayout.class);
    // The amount text is clickable too and routes to onViewClicked, the same handler used by the
    // section buttons below.
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onViewClicked'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", TextView.class);
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each channel row is a progress bar, a label and a value text tied together only by ids, so a
    // missing id in any row stops the whole binding.
    target.moneyBar = Utils.findRequiredViewAsType(source, R.id.moneyBar, "field 'moneyBar'", RoundCornerProgressBar.class);
    target.moneyLabel = Utils.findRequiredViewAsType(source, R.id.moneyLabel, "field 'moneyLabel'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.bankBar = Utils.findRequiredViewAsType(source, R.id.bankBar, "field 'bankBar'", RoundCornerProgressBar.class);
    target.bankLabel = Utils.findRequiredViewAsType(source, R.id.bankLabel, "field 'bankLabel'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bankTv, "field 'bankTv'", TextView.class);
    target.wechatBar = Utils.findRequiredViewAsType(source, R.id.wechatBar, "field 'wechatBar'", RoundCornerProgressBar.class);
    target.wechatLabel = Utils.findRequiredViewAsType(source, R.id.wechatLabel, "field 'wechatLabel'", TextView.class);
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechatTv, "field 'wechatTv'", TextView.class);
    target.aliBar = Utils.findRequiredViewAsType(source, R.id.aliBar, "field 'aliBar'", RoundCornerProgressBar.class);
    target.aliLabel = Utils.findRequiredViewAsType(source, R.id.aliLabel, "field 'aliLabel'", TextView.class);
    target.aliTv = Utils.findRequiredViewAsType(source, R.id.aliTv, "field 'aliTv'", TextView.class);
    // From here each section follows one pattern: a few TextViews for figures, then a LinearLayout
    // acting as the section's button, routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", LinearLayout.class);
    amountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.adAmount = Utils.findRequiredViewAsType(source, R.id.adAmount, "field 'adAmount'", TextView.class);
    target.adBanka = Utils.findRequiredViewAsType(source, R.id.adBanka, "field 'adBanka'", TextView.class);
    target.adXuka = Utils.findRequiredViewAsType(source, R.id.adXuka, "field 'adXuka'", TextView.class);
    target.adTongDian = Utils.findRequiredViewAsType(source, R.id.adTongDian, "field 'adTongDian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adBtn, "field 'adBtn' and method 'onViewClicked'");
    target.adBtn = Utils.castView(view, R.id.adBtn, "field 'adBtn'", LinearLayout.class);
    adBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coAmount = Utils.findRequiredViewAsType(source, R.id.coAmount, "field 'coAmount'", TextView.class);
    target.coQiXian = Utils.findRequiredViewAsType(source, R.id.coQiXian, "field 'coQiXian'", TextView.class);
    target.coCount = Utils.findRequiredViewAsType(source, R.id.coCount, "field 'coCount'", TextView.class);
    target.coTime = Utils.findRequiredViewAsType(source, R.id.coTime, "field 'coTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coBtn, "field 'coBtn' and method 'onViewClicked'");
    target.coBtn = Utils.castView(view, R.id.coBtn, "field 'coBtn'", LinearLayout.class);
    coBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cuAmount = Utils.findRequiredViewAsType(source, R.id.cuAmount, "field 'cuAmount'", TextView.class);
    target.cuGoods = Utils.findRequiredViewAsType(source, R.id.cuGoods, "field 'cuGoods'", TextView.class);
    target.cuRing = Utils.findRequiredViewAsType(source, R.id.cuRing, "field 'cuRing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cuBtn, "field 'cuBtn' and method 'onViewClicked'");
    target.cuBtn = Utils.castView(view, R.id.cuBtn, "field 'cuBtn'", LinearLayout.class);
    cuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.turnBuAmount = Utils.findRequiredViewAsType(source, R.id.turnBuAmount, "field 'turnBuAmount'", TextView.class);
    target.turnAmount = Utils.findRequiredViewAsType(source, R.id.turnAmount, "field 'turnAmount'", TextView.class);
    target.buAmount = Utils.findRequiredViewAsType(source, R.id.buAmount, "field 'buAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", LinearLayout.class);
    turnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingAmount = Utils.findRequiredViewAsType(source, R.id.dingAmount, "field 'dingAmount'", TextView.class);
    target.dingAdAmount = Utils.findRequiredViewAsType(source, R.id.dingAdAmount, "field 'dingAdAmount'", TextView.class);
    target.dingCoAmount = Utils.findRequiredViewAsType(source, R.id.dingCoAmount, "field 'dingCoAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingBtn, "field 'dingBtn' and method 'onViewClicked'");
    target.dingBtn = Utils.castView(view, R.id.dingBtn, "field 'dingBtn'", LinearLayout.class);
    dingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yaAmount = Utils.findRequiredViewAsType(source, R.id.yaAmount, "field 'yaAmount'", TextView.class);
    target.yaGetAmount = Utils.findRequiredViewAsType(source, R.id.yaGetAmount, "field 'yaGetAmount'", TextView.class);
    target.yaGiveAmount = Utils.findRequiredViewAsType(source, R.id.yaGiveAmount, "field 'yaGiveAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yaBtn, "field 'yaBtn' and method 'onViewClicked'");
    target.yaBtn = Utils.castView(view, R.id.yaBtn, "field 'yaBtn'", LinearLayout.class);
    yaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardAmount = Utils.findRequiredViewAsType(source, R.id.cardAmount, "field 'cardAmount'", TextView.class);
    target.cardRechargeAmount = Utils.findRequiredViewAsType(source, R.id.cardRechargeAmount, "field 'cardRechargeAmount'", TextView.class);
    target.cardConsumeAmount = Utils.findRequiredViewAsType(source, R.id.cardConsumeAmount, "field 'cardConsumeAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardBtn, "field 'cardBtn' and method 'onViewClicked'");
    target.cardBtn = Utils.castView(view, R.id.cardBtn, "field 'cardBtn'", LinearLayout.class);
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The swipe container, scroll view and toolbar get no listeners, and each lookup is
    // independent, so their place in the sequence has no effect.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RLScrollView.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolbarView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before the rest of the work; a repeat call then
    // finds null and throws.
    OperateAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any bound view, and code touching these
    // fields later sees null.
    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topBtnView = null;
    target.amount = null;
    target.moneyBar = null;
    target.moneyLabel = null;
    target.moneyTv = null;
    target.bankBar = null;
    target.bankLabel = null;
    target.bankTv = null;
    target.wechatBar = null;
    target.wechatLabel = null;
    target.wechatTv = null;
    target.aliBar = null;
    target.aliLabel = null;
    target.aliTv = null;
    target.amountBtn = null;
    target.topView = null;
    target.adAmount = null;
    target.adBanka = null;
    target.adXuka = null;
    target.adTongDian = null;
    target.adBtn = null;
    target.coAmount = null;
    target.coQiXian = null;
    target.coCount = null;
    target.coTime = null;
    target.coBtn = null;
    target.cuAmount = null;
    target.cuGoods = null;
    target.cuRing = null;
    target.cuBtn = null;
    target.turnBuAmount = null;
    target.turnAmount = null;
    target.buAmount = null;
    target.turnBtn = null;
    target.dingAmount = null;
    target.dingAdAmount = null;
    target.dingCoAmount = null;
    target.dingBtn = null;
    target.yaAmount = null;
    target.yaGetAmount = null;
    target.yaGiveAmount = null;
    target.yaBtn = null;
    target.cardAmount = null;
    target.cardRechargeAmount = null;
    target.cardConsumeAmount = null;
    target.cardBtn = null;
    target.swipe = null;
    target.scroll = null;
    target.toolbarView = null;

    // The anonymous listeners capture the activity, so removing them stops views that may outlive
    // it from keeping it reachable; each stored view reference is then dropped as well.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    amountView.setOnClickListener(null);
    amountView = null;
    amountBtnView.setOnClickListener(null);
    amountBtnView = null;
    adBtnView.setOnClickListener(null);
    adBtnView = null;
    coBtnView.setOnClickListener(null);
    coBtnView = null;
    cuBtnView.setOnClickListener(null);
    cuBtnView = null;
    turnBtnView.setOnClickListener(null);
    turnBtnView = null;
    dingBtnView.setOnClickListener(null);
    dingBtnView = null;
    yaBtnView.setOnClickListener(null);
    yaBtnView = null;
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
  }
}
