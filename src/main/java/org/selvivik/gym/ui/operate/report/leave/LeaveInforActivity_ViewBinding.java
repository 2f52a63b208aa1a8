/*
 * Looks up each of LeaveInforActivity's six annotated views by id under a source view and assigns
 * it to the matching field; unbind nulls them all and throws if called a second time.
 */
package org.selvivik.gym.ui.operate.report.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class LeaveInforActivity_ViewBinding implements Unbinder {
  private LeaveInforActivity target;

  @UiThread
  public LeaveInforActivity_ViewBinding(LeaveInforActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveInforActivity_ViewBinding(LeaveInforActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.memberHead, "field 'memberHead'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.restDays = Utils.findRequiredViewAsType(source, R.id.restDays, "field 'restDays'", TextView.class);
    target.noReasonRestDays = Utils.findRequiredViewAsType(source, R.id.noReasonRestDays, "field 'noReasonRestDays'", TextView.class);
    target.reasonRestDays = Utils.findRequiredViewAsType(source, R.id.reasonRestDays, "field 'reasonRestDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveInforActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHead = null;
    target.memberName = null;
    target.recycler = null;
    target.restDays = null;
    target.noReasonRestDays = null;
    target.reasonRestDays = null;
  }
}
