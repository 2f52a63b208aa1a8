/*
 * Wires PersonalActivity's ten view fields and its three clickable views from a root view. Plain
 * fields come from findRequiredViewAsType. The label button and avatar are both fields and click
 * targets, so each is found once, cast, and given a listener, while userSixBtn is only a click
 * target. Every click passes through a debouncing listener into target.onClick, which switches on
 * the view id. unbind, allowed once, nulls every field and removes the three listeners.
 */
package org.selvivik.gym.ui.common.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View userTagsBtnView;

  private View userHeadView;

  private View userSixBtnView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Looks up all ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field or method in that message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userSix = Utils.findRequiredViewAsType(source, R.id.userSix, "field 'userSix'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.userJob, "field 'userJob'", TextView.class);
    target.userShop = Utils.findRequiredViewAsType(source, R.id.userShop, "field 'userShop'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.userDesc, "field 'userDesc'", EditText.class);
    target.userTags = Utils.findRequiredViewAsType(source, R.id.userTags, "field 'userTags'", TagCloudView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.userTagsBtn, "field 'userTagsBtn' and method 'onClick'");
    // castView reuses the view already found for the click binding instead of searching again, and
    // checks that it is a LinearLayout.
    target.userTagsBtn = Utils.castView(view, R.id.userTagsBtn, "field 'userTagsBtn'", LinearLayout.class);
    userTagsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // picGrid is bound only as a field; PersonalActivity sets its item click listener itself in
    // initViews.
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);
    view = Utils.findRequiredView(source, R.id.userHead, "field 'userHead' and method 'onClick'");
    target.userHead = Utils.castView(view, R.id.userHead, "field 'userHead'", ImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // userSixBtn has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.userSixBtn, "method 'onClick'");
    userSixBtnView = view;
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
    PersonalActivity target = this.target;
    // A second unbind fails here, because target is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userSix = null;
    target.userPhone = null;
    target.userJob = null;
    target.userShop = null;
    target.userDesc = null;
    target.userTags = null;
    target.userTagsBtn = null;
    target.picGrid = null;
    target.userHead = null;

    // The three stored views exist only so their listeners can be detached here.
    userTagsBtnView.setOnClickListener(null);
    userTagsBtnView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userSixBtnView.setOnClickListener(null);
    userSixBtnView = null;
  }
}
