/*
 * Binds the views of a ChainPieReportActivity layout into the activity's fields by id and sends
 * clicks on three of them to the activity's onViewClicked through debouncing listeners. Both
 * constructors end up in the two-argument one, which looks up every view under the given root and
 * throws as soon as one is missing or of the wrong type. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may be called only once.
 */
package org.selvivik.gym.ui.chain.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ChainPieReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released, which is why a second unbind throws.
   */
  private ChainPieReportActivity target;

  /**
   * The clickable views are also kept here as plain View references, so unbind can still detach
   * their listeners after the activity's fields are nulled.
   */
  private View pieLastBtnView;

  private View pieNextBtnView;

  private View rTotalSaleView;

  @UiThread
  public ChainPieReportActivity_ViewBinding(ChainPieReportActivity target) {
    // Binds against the window's decor view, so each id is looked up in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainPieReportActivity_ViewBinding(final ChainPieReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout. castView throws in the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.pieLastBtn, "field 'pieLastBtn' and method 'onViewClicked'");
    target.pieLastBtn = Utils.castView(view, R.id.pieLastBtn, "field 'pieLastBtn'", Button.class);
    pieLastBtnView = view;
    // All three clickable views call the same target.onViewClicked, which has to tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pieTopLabel = Utils.findRequiredViewAsType(source, R.id.pieTopLabel, "field 'pieTopLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pieNextBtn, "field 'pieNextBtn' and method 'onViewClicked'");
    target.pieNextBtn = Utils.castView(view, R.id.pieNextBtn, "field 'pieNextBtn'", Button.class);
    pieNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pieTopView = Utils.findRequiredViewAsType(source, R.id.pieTopView, "field 'pieTopView'", LinearLayout.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tvTotalSale, "field 'tvTotalSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rTotalSale, "field 'rTotalSale' and method 'onViewClicked'");
    target.rTotalSale = Utils.castView(view, R.id.rTotalSale, "field 'rTotalSale'", RelativeLayout.class);
    rTotalSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rTotalSaleArrow = Utils.findRequiredViewAsType(source, R.id.rTotalSaleArrow, "field 'rTotalSaleArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainPieReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieLastBtn = null;
    target.pieTopLabel = null;
    target.pieNextBtn = null;
    target.pieTopView = null;
    target.tvTotalSale = null;
    target.rTotalSale = null;
    target.rTotalSaleArrow = null;

    // The listeners capture the final target, so they are removed here as well; otherwise the
    // views would keep the activity reachable after unbind.
    pieLastBtnView.setOnClickListener(null);
    pieLastBtnView = null;
    pieNextBtnView.setOnClickListener(null);
    pieNextBtnView = null;
    rTotalSaleView.setOnClickListener(null);
    rTotalSaleView = null;
  }
}
