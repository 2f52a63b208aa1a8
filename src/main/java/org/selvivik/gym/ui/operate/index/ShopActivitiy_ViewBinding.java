/*
 * Butterknife binder for ShopActivitiy. It finds the seven views under the given root and assigns
 * them to the activity's fields. It attaches debounced click listeners: the logo calls the
 * no-argument onViewClicked, and the scope and site buttons call onViewClicked(View). The views
 * that carry listeners are kept so unbind can detach them. Unbind works once and throws if called
 * again.
 */
package org.selvivik.gym.ui.operate.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class ShopActivitiy_ViewBinding implements Unbinder {
  private ShopActivitiy target;

  private View headView;
  private View scopeView;
  private View siteView;

  @UiThread
  public ShopActivitiy_ViewBinding(ShopActivitiy target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivitiy_ViewBinding(final ShopActivitiy target, View source) {
    this.target = target;


    // findRequiredView fails if the id is absent. The description string names the field and
    // method in that failure message.
    View view = Utils.findRequiredView(source, R.id.shopHead, "field 'shopHead' and method 'onViewClicked'");
    target.shopHead = Utils.castView(view, R.id.shopHead, "field 'shopHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shopPhone, "field 'shopPhone'", EditText.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", EditText.class);
    target.shopScope = Utils.findRequiredViewAsType(source, R.id.shopScope, "field 'shopScope'", TagCloudView.class);
    target.shopSite = Utils.findRequiredViewAsType(source, R.id.shopSite, "field 'shopSite'", TagCloudView.class);
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);

    // The two tag buttons are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.shopScopeBtn, "method 'onViewClicked'");
    scopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopSiteBtn, "method 'onViewClicked'");
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopActivitiy target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.shopHead = null;
    target.shopName = null;
    target.shopPhone = null;
    target.shopAddress = null;
    target.shopScope = null;
    target.shopSite = null;
    target.picGrid = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    headView.setOnClickListener(null);
    headView = null;

    scopeView.setOnClickListener(null);
    scopeView = null;

    siteView.setOnClickListener(null);
    siteView = null;
  }
}
