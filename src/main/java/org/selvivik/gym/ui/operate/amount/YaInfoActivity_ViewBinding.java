/*
 * Binds the views of a YaInfoActivity layout to the activity's fields and routes clicks on the
 * memberHead image to onViewClicked through ButterKnife's debouncing listener. A required view
 * that is missing makes construction fail. unbind nulls the same fields, detaches the click
 * listener and can run only once per binding.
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

public class YaInfoActivity_ViewBinding implements Unbinder {
  private YaInfoActivity target;

  private View viewMemberHead;

  @UiThread
  public YaInfoActivity_ViewBinding(YaInfoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaInfoActivity_ViewBinding(final YaInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
    target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
    // Kept so that unbind can detach the click listener after the target has been released.
    viewMemberHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberNameTv'", TextView.class);
    target.yaAmount = Utils.findRequiredViewAsType(source, R.id.yaAmount, "field 'yaAmount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaInfoActivity target = this.target;
    // A second unbind on the same binding fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHead = null;
    target.memberNameTv = null;
    target.yaAmount = null;
    target.recycler = null;

    viewMemberHead.setOnClickListener(null);
    viewMemberHead = null;
  }
}
