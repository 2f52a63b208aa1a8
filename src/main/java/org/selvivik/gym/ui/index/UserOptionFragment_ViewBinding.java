/*
 * Connects UserOptionFragment to its layout. Each bound view is looked up by ID in the source view
 * and stored in the fragment's field, and eleven clickable views get a DebouncingOnClickListener
 * that forwards to the fragment's single onClick. The constructor does all binding at once; unbind
 * reverses it by nulling the fragment's fields, detaching each click listener and dropping the
 * views kept here. The click-only views ll2, ll3, userPassBtn and quitBtn have no fragment field
 * and are held only by this class.
 */
package org.selvivik.gym.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.CircularImageView;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * Returned as an Unbinder; target is non-null from construction until the first unbind, and that
 * is how a repeated unbind is detected.
 */
public class UserOptionFragment_ViewBinding implements Unbinder {
  private UserOptionFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's own
   * fields are nulled.
   */
  private View imagePagerView;

  private View userPicView;

  private View userDescView;

  private View amountBtnView;

  private View aboutBtnView;

  private View helpBtnView;

  private View userLabelView;

  private View ll2View;

  private View ll3View;

  private View userPassBtnView;

  private View quitBtnView;

  /**
   * Every lookup is required: a missing ID throws, and the quoted description names the affected
   * field or method in that error. Marked to run on the UI thread.
   */
  @UiThread
  public UserOptionFragment_ViewBinding(final UserOptionFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, it is found once, cast to the field's
    // type, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imagePager, "field 'imagePager' and method 'onClick'");
    target.imagePager = Utils.castView(view, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    imagePagerView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click; every listener here calls the
    // same onClick, which then switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.pagerNum = Utils.findRequiredViewAsType(source, R.id.pagerNum, "field 'pagerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userPic, "field 'userPic' and method 'onClick'");
    target.userPic = Utils.castView(view, R.id.userPic, "field 'userPic'", CircularImageView.class);
    userPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSix = Utils.findRequiredViewAsType(source, R.id.userSix, "field 'userSix'", ImageView.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.userJob, "field 'userJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userDesc, "field 'userDesc' and method 'onClick'");
    target.userDesc = Utils.castView(view, R.id.userDesc, "field 'userDesc'", TextView.class);
    userDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onClick'");
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", TextView.class);
    amountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "field 'aboutBtn' and method 'onClick'");
    target.aboutBtn = Utils.castView(view, R.id.aboutBtn, "field 'aboutBtn'", TextView.class);
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onClick'");
    target.helpBtn = Utils.castView(view, R.id.helpBtn, "field 'helpBtn'", TextView.class);
    helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userTagEmpty = Utils.findRequiredViewAsType(source, R.id.userTagEmpty, "field 'userTagEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userLabel, "field 'userLabel' and method 'onClick'");
    target.userLabel = Utils.castView(view, R.id.userLabel, "field 'userLabel'", TextView.class);
    userLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'userTag'", TagCloudView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.userLocation, "field 'userLocation'", TextView.class);
    // ll2 has no fragment field; the view reference exists only here, for attaching and later
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onClick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'onClick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPassBtn, "method 'onClick'");
    userPassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quitBtn, "method 'onClick'");
    quitBtnView = view;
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
    UserOptionFragment target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.imagePager = null;
    target.pagerNum = null;
    target.userPic = null;
    target.userName = null;
    target.userSix = null;
    target.userJob = null;
    target.userDesc = null;
    target.amountBtn = null;
    target.aboutBtn = null;
    target.helpBtn = null;
    target.userTagEmpty = null;
    target.userLabel = null;
    target.userTag = null;
    target.userLocation = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    imagePagerView.setOnClickListener(null);
    imagePagerView = null;
    userPicView.setOnClickListener(null);
    userPicView = null;
    userDescView.setOnClickListener(null);
    userDescView = null;
    amountBtnView.setOnClickListener(null);
    amountBtnView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
    userLabelView.setOnClickListener(null);
    userLabelView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    userPassBtnView.setOnClickListener(null);
    userPassBtnView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
  }
}
