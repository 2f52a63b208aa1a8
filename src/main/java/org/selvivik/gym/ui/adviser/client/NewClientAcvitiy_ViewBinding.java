/*
 * Connects NewClientAcvitiy's annotated fields to their views by layout id and sends clicks on
 * both arrow buttons to its onClick. unbind undoes all of this. The constructor must run before
 * the activity touches those fields, and unbind may run only once.
 */
package org.selvivik.gym.ui.adviser.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class NewClientAcvitiy_ViewBinding implements Unbinder {
  private NewClientAcvitiy target;

  /**
   * These are kept only so unbind can remove the listeners. topLeftBtn has no field on the target,
   * so topLeftView is its only reference.
   */
  private View topRightView;
  private View topLeftView;

  @UiThread
  public NewClientAcvitiy_ViewBinding(NewClientAcvitiy target) {
    // Without a given root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClientAcvitiy_ViewBinding(final NewClientAcvitiy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The description string names the field in that error.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightView = view;
    // DebouncingOnClickListener debounces repeated clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClientAcvitiy target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    topRightView.setOnClickListener(null);
    topRightView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
