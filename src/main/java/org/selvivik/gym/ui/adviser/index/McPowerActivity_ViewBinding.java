/*
 * Connects McPowerActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and wires both arrow buttons to the activity's
 * onClick through debouncing listeners. unbind reverses this by clearing the fields and detaching
 * the listeners, and it may run only once per binding.
 */
package org.selvivik.gym.ui.adviser.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class McPowerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private McPowerActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field is
   * cleared.
   */
  private View viewTopRightBtn;

  /**
   * The left arrow has no field in the activity, so this is the only reference to it.
   */
  private View viewTopLeftBtn;

  @UiThread
  public McPowerActivity_ViewBinding(McPowerActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McPowerActivity_ViewBinding(final McPowerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.channelRecycler = Utils.findRequiredViewAsType(source, R.id.channelRecycler, "field 'channelRecycler'", RecyclerView.class);
    target.ringTarget = Utils.findRequiredViewAsType(source, R.id.ringTarget, "field 'ringTarget'", TextView.class);
    target.ringCount = Utils.findRequiredViewAsType(source, R.id.ringCount, "field 'ringCount'", TextView.class);
    target.ringRate = Utils.findRequiredViewAsType(source, R.id.ringRate, "field 'ringRate'", TextView.class);
    target.nextTarget = Utils.findRequiredViewAsType(source, R.id.nextTarget, "field 'nextTarget'", TextView.class);
    target.nextCount = Utils.findRequiredViewAsType(source, R.id.nextCount, "field 'nextCount'", TextView.class);
    target.nextRate = Utils.findRequiredViewAsType(source, R.id.nextRate, "field 'nextRate'", TextView.class);
    target.newCount = Utils.findRequiredViewAsType(source, R.id.newCount, "field 'newCount'", TextView.class);
    target.newAmount = Utils.findRequiredViewAsType(source, R.id.newAmount, "field 'newAmount'", TextView.class);
    target.newAvg = Utils.findRequiredViewAsType(source, R.id.newAvg, "field 'newAvg'", TextView.class);
    target.nextSaleCount = Utils.findRequiredViewAsType(source, R.id.nextSaleCount, "field 'nextSaleCount'", TextView.class);
    target.nextSaleAmount = Utils.findRequiredViewAsType(source, R.id.nextSaleAmount, "field 'nextSaleAmount'", TextView.class);
    target.nextSaleAvg = Utils.findRequiredViewAsType(source, R.id.nextSaleAvg, "field 'nextSaleAvg'", TextView.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    // One lookup serves both the field and the click method; the view is then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    viewTopRightBtn = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not shift the month twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The left arrow only needs the click handler, so it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    viewTopLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    McPowerActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelRecycler = null;
    target.ringTarget = null;
    target.ringCount = null;
    target.ringRate = null;
    target.nextTarget = null;
    target.nextCount = null;
    target.nextRate = null;
    target.newCount = null;
    target.newAmount = null;
    target.newAvg = null;
    target.nextSaleCount = null;
    target.nextSaleAmount = null;
    target.nextSaleAvg = null;
    target.topLabel = null;
    target.topRightBtn = null;

    // Detaching the listeners stops the arrows from calling into the activity after unbind.
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
  }
}
