/*
 * Binds the three TextView fields of StockDayDetailActivity to their views by id and clears them
 * on unbind. The one-argument constructor looks them up in the activity's window decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package org.selvivik.gym.ui.customer.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class StockDayDetailActivity_ViewBinding implements Unbinder {
  private StockDayDetailActivity target;

  @UiThread
  public StockDayDetailActivity_ViewBinding(StockDayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDayDetailActivity_ViewBinding(StockDayDetailActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.bataiStock = Utils.findRequiredViewAsType(source, R.id.bataiStock, "field 'bataiStock'", TextView.class);
    target.bataiStockNum = Utils.findRequiredViewAsType(source, R.id.bataiStockNum, "field 'bataiStockNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing fields twice.
    this.target = null;

    target.group = null;
    target.bataiStock = null;
    target.bataiStockNum = null;
  }
}
