/*
 * Connects MsgSettingChoiceActivity's layout to its click handler. The constructor finds the two
 * buttons in the source view and gives each a debouncing listener that passes the tapped view to
 * target.onClick. unbind detaches both listeners and drops every reference. The one-argument
 * constructor uses the activity's decor view as the source.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class MsgSettingChoiceActivity_ViewBinding implements Unbinder {
  private MsgSettingChoiceActivity target;

  private View noticeBtnView;
  private View msgBtnView;

  @UiThread
  public MsgSettingChoiceActivity_ViewBinding(MsgSettingChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSettingChoiceActivity_ViewBinding(final MsgSettingChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed button fails when the
    // screen binds, not when it is tapped.
    view = Utils.findRequiredView(source, R.id.noticeBtn, "method 'onClick'");
    noticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgBtn, "method 'onClick'");
    msgBtnView = view;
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
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    noticeBtnView.setOnClickListener(null);
    noticeBtnView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
  }
}
