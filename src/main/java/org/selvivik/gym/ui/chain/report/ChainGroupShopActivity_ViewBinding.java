/*
 * Binds ChainGroupShopActivity's five annotated view fields to the views with the matching ids
 * under a source view, and routes clicks on the two arrow buttons to onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls the fields and
 * detaches both click listeners, and calling it a second time throws IllegalStateException.
 */
package org.selvivik.gym.ui.chain.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ChainGroupShopActivity_ViewBinding implements Unbinder {
  private ChainGroupShopActivity target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View topLeftBtnView;
  private View topRightBtnView;

  @UiThread
  public ChainGroupShopActivity_ViewBinding(ChainGroupShopActivity target) {
    // Using the decor view as the root lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainGroupShopActivity_ViewBinding(final ChainGroupShopActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field and method, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap moves the date offset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainGroupShopActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;

    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
