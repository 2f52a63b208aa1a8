/*
 * Binds the fragment's three @BindView fields to views found under source, and clears them again
 * on unbind. Each lookup throws if the id is missing or the view has another type, so renaming or
 * retyping homePage, indicator or swipe in the layout breaks binding at once. unbind may run only
 * once, because it clears target.
 */
package org.selvivik.gym.ui.adviser.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.library.view.indicator.CirclePageIndicator;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class AdviserAdminFragment_ViewBinding implements Unbinder {
  private AdviserAdminFragment target;

  @UiThread
  public AdviserAdminFragment_ViewBinding(AdviserAdminFragment target, View source) {
    this.target = target;

    target.homePage = Utils.findRequiredViewAsType(source, R.id.homePage, "field 'homePage'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserAdminFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePage = null;
    target.indicator = null;
    target.swipe = null;
  }
}
