/*
 * Connects NearVenueActivity's three labels and right arrow to views found under a given root, and
 * sends clicks on both arrow views to its onClick through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears the activity's
 * fields and both listeners, and calling it a second time throws.
 */
package org.selvivik.gym.ui.adviser.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class NearVenueActivity_ViewBinding implements Unbinder {
  private NearVenueActivity target;

  /**
   * Both views are kept so unbind can remove their listeners. The left arrow has no field on the
   * activity and is held only here.
   */
  private View topRightBtnView;
  private View topLeftBtnView;

  @UiThread
  public NearVenueActivity_ViewBinding(NearVenueActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NearVenueActivity_ViewBinding(final NearVenueActivity target, View source) {
    this.target = target;

    View view;
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    // The right arrow is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearVenueActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
