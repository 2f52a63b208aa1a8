/*
 * Wires the course index screen's private and public buttons to its onViewClicked handler through
 * ButterKnife. The view references are kept so that unbind can remove both listeners, and a
 * cleared target makes a second unbind throw.
 */
package org.selvivik.gym.ui.coach.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CourseIndexActivity_ViewBinding implements Unbinder {
  private CourseIndexActivity target;

  @UiThread
  public CourseIndexActivity_ViewBinding(CourseIndexActivity target) {
    // Passes the window's decor view as the root, so both ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseIndexActivity_ViewBinding(final CourseIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if privateBtn is missing from the layout, so a renamed id fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.privateBtn, "method 'onViewClicked'");
    viewPrivateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler with the clicked view, which switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publicBtn, "method 'onViewClicked'");
    viewPublicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the listeners are removed, so a repeated call fails here rather
    // than dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPrivateBtn.setOnClickListener(null);
    viewPrivateBtn = null;
    viewPublicBtn.setOnClickListener(null);
    viewPublicBtn = null;
  }

  private View viewPrivateBtn;

  private View viewPublicBtn;
}
