/*
 * Binds MainActivity's four views by id and routes their clicks to MainActivity.onClick, then
 * undoes all of it in unbind. Each view is found in the given root, cast to its field type and
 * stored on the activity. The view is also kept here so unbind can detach its listener. Binding
 * throws if a required view is missing or of the wrong type.
 */
package org.selvivik.gym.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyTabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mtvHomeView;

  private View mtvUserView;

  private View mtvWorkView;

  private View coachScheduleBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mtvHome, "field 'mtvHome' and method 'onClick'");
    target.mtvHome = Utils.castView(view, R.id.mtvHome, "field 'mtvHome'", MyTabView.class);
    mtvHomeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released back on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtvWork, "field 'mtvWork' and method 'onClick'");
    target.mtvWork = Utils.castView(view, R.id.mtvWork, "field 'mtvWork'", MyTabView.class);
    mtvWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtvUser, "field 'mtvUser' and method 'onClick'");
    target.mtvUser = Utils.castView(view, R.id.mtvUser, "field 'mtvUser'", MyTabView.class);
    mtvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coachScheduleBtn, "field 'coachScheduleBtn' and method 'onClick'");
    target.coachScheduleBtn = Utils.castView(view, R.id.coachScheduleBtn, "field 'coachScheduleBtn'", ImageButton.class);
    coachScheduleBtnView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvHome = null;
    target.mtvWork = null;
    target.mtvUser = null;
    target.coachScheduleBtn = null;

    mtvHomeView.setOnClickListener(null);
    mtvHomeView = null;
    mtvWorkView.setOnClickListener(null);
    mtvWorkView = null;
    mtvUserView.setOnClickListener(null);
    mtvUserView = null;
    coachScheduleBtnView.setOnClickListener(null);
    coachScheduleBtnView = null;
  }
}
