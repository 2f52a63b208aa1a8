/*
 * Binds the transfer screen's tabs, pager, select-all checkbox and count label to the activity's
 * fields. It sends clicks from the checkbox, the search button and the submit button to the
 * activity's onClick. The clickable views are kept so that unbind can detach their listeners.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class TurnActivity_ViewBinding implements Unbinder {
  private TurnActivity target;

  private View turnCheckView;

  private View turnSearchBtnView;

  private View turnSumbitView;

  /**
   * Searches the activity window's decor view, so the layout must be set before this runs.
   */
  @UiThread
  public TurnActivity_ViewBinding(TurnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnActivity_ViewBinding(final TurnActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.turnPager = Utils.findRequiredViewAsType(source, R.id.turnPager, "field 'turnPager'", ViewPager.class);
    // The checkbox is both a field and a click source, so a tap that toggles it also calls
    // onClick, where the new checked state is read.
    view = Utils.findRequiredView(source, R.id.turnCheck, "field 'turnCheck' and method 'onClick'");
    target.turnCheck = Utils.castView(view, R.id.turnCheck, "field 'turnCheck'", CheckBox.class);
    turnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.turnLabel = Utils.findRequiredViewAsType(source, R.id.turnLabel, "field 'turnLabel'", TextView.class);
    // Search and submit are only click sources and are not stored as fields on the activity.
    view = Utils.findRequiredView(source, R.id.turnSearchBtn, "method 'onClick'");
    turnSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnSumbit, "method 'onClick'");
    turnSumbitView = view;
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
    TurnActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.turnPager = null;
    target.turnCheck = null;
    target.turnLabel = null;

    // Listeners are removed from all three clickable views so none of them keeps a reference to
    // the activity.
    turnCheckView.setOnClickListener(null);
    turnCheckView = null;
    turnSearchBtnView.setOnClickListener(null);
    turnSearchBtnView = null;
    turnSumbitView.setOnClickListener(null);
    turnSumbitView = null;
  }
}
