/*
 * Connects WorkActivity's view fields to views found by id under a root view, and sends clicks on
 * the two arrow buttons to WorkActivity.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. unbind undoes the fields and listeners and may run only once.
 */
package org.selvivik.gym.ui.adviser.work;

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

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  private View workTopLeftBtnView;

  private View workTopRightBtnView;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks each id up under source and casts it; it fails if the view is
    // missing or has another type.
    target.workTopLabel = Utils.findRequiredViewAsType(source, R.id.workTopLabel, "field 'workTopLabel'", TextView.class);
    target.workPager = Utils.findRequiredViewAsType(source, R.id.workPager, "field 'workPager'", ViewPager.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    // The arrow views are also kept in fields, so unbind can detach their listeners after the
    // activity's own fields are nulled.
    view = Utils.findRequiredView(source, R.id.workTopLeftBtn, "field 'workTopLeftBtn' and method 'onClick'");
    target.workTopLeftBtn = Utils.castView(view, R.id.workTopLeftBtn, "field 'workTopLeftBtn'", ImageView.class);
    workTopLeftBtnView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks; each accepted click goes to
    // onClick with the clicked view, which picks the direction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.workTopRightBtn, "field 'workTopRightBtn' and method 'onClick'");
    target.workTopRightBtn = Utils.castView(view, R.id.workTopRightBtn, "field 'workTopRightBtn'", ImageView.class);
    workTopRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workTopLabel = null;
    target.workPager = null;
    target.view = null;
    target.workTopLeftBtn = null;
    target.workTopRightBtn = null;

    workTopLeftBtnView.setOnClickListener(null);
    workTopLeftBtnView = null;
    workTopRightBtnView.setOnClickListener(null);
    workTopRightBtnView = null;
  }
}
