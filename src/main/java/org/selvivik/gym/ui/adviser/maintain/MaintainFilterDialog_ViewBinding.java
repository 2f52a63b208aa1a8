/*
 * Binds the views of a MaintainFilterDialog to its fields and routes their clicks to the dialog,
 * then undoes all of it in unbind. The constructor looks up each view by id under a root view.
 * Butter Knife's required lookups throw if an id is missing or the view has the wrong type. Every
 * clickable view is also kept in a field here, so unbind can later detach its listener. unbind may
 * run only once, because a second call throws.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class MaintainFilterDialog_ViewBinding implements Unbinder {
  private MaintainFilterDialog target;

  /**
   * References to each clicked view are held only for unbind. channelBtn, hobbyBtn, resetBtn and
   * submitBtn get no field on the dialog, so they are reachable nowhere else.
   */
  private View caijiBtnView;

  private View weihuBtnView;

  private View enterPublicBtnView;

  private View resetBtnView;

  private View submitBtnView;

  private View channelBtnView;

  private View hobbyBtnView;

  private View publicBtnView;

  @UiThread
  public MaintainFilterDialog_ViewBinding(MaintainFilterDialog target) {
    // The root is the dialog window's decor view, so ids are searched across the whole dialog
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainFilterDialog_ViewBinding(final MaintainFilterDialog target, View source) {
    this.target = target;

    View view;
    target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
    target.caijiTagView = Utils.findRequiredViewAsType(source, R.id.caijiTagView, "field 'caijiTagView'", TagCloudView.class);
    target.weihuTagView = Utils.findRequiredViewAsType(source, R.id.weihuTagView, "field 'weihuTagView'", TagCloudView.class);
    target.enterPublicTagView = Utils.findRequiredViewAsType(source, R.id.enterPublicTagView, "field 'enterPublicTagView'", TagCloudView.class);
    target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    // publicBtn is both a field and a click source. So the view is looked up once, then cast for
    // the field, and the same view keeps the listener.
    view = Utils.findRequiredView(source, R.id.publicBtn, "field 'publicBtn' and method 'onViewClicked'");
    target.publicBtn = Utils.castView(view, R.id.publicBtn, "field 'publicBtn'", RelativeLayout.class);
    publicBtnView = view;
    // Butter Knife's debouncing listener ignores a repeat click that comes in quick succession, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publicTagView = Utils.findRequiredViewAsType(source, R.id.publicTagView, "field 'publicTagView'", TagCloudView.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.caijiBtn, "field 'caijiBtn' and method 'onViewClicked'");
    target.caijiBtn = Utils.castView(view, R.id.caijiBtn, "field 'caijiBtn'", RelativeLayout.class);
    caijiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weihuBtn, "field 'weihuBtn' and method 'onViewClicked'");
    target.weihuBtn = Utils.castView(view, R.id.weihuBtn, "field 'weihuBtn'", RelativeLayout.class);
    weihuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterPublicBtn, "field 'enterPublicBtn' and method 'onViewClicked'");
    target.enterPublicBtn = Utils.castView(view, R.id.enterPublicBtn, "field 'enterPublicBtn'", RelativeLayout.class);
    enterPublicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // reset and submit go to onClick, while every other button goes to onViewClicked. The dialog
    // has no field for either view.
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // channelBtn and hobbyBtn share onViewClicked with the four field buttons, so that handler
    // must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.channelBtn, "method 'onViewClicked'");
    channelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobbyBtn, "method 'onViewClicked'");
    hobbyBtnView = view;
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
    // The target is copied to a local and cleared before any other work. This makes a second
    // unbind fail fast instead of touching views that were already released.
    MaintainFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after unbinding.
    target.channelTagView = null;
    target.caijiTagView = null;
    target.weihuTagView = null;
    target.enterPublicTagView = null;
    target.hobbyTagView = null;
    target.starBar = null;
    target.publicBtn = null;
    target.publicTagView = null;
    target.tagType = null;
    target.caijiBtn = null;
    target.weihuBtn = null;
    target.enterPublicBtn = null;

    // The listeners capture the dialog, so they are removed before the view references are
    // dropped.
    caijiBtnView.setOnClickListener(null);
    caijiBtnView = null;
    weihuBtnView.setOnClickListener(null);
    weihuBtnView = null;
    enterPublicBtnView.setOnClickListener(null);
    enterPublicBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    channelBtnView.setOnClickListener(null);
    channelBtnView = null;
    hobbyBtnView.setOnClickListener(null);
    hobbyBtnView = null;
    publicBtnView.setOnClickListener(null);
    publicBtnView = null;
  }
}
