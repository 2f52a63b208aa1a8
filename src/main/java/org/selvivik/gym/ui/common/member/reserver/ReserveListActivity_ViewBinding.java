/*
 * Looks up ReserveListActivity's tab layout and view pager by id, in the decor view when only the
 * activity is given, and stores them in the bound fields. unbind clears both fields and throws
 * IllegalStateException if the bindings have already been cleared.
 */
package org.selvivik.gym.ui.common.member.reserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ReserveListActivity_ViewBinding implements Unbinder {
  private ReserveListActivity target;

  @UiThread
  public ReserveListActivity_ViewBinding(ReserveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout without either id fails here with the quoted field
    // name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
