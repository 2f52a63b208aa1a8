/*
 * Butter Knife binding for CoachIndexFragment. The constructor looks up each annotated view in the
 * inflated layout, assigns the fragment's fields and wires the four clickable views to
 * onViewClicked, and unbind reverses this. Every lookup is a required one, so a layout lacking any
 * of these ids fails at bind time rather than leaving a null field.
 */
package org.selvivik.gym.ui.coach.index;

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

public class CoachIndexFragment_ViewBinding implements Unbinder {
  private CoachIndexFragment target;

  /**
   * The clicked views are held here so unbind can remove their listeners after the fragment fields
   * are cleared.
   */
  private View turnBtnView;

  private View homeSearchView;

  private View funcBtnView;

  /**
   * icDiamonds has no field in the fragment, so this reference is the only handle unbind has on
   * it.
   */
  private View icDiamondsView;

  @UiThread
  public CoachIndexFragment_ViewBinding(final CoachIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", ImageView.class);
    turnBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so a
    // double tap calls onViewClicked once. Every button routes to the same method, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.homeContent, "field 'homeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homeSearch, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.homeSearch, "field 'homeSearch'", TextView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funcBtn, "field 'funcBtn' and method 'onViewClicked'");
    target.funcBtn = Utils.castView(view, R.id.funcBtn, "field 'funcBtn'", ImageView.class);
    funcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.homeBar, "field 'homeBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icDiamonds, "method 'onViewClicked'");
    icDiamondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachIndexFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnBtn = null;
    target.homeContent = null;
    target.homeSearch = null;
    target.funcBtn = null;
    target.homeBar = null;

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
