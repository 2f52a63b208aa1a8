/*
 * Connects LeaveTipActivity's annotated fields to views in its layout and sends clicks on the two
 * arrow buttons to onViewClicked. The constructor looks each view up by id and fails if one is
 * missing. It keeps the two button views so unbind can detach their listeners later. unbind nulls
 * every field and may run only once.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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

public class LeaveTipActivity_ViewBinding implements Unbinder {
  private LeaveTipActivity target;

  private View viewTopLeftBtn;

  private View viewTopRightBtn;

  @UiThread
  public LeaveTipActivity_ViewBinding(LeaveTipActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveTipActivity_ViewBinding(final LeaveTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    viewTopLeftBtn = view;
    // A debouncing listener drops a click that arrives right after another, so one tap cannot step
    // the range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    viewTopRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveTipActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;
    target.rightLabel = null;

    // Listeners are removed so the button views no longer reference the activity.
    viewTopLeftBtn.setOnClickListener(null);
    viewTopLeftBtn = null;
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
  }
}
