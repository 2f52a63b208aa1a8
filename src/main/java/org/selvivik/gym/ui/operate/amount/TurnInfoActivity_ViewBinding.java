/*
 * Butter Knife binding for TurnInfoActivity. It finds the avatar, the name text and the list by
 * id, stores them in the activity's fields, and sends debounced avatar clicks to onViewClicked.
 * unbind nulls the fields, removes the listener and throws if called a second time.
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

public class TurnInfoActivity_ViewBinding implements Unbinder {
  private TurnInfoActivity target;

  private View memberHeadView;

  /**
   * Searches the activity's decor view, which covers its whole content.
   */
  @UiThread
  public TurnInfoActivity_ViewBinding(TurnInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnInfoActivity_ViewBinding(final TurnInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
    target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
    memberHeadView = view;
    // The debouncing listener drops a click that comes too soon after the last one, so a double
    // tap opens MemberInfoActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberNameTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHead = null;
    target.memberNameTv = null;
    target.recycler = null;

    memberHeadView.setOnClickListener(null);
    memberHeadView = null;
  }
}
