/*
 * ButterKnife binding class for LoginMainActivity. It fills the checkbox and text view fields and
 * routes clicks from both buttons to target.onClick. unbind reverses all of this, and it may be
 * called only once.
 */
package org.selvivik.gym.ui.common.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.qmui.QMUISpanTouchFixTextView;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  private View loginView;

  private View regeditView;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or has the wrong view type.
    target.cbReg = Utils.findRequiredViewAsType(source, R.id.cbReg, "field 'cbReg'", CheckBox.class);
    target.tvReg = Utils.findRequiredViewAsType(source, R.id.tvReg, "field 'tvReg'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    // Kept so that unbind can later detach this listener.
    loginView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the current
    // one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regedit, "method 'onClick'");
    regeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReg = null;
    target.tvReg = null;

    loginView.setOnClickListener(null);
    loginView = null;
    regeditView.setOnClickListener(null);
    regeditView = null;
  }
}
