/*
 * Binds DingInfoActivity's head picture, name, the two deposit total views and the record list to
 * its layout, and wires the head picture's debounced click to onViewClicked. unbind clears every
 * field and the listener, and a second call throws.
 */
package org.selvivik.gym.ui.operate.amount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class DingInfoActivity_ViewBinding implements Unbinder {
  private DingInfoActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View memberHeadView;

  @UiThread
  public DingInfoActivity_ViewBinding(DingInfoActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingInfoActivity_ViewBinding(final DingInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View because both the field and the click handler use it.
    view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
    target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
    memberHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberNameTv'", TextView.class);
    target.adDing = Utils.findRequiredViewAsType(source, R.id.adDing, "field 'adDing'", TextView.class);
    target.coDing = Utils.findRequiredViewAsType(source, R.id.coDing, "field 'coDing'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingInfoActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHead = null;
    target.memberNameTv = null;
    target.adDing = null;
    target.coDing = null;
    target.recycler = null;

    // Detaching the listener stops a later tap from reaching the unbound activity.
    memberHeadView.setOnClickListener(null);
    memberHeadView = null;
  }
}
