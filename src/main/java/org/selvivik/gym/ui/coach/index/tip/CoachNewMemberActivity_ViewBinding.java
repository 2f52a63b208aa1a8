/*
 * Connects a CoachNewMemberActivity to its layout: it looks up the time bar, three labels and the
 * top right button by id and stores them in the activity's fields. Clicks on the top right and top
 * left buttons go to the activity's onClick. unbind undoes all of it, once.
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

public class CoachNewMemberActivity_ViewBinding implements Unbinder {
  private CoachNewMemberActivity target;

  /**
   * Kept only so unbind can detach the listener; the left button has no field in the activity.
   */
  private View topRightBtnView;

  private View topLeftBtnView;

  @UiThread
  public CoachNewMemberActivity_ViewBinding(CoachNewMemberActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachNewMemberActivity_ViewBinding(final CoachNewMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, for typed lookups, if the view has
    // another type.
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
    topRightBtnView = view;
    // The debouncing listener drops a click that follows another too closely; onClick tells the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
    topLeftBtnView = view;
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
    CoachNewMemberActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTimeView = null;
    target.topLabel = null;
    target.label = null;
    target.rightLabel = null;
    target.topRightBtn = null;

    // Detaching the listeners drops their hold on the activity.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
