/*
 * Connects CoachTurnActivity to its layout through Butter Knife. Five views are written into the
 * activity's fields, and the check box, submit button and search button get listeners that forward
 * to the activity's onClick. unbind clears those fields and listeners and may run only once.
 */
package org.selvivik.gym.ui.coach.turn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachTurnActivity_ViewBinding implements Unbinder {
  private CoachTurnActivity target;

  /**
   * Kept only so unbind can detach their listeners. turnSearchBtn has no field on the activity, so
   * this is the only reference to it.
   */
  private View turnCheckView;

  private View turnSumbitView;

  private View turnSearchBtnView;

  @UiThread
  public CoachTurnActivity_ViewBinding(CoachTurnActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachTurnActivity_ViewBinding(CoachTurnActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.turnPager = Utils.findRequiredViewAsType(source, R.id.turnPager, "field 'turnPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.turnCheck, "field 'turnCheck' and method 'onClick'");
    target.turnCheck = Utils.castView(view, R.id.turnCheck, "field 'turnCheck'", CheckBox.class);
    turnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.turnLabel = Utils.findRequiredViewAsType(source, R.id.turnLabel, "field 'turnLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turnSumbit, "field 'turnSumbit' and method 'onClick'");
    target.turnSumbit = Utils.castView(view, R.id.turnSumbit, "field 'turnSumbit'", Button.class);
    turnSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only its click is needed, so the search button is looked up without being cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.turnSearchBtn, "method 'onClick'");
    turnSearchBtnView = view;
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
    CoachTurnActivity target = this.target;
    // target is cleared right after this check, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.turnPager = null;
    target.turnCheck = null;
    target.turnLabel = null;
    target.turnSumbit = null;

    // The listeners are removed before the views are released, which drops the anonymous classes
    // that hold target.
    turnCheckView.setOnClickListener(null);
    turnCheckView = null;
    turnSumbitView.setOnClickListener(null);
    turnSumbitView = null;
    turnSearchBtnView.setOnClickListener(null);
    turnSearchBtnView = null;
  }
}
