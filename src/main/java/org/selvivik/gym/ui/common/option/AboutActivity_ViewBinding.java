/*
 * Connects AboutActivity's views to its field and click handler. The constructor looks up the
 * version TextView and three buttons under a root view, keeps the button views, and routes each
 * click through a debouncing listener into target.onClick. unbind reverses this by nulling the
 * field and detaching the listeners, and may run only once per binding.
 */
package org.selvivik.gym.ui.common.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View functionBtnView;

  private View versionBtnView;

  private View noticeBtnView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TextView; the quoted string only names the
    // field in that error.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.functionBtn, "method 'onClick'");
    functionBtnView = view;
    // All three buttons share one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeBtn, "method 'onClick'");
    noticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionBtn, "method 'onClick'");
    versionBtnView = view;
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
    AboutActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;

    // The button views are kept only so their listeners can be removed here.
    functionBtnView.setOnClickListener(null);
    functionBtnView = null;
    noticeBtnView.setOnClickListener(null);
    noticeBtnView = null;
    versionBtnView.setOnClickListener(null);
    versionBtnView = null;
  }
}
