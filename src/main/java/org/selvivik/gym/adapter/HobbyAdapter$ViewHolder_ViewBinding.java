/*
 * Connects a HobbyAdapter.ViewHolder to its inflated row. The constructor looks up the delete
 * button, checkbox and swipe layout by id and stores them in the holder's fields, and unbind later
 * sets those fields back to null. Each lookup is required, so a row missing one of those ids, or
 * holding a different widget type there, fails when the binding is built.
 */
package org.selvivik.gym.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import org.selvivik.gym.R;

public class HobbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HobbyAdapter.ViewHolder target;

  @UiThread
  public HobbyAdapter$ViewHolder_ViewBinding(HobbyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'itemDelete'", Button.class);
    target.tapItemName = Utils.findRequiredViewAsType(source, R.id.tapItemName, "field 'tapItemName'", CheckBox.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyAdapter.ViewHolder target = this.target;
    // A second unbind is rejected rather than ignored, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDelete = null;
    target.tapItemName = null;
    target.swipe = null;
  }
}
