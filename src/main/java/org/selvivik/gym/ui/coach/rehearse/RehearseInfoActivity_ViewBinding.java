/*
 * Connects RehearseInfoActivity's view fields to views looked up by id in a layout, and routes
 * clicks on the bottom button and the notes button to its onViewClicked. The constructor fills
 * every field. unbind later clears them and detaches the two click listeners, so it can run only
 * once per binding.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;
import com.sylevel.library.view.MyToolBar;

import org.selvivik.gym.R;

public class RehearseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private RehearseInfoActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's fields are nulled.
   */
  private View bottomBtnView;
  private View addDescBtnView;

  @UiThread
  public RehearseInfoActivity_ViewBinding(RehearseInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehearseInfoActivity_ViewBinding(final RehearseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.memberHead, "field 'memberHead'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.courseDayBtn = Utils.findRequiredViewAsType(source, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
    target.courseTimeBtn = Utils.findRequiredViewAsType(source, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", RatingBar.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.courseDesc, "field 'courseDesc'", TextView.class);
    // Looked up as a plain view first, so one reference both fills the field and takes the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bottomBtn, "field 'bottomBtn' and method 'onViewClicked'");
    target.bottomBtn = Utils.castView(view, R.id.bottomBtn, "field 'bottomBtn'", Button.class);
    bottomBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDescBtn, "field 'addDescBtn' and method 'onViewClicked'");
    target.addDescBtn = Utils.castView(view, R.id.addDescBtn, "field 'addDescBtn'", TextView.class);
    addDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDayBtnImg = Utils.findRequiredViewAsType(source, R.id.courseDayBtnImg, "field 'courseDayBtnImg'", ImageView.class);
    target.courseTimeBtnImg = Utils.findRequiredViewAsType(source, R.id.courseTimeBtnImg, "field 'courseTimeBtnImg'", ImageView.class);
    target.courseDescTv = Utils.findRequiredViewAsType(source, R.id.courseDescTv, "field 'courseDescTv'", TextView.class);
    target.userGrid = Utils.findRequiredViewAsType(source, R.id.userGrid, "field 'userGrid'", GridViewForScroll.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehearseInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.memberHead = null;
    target.memberName = null;
    target.courseDayBtn = null;
    target.courseTimeBtn = null;
    target.starBar = null;
    target.descTv = null;
    target.picGrid = null;
    target.courseName = null;
    target.courseDesc = null;
    target.bottomBtn = null;
    target.addDescBtn = null;
    target.courseDayBtnImg = null;
    target.courseTimeBtnImg = null;
    target.courseDescTv = null;
    target.userGrid = null;
    target.starView = null;

    // Removing the listeners drops the views' references to the activity held through them.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    addDescBtnView.setOnClickListener(null);
    addDescBtnView = null;
  }
}
