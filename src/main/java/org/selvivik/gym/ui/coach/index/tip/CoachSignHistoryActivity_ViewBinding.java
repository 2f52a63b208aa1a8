/*
 * Connects the annotated fields of CoachSignHistoryActivity to views found under a source view.
 * Clicks on its two arrow buttons are routed to onViewClicked. The constructor fills the fields
 * and keeps both button views, so unbind can later null the fields and remove the listeners.
 * unbind can run only once.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachSignHistoryActivity_ViewBinding implements Unbinder {
  private CoachSignHistoryActivity target;

  private View topLeftBtnView;

  private View topRightBtnView;

  @UiThread
  public CoachSignHistoryActivity_ViewBinding(CoachSignHistoryActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachSignHistoryActivity_ViewBinding(final CoachSignHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and its message names the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a rapid double tap on
    // an arrow does not step the range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachSignHistoryActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topLabel = null;
    target.topRightBtn = null;
    target.topTimeView = null;
    target.label = null;

    // The listener is removed from the kept view, which no longer depends on the activity field
    // that was just nulled.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
