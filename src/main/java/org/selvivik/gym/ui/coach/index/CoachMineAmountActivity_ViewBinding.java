/*
 * Butter Knife binding for CoachMineAmountActivity. It fills the top bar and summary fields from
 * the inflated views, routes both arrow clicks to onViewClicked, and clears all of it again in
 * unbind. Every lookup is required, so the layout must contain all five ids.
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

public class CoachMineAmountActivity_ViewBinding implements Unbinder {
  private CoachMineAmountActivity target;

  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public CoachMineAmountActivity_ViewBinding(CoachMineAmountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachMineAmountActivity_ViewBinding(final CoachMineAmountActivity target, View source) {
    this.target = target;

    View view;
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // Debounced so a rapid double tap on an arrow shifts the range once instead of twice before
    // the first reload starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachMineAmountActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTimeView = null;
    target.topLabel = null;
    target.topLeftBtn = null;
    target.topRightBtn = null;
    target.label = null;

    // Listeners are removed through the views held here, because the activity's fields were
    // already set to null above.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
