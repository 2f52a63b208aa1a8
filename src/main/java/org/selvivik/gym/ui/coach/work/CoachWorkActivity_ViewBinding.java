/*
 * Connects CoachWorkActivity's annotated view fields and click handler to the layout. The
 * constructor looks up each view by id under the given root, which defaults to the window's decor
 * view. Butterknife's required lookups throw if a view is missing or has the wrong type. Clicks on
 * both arrow buttons are routed to target.onClick. unbind clears the fields and listeners and may
 * run only once.
 */
package org.selvivik.gym.ui.coach.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachWorkActivity_ViewBinding implements Unbinder {
  private CoachWorkActivity target;

  /**
   * The arrow buttons are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View view2131297906;
  private View view2131297907;

  @UiThread
  public CoachWorkActivity_ViewBinding(CoachWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachWorkActivity_ViewBinding(final CoachWorkActivity target, View source) {
    this.target = target;

    View view;
    target.workTopLabel = Utils.findRequiredViewAsType(source, R.id.workTopLabel, "field 'workTopLabel'", TextView.class);
    target.workPager = Utils.findRequiredViewAsType(source, R.id.workPager, "field 'workPager'", ViewPager.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.workTopLeftBtn, "field 'workTopLeftBtn' and method 'onClick'");
    target.workTopLeftBtn = Utils.castView(view, R.id.workTopLeftBtn, "field 'workTopLeftBtn'", ImageView.class);
    view2131297906 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps does not step the
    // offset several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workTopRightBtn, "field 'workTopRightBtn' and method 'onClick'");
    target.workTopRightBtn = Utils.castView(view, R.id.workTopRightBtn, "field 'workTopRightBtn'", ImageView.class);
    view2131297907 = view;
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
    CoachWorkActivity target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workTopLabel = null;
    target.workPager = null;
    target.view = null;
    target.workTopLeftBtn = null;
    target.workTopRightBtn = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
  }
}
