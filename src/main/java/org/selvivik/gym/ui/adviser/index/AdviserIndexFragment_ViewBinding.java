/*
 * Binds the five @BindView fields of AdviserIndexFragment and routes taps on turnBtn, homeSearch,
 * funcBtn and icDiamonds to onViewClicked. Each clickable view is kept in a field of this binder
 * so unbind can detach its listener. icDiamonds is kept only here, since the fragment has no field
 * for it. Every lookup throws if its id is missing or the view has the wrong type. unbind clears
 * the fragment's fields and the four listeners, and may run only once.
 */
package org.selvivik.gym.ui.adviser.index;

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

public class AdviserIndexFragment_ViewBinding implements Unbinder {
  private AdviserIndexFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View turnBtnView;
  private View homeSearchView;
  private View funcBtnView;
  private View icDiamondsView;

  @UiThread
  public AdviserIndexFragment_ViewBinding(final AdviserIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", ImageView.class);
    turnBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast repeated tap on the toggle reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.homeContent, "field 'homeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homeSearch, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.homeSearch, "field 'homeSearch'", TextView.class);
    homeSearchView = view;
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
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.homeBar, "field 'homeBar'", LinearLayout.class);
    // icDiamonds has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.icDiamonds, "method 'onViewClicked'");
    icDiamondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserIndexFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnBtn = null;
    target.homeContent = null;
    target.homeSearch = null;
    target.funcBtn = null;
    target.homeBar = null;

    // Removing the listeners drops their reference to the fragment, so these views no longer keep
    // it reachable.
    turnBtnView.setOnClickListener(null);
    turnBtnView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    funcBtnView.setOnClickListener(null);
    funcBtnView = null;
    icDiamondsView.setOnClickListener(null);
    icDiamondsView = null;
  }
}
