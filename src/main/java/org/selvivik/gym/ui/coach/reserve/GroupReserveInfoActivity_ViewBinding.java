/*
 * Looks up six views by id in the given root and assigns them to GroupReserveInfoActivity's bound
 * fields. unbind clears those fields again.
 */
package org.selvivik.gym.ui.coach.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;

public class GroupReserveInfoActivity_ViewBinding implements Unbinder {
  private GroupReserveInfoActivity target;

  @UiThread
  public GroupReserveInfoActivity_ViewBinding(GroupReserveInfoActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupReserveInfoActivity_ViewBinding(GroupReserveInfoActivity target, View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coachName, "field 'coachName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.courseLocation = Utils.findRequiredViewAsType(source, R.id.courseLocation, "field 'courseLocation'", TextView.class);
    target.reserveCount = Utils.findRequiredViewAsType(source, R.id.reserveCount, "field 'reserveCount'", TextView.class);
    // The grid is cast to GridViewForScroll, so a layout with a different view class under this id
    // fails here.
    target.userGrid = Utils.findRequiredViewAsType(source, R.id.userGrid, "field 'userGrid'", GridViewForScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupReserveInfoActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.coachName = null;
    target.courseTime = null;
    target.courseLocation = null;
    target.reserveCount = null;
    target.userGrid = null;
  }
}
