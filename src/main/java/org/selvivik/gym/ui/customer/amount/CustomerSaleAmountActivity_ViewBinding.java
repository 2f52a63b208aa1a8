/*
 * Binds the views and click handlers of CustomerSaleAmountActivity by resource id, then releases
 * them again. The constructor looks up each required view in a source view, stores it in the
 * activity's fields, and attaches debounced click listeners to three of them. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind clears every field it set
 * and may be called only once.
 */
package org.selvivik.gym.ui.customer.amount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;

public class CustomerSaleAmountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a second unbind call detects this.
   */
  private CustomerSaleAmountActivity target;

  private View viewTopLeftBtn;

  private View viewTopRightBtn;

  private View viewAmount;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set.
   */
  @UiThread
  public CustomerSaleAmountActivity_ViewBinding(CustomerSaleAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils, which throws if a required id is absent from the source; the
   * message names the field and method involved.
   */
  @UiThread
  public CustomerSaleAmountActivity_ViewBinding(final CustomerSaleAmountActivity target,
      View source) {
    this.target = target;

    View view;
    // The plain view is fetched first so it can both be cast into the field and receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onClick'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    // Kept so unbind can remove the listener, even after the activity's field has been nulled.
    viewTopLeftBtn = view;
    // The debouncing listener drops clicks that come too quickly after one already handled, then
    // forwards to the activity's onClick with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The amount view's click goes to onViewClicked, which takes no view argument, unlike the two
    // top buttons.
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onViewClicked'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", TextView.class);
    viewAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.goodsBar = Utils.findRequiredViewAsType(source, R.id.goodsBar, "field 'goodsBar'", RoundCornerProgressBar.class);
    target.goodsLabel = Utils.findRequiredViewAsType(source, R.id.goodsLabel, "field 'goodsLabel'", TextView.class);
    target.goodsTv = Utils.findRequiredViewAsType(source, R.id.goodsTv, "field 'goodsTv'", TextView.class);
    target.ringBar = Utils.findRequiredViewAsType(source, R.id.ringBar, "field 'ringBar'", RoundCornerProgressBar.class);
    target.ringLabel = Utils.findRequiredViewAsType(source, R.id.ringLabel, "field 'ringLabel'", TextView.class);
    target.ringTv = Utils.findRequiredViewAsType(source, R.id.ringTv, "field 'ringTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared, so the method must run at
   * most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerSaleAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call fails at the check above instead of touching views again.
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topBtnView = null;
    target.amount = null;
    target.textView8 = null;
    target.goodsBar = null;
    target.goodsLabel = null;
    target.goodsTv = null;
    target.ringBar = null;
    target.ringLabel = null;
    target.ringTv = null;
    target.topView = null;
    target.tabLayout = null;
    target.pager = null;
    target.contentView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
    viewAmount.setOnClickListener(null);
    viewAmount = null;
  }
}
