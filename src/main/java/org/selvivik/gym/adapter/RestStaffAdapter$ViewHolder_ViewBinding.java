/*
 * Fills the content TextView field of a RestStaffAdapter.ViewHolder from its row by id, and unbind
 * clears that field. The lookup is required, so a row without a TextView under that id fails when
 * the binding is built. A second unbind throws because the target is already gone.
 */
package org.selvivik.gym.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class RestStaffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RestStaffAdapter.ViewHolder target;

  @UiThread
  public RestStaffAdapter$ViewHolder_ViewBinding(RestStaffAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestStaffAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
