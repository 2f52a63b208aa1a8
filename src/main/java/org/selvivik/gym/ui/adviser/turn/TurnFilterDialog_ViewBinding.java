/*
 * Binds the views of a TurnFilterDialog layout into the dialog's fields and connects five
 * clickable views to the dialog's onClick. unbind later undoes all of this. The constructor looks
 * up every id under a root view, which by default is the dialog window's decor view. Of the
 * clicked views, birth, channel and card also become dialog fields, while reset and submit are
 * kept only here. unbind may run once: it clears the target reference first, nulls each injected
 * field, then detaches and drops every listener view.
 */
package org.selvivik.gym.ui.adviser.turn;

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

public class TurnFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private TurnFilterDialog target;

  /**
   * This and the four View fields below are kept only so unbind can remove the click listeners
   * attached to them.
   */
  private View birthBtnView;

  private View channelBtnView;

  private View cardBtnView;

  private View resetBtnView;

  private View submitBtnView;

  @UiThread
  public TurnFilterDialog_ViewBinding(TurnFilterDialog target) {
    // The whole window hierarchy of the dialog becomes the search root, so the dialog's window
    // must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnFilterDialog_ViewBinding(final TurnFilterDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not the
    // requested class, so the layout must contain every id bound here.
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    target.sixBtn = Utils.findRequiredViewAsType(source, R.id.sixBtn, "field 'sixBtn'", RelativeLayout.class);
    target.sixTagView = Utils.findRequiredViewAsType(source, R.id.sixTagView, "field 'sixTagView'", TagCloudView.class);
    // The description names both the field and the method, so a missing birthBtn is reported for
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.birthBtn, "field 'birthBtn' and method 'onClick'");
    target.birthBtn = Utils.castView(view, R.id.birthBtn, "field 'birthBtn'", RelativeLayout.class);
    birthBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. All five listeners call the same target.onClick, which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birthTagView = Utils.findRequiredViewAsType(source, R.id.birthTagView, "field 'birthTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onClick'");
    target.channelBtn = Utils.castView(view, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
    channelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.cardBtn, "field 'cardBtn' and method 'onClick'");
    target.cardBtn = Utils.castView(view, R.id.cardBtn, "field 'cardBtn'", RelativeLayout.class);
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardTagView = Utils.findRequiredViewAsType(source, R.id.cardTagView, "field 'cardTagView'", TagCloudView.class);
    // This button and the other bare Btn fields below are bound as fields only; unlike birth,
    // channel and card, they get no click listener here.
    target.enterBtn = Utils.findRequiredViewAsType(source, R.id.enterBtn, "field 'enterBtn'", RelativeLayout.class);
    target.enterTagView = Utils.findRequiredViewAsType(source, R.id.enterTagView, "field 'enterTagView'", TagCloudView.class);
    target.caijiBtn = Utils.findRequiredViewAsType(source, R.id.caijiBtn, "field 'caijiBtn'", RelativeLayout.class);
    target.caijiTagView = Utils.findRequiredViewAsType(source, R.id.caijiTagView, "field 'caijiTagView'", TagCloudView.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
    target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
    target.hobbyBtn = Utils.findRequiredViewAsType(source, R.id.hobbyBtn, "field 'hobbyBtn'", RelativeLayout.class);
    target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
    target.levelBtn = Utils.findRequiredViewAsType(source, R.id.levelBtn, "field 'levelBtn'", RelativeLayout.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    target.enterPublicBtn = Utils.findRequiredViewAsType(source, R.id.enterPublicBtn, "field 'enterPublicBtn'", RelativeLayout.class);
    target.enterPublicTagView = Utils.findRequiredViewAsType(source, R.id.enterPublicTagView, "field 'enterPublicTagView'", TagCloudView.class);
    // The reset and submit views have no dialog field; the view is held here only to attach the
    // listener and later remove it.
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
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
    TurnFilterDialog target = this.target;
    // target is cleared before anything else, so a repeated call stops here with an exception
    // instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagType = null;
    target.sixBtn = null;
    target.sixTagView = null;
    target.birthBtn = null;
    target.birthTagView = null;
    target.channelBtn = null;
    target.channelTagView = null;
    target.cardBtn = null;
    target.cardTagView = null;
    target.enterBtn = null;
    target.enterTagView = null;
    target.caijiBtn = null;
    target.caijiTagView = null;
    target.overdueBtn = null;
    target.overdueTagView = null;
    target.hobbyBtn = null;
    target.hobbyTagView = null;
    target.levelBtn = null;
    target.starBar = null;
    target.enterPublicBtn = null;
    target.enterPublicTagView = null;

    // Listeners are removed before the views are dropped because each anonymous listener captures
    // the dialog through target and would otherwise keep it reachable from these views.
    birthBtnView.setOnClickListener(null);
    birthBtnView = null;
    channelBtnView.setOnClickListener(null);
    channelBtnView = null;
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
