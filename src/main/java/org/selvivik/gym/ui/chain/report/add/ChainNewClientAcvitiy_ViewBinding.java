/*
 * Connects a ChainNewClientAcvitiy to its layout and later disconnects it. It stores three labels
 * and the right button in the activity's fields. The left button gets only a listener and no
 * field. Both buttons get debounced listeners that call the activity's onClick, which tells them
 * apart by view id. The one-argument constructor searches the window's decor view. unbind nulls
 * the fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package org.selvivik.gym.ui.chain.report.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ChainNewClientAcvitiy_ViewBinding implements Unbinder {
  private ChainNewClientAcvitiy target;

  private View topRightBtnView;

  /**
   * Kept only so unbind can detach the left button's listener, since the activity has no field for
   * it.
   */
  private View topLeftBtnView;

  @UiThread
  public ChainNewClientAcvitiy_ViewBinding(ChainNewClientAcvitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainNewClientAcvitiy_ViewBinding(final ChainNewClientAcvitiy target, View source) {
    this.target = target;

    View view;
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, matching the left button's lack of a field.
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
    ChainNewClientAcvitiy target = this.target;
    // target is nulled first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    // Removing the listeners drops their references to the activity held by the views.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
