/*
 * Connects AdviserNormalFragment's annotated fields to views found by ID in the inflated layout
 * and routes four buttons to its onClick. The constructor looks up every view and throws if one is
 * missing or of another type. unbind reverses all of it, nulling the fragment's view fields and
 * detaching the click listeners. It may be called only once.
 */
package org.selvivik.gym.ui.adviser.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class AdviserNormalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which makes a second unbind fail.
   */
  private AdviserNormalFragment target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View viewReserveBtn;

  private View viewSignBtn;

  private View viewMemberBtn;

  private View viewSaleAmountBtn;

  @UiThread
  public AdviserNormalFragment_ViewBinding(final AdviserNormalFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the ID is missing or the view
    // is not a ViewPager.
    target.homePage = Utils.findRequiredViewAsType(source, R.id.homePage, "field 'homePage'", ViewPager.class);
    target.homeTipOne = Utils.findRequiredViewAsType(source, R.id.homeTipOne, "field 'homeTipOne'", ImageView.class);
    target.homeTipTwo = Utils.findRequiredViewAsType(source, R.id.homeTipTwo, "field 'homeTipTwo'", ImageView.class);
    target.homeTipThree = Utils.findRequiredViewAsType(source, R.id.homeTipThree, "field 'homeTipThree'", ImageView.class);
    target.homeTipFour = Utils.findRequiredViewAsType(source, R.id.homeTipFour, "field 'homeTipFour'", ImageView.class);
    target.homeReserveCount = Utils.findRequiredViewAsType(source, R.id.homeReserveCount, "field 'homeReserveCount'", TextView.class);
    target.homeSignCount = Utils.findRequiredViewAsType(source, R.id.homeSignCount, "field 'homeSignCount'", TextView.class);
    target.homeMemberCount = Utils.findRequiredViewAsType(source, R.id.homeMemberCount, "field 'homeMemberCount'", TextView.class);
    target.homeSaleAmount = Utils.findRequiredViewAsType(source, R.id.homeSaleAmount, "field 'homeSaleAmount'", TextView.class);
    target.homeSaleLabel = Utils.findRequiredViewAsType(source, R.id.homeSaleLabel, "field 'homeSaleLabel'", TextView.class);
    target.homeSaleIcon = Utils.findRequiredViewAsType(source, R.id.homeSaleIcon, "field 'homeSaleIcon'", ImageView.class);
    target.homeTip = Utils.findRequiredViewAsType(source, R.id.homeTip, "field 'homeTip'", LinearLayout.class);
    target.homeBottom = Utils.findRequiredViewAsType(source, R.id.homeBottom, "field 'homeBottom'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
    target.homeReserveTip = Utils.findRequiredViewAsType(source, R.id.homeReserveTip, "field 'homeReserveTip'", ImageView.class);
    target.homeSignTip = Utils.findRequiredViewAsType(source, R.id.homeSignTip, "field 'homeSignTip'", ImageView.class);
    target.homeMemberTip = Utils.findRequiredViewAsType(source, R.id.homeMemberTip, "field 'homeMemberTip'", ImageView.class);
    target.homeSaleTip = Utils.findRequiredViewAsType(source, R.id.homeSaleTip, "field 'homeSaleTip'", ImageView.class);
    // Here the lookup only needs a View because the result is used for a listener, not stored in a
    // typed field of the fragment.
    view = Utils.findRequiredView(source, R.id.homeReserveBtn, "method 'onClick'");
    viewReserveBtn = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSignBtn, "method 'onClick'");
    viewSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMemberBtn, "method 'onClick'");
    viewMemberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSaleAmountBtn, "method 'onClick'");
    viewSaleAmountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserNormalFragment target = this.target;
    // Clearing target first means any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePage = null;
    target.homeTipOne = null;
    target.homeTipTwo = null;
    target.homeTipThree = null;
    target.homeTipFour = null;
    target.homeReserveCount = null;
    target.homeSignCount = null;
    target.homeMemberCount = null;
    target.homeSaleAmount = null;
    target.homeSaleLabel = null;
    target.homeSaleIcon = null;
    target.homeTip = null;
    target.homeBottom = null;
    target.swipe = null;
    target.homeReserveTip = null;
    target.homeSignTip = null;
    target.homeMemberTip = null;
    target.homeSaleTip = null;

    // Removing the listeners stops these views from keeping a reference to the unbound fragment
    // through the anonymous classes.
    viewReserveBtn.setOnClickListener(null);
    viewReserveBtn = null;
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewMemberBtn.setOnClickListener(null);
    viewMemberBtn = null;
    viewSaleAmountBtn.setOnClickListener(null);
    viewSaleAmountBtn = null;
  }
}
