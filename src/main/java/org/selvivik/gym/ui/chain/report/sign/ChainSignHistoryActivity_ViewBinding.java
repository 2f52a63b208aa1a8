/*
 * Links the history activity's five view fields to their layout ids and sends clicks on both arrow
 * buttons to `onViewClicked`. `findRequiredView` and `findRequiredViewAsType` throw when an id is
 * missing from the layout. The message string names the field, and the method when there is one,
 * to identify the failing binding. The two button views are also kept in fields, so `unbind` can
 * detach their listeners after the target's own fields are cleared.
 */
package org.selvivik.gym.ui.chain.report.sign;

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

public class ChainSignHistoryActivity_ViewBinding implements Unbinder {
  private ChainSignHistoryActivity target;

  /**
   * Kept separately because `target.topLeftBtn` is set to `null` in `unbind` before the listener
   * is removed.
   */
  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public ChainSignHistoryActivity_ViewBinding(ChainSignHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainSignHistoryActivity_ViewBinding(final ChainSignHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // `DebouncingOnClickListener` drops clicks that arrive in quick succession, so a double tap
    // does not step the range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final `target` parameter is captured here, not the `target` field, so the listener
        // still works with that activity.
        target.onViewClicked(p0);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainSignHistoryActivity target = this.target;
    // A second call throws, because the first call sets `target` to `null`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;

    // Removing the listeners stops the buttons from keeping the anonymous listeners, and through
    // them the activity, alive.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
