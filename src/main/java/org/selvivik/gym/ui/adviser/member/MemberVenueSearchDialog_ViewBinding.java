/*
 * Connects MemberVenueSearchDialog's annotated fields to views found by ID under a source view,
 * and routes clicks on the channel, card, reset and submit views to the dialog's onClick. Each
 * lookup throws if a view is missing or has the wrong type, so the layout must contain every bound
 * ID. The four clickable views are kept so that unbind can remove their listeners. unbind then
 * nulls every bound field and the stored target, and can run only once.
 */
package org.selvivik.gym.ui.adviser.member;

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

public class MemberVenueSearchDialog_ViewBinding implements Unbinder {
  private MemberVenueSearchDialog target;

  private View cardBtnView;

  private View channelBtnView;

  private View submitBtnView;

  private View resetBtnView;

  /**
   * With no source given, lookups start from the dialog window's decor view, so the dialog's
   * content must already be set.
   */
  @UiThread
  public MemberVenueSearchDialog_ViewBinding(MemberVenueSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberVenueSearchDialog_ViewBinding(final MemberVenueSearchDialog target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are found and cast in one step.
    target.birthBtn = Utils.findRequiredViewAsType(source, R.id.birthBtn, "field 'birthBtn'", RelativeLayout.class);
    target.birthTagView = Utils.findRequiredViewAsType(source, R.id.birthTagView, "field 'birthTagView'", TagCloudView.class);
    // A click target is looked up first, kept in a field for unbind, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onClick'");
    target.channelBtn = Utils.castView(view, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
    channelBtnView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled, then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.cardBtn, "field 'cardBtn' and method 'onClick'");
    target.cardBtn = Utils.castView(view, R.id.cardBtn, "field 'cardBtn'", RelativeLayout.class);
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cardTagView = Utils.findRequiredViewAsType(source, R.id.cardTagView, "field 'cardTagView'", TagCloudView.class);
    target.tongdianBtn = Utils.findRequiredViewAsType(source, R.id.tongdianBtn, "field 'tongdianBtn'", RelativeLayout.class);
    target.tongdianTagView = Utils.findRequiredViewAsType(source, R.id.tongdianTagView, "field 'tongdianTagView'", TagCloudView.class);
    target.banlanceBtn = Utils.findRequiredViewAsType(source, R.id.banlanceBtn, "field 'banlanceBtn'", RelativeLayout.class);
    target.banlanceTagView = Utils.findRequiredViewAsType(source, R.id.banlanceTagView, "field 'banlanceTagView'", TagCloudView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.signBtn, "field 'signBtn'", RelativeLayout.class);
    target.signTagView = Utils.findRequiredViewAsType(source, R.id.signTagView, "field 'signTagView'", TagCloudView.class);
    target.notComeBtn = Utils.findRequiredViewAsType(source, R.id.notComeBtn, "field 'notComeBtn'", RelativeLayout.class);
    target.notComeTagView = Utils.findRequiredViewAsType(source, R.id.notComeTagView, "field 'notComeTagView'", TagCloudView.class);
    target.weihuBtn = Utils.findRequiredViewAsType(source, R.id.weihuBtn, "field 'weihuBtn'", RelativeLayout.class);
    target.weihuTagView = Utils.findRequiredViewAsType(source, R.id.weihuTagView, "field 'weihuTagView'", TagCloudView.class);
    target.cardTimeBtn = Utils.findRequiredViewAsType(source, R.id.cardTimeBtn, "field 'cardTimeBtn'", RelativeLayout.class);
    target.cardTimeTagView = Utils.findRequiredViewAsType(source, R.id.cardTimeTagView, "field 'cardTimeTagView'", TagCloudView.class);
    target.cardCountBtn = Utils.findRequiredViewAsType(source, R.id.cardCountBtn, "field 'cardCountBtn'", RelativeLayout.class);
    target.cardCountTagView = Utils.findRequiredViewAsType(source, R.id.cardCountTagView, "field 'cardCountTagView'", TagCloudView.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
    target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
    target.levelBtn = Utils.findRequiredViewAsType(source, R.id.levelBtn, "field 'levelBtn'", RelativeLayout.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    target.isOverDueTagView = Utils.findRequiredViewAsType(source, R.id.isOverDueTagView, "field 'isOverDueTagView'", TagCloudView.class);
    // Reset and submit get only a click handler, not a field.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVenueSearchDialog target = this.target;
    // A second call throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.birthBtn = null;
    target.birthTagView = null;
    target.channelBtn = null;
    target.channelTagView = null;
    target.cardBtn = null;
    target.cardTagView = null;
    target.tongdianBtn = null;
    target.tongdianTagView = null;
    target.banlanceBtn = null;
    target.banlanceTagView = null;
    target.signBtn = null;
    target.signTagView = null;
    target.notComeBtn = null;
    target.notComeTagView = null;
    target.weihuBtn = null;
    target.weihuTagView = null;
    target.cardTimeBtn = null;
    target.cardTimeTagView = null;
    target.cardCountBtn = null;
    target.cardCountTagView = null;
    target.overdueBtn = null;
    target.overdueTagView = null;
    target.levelBtn = null;
    target.starBar = null;
    target.isOverDueTagView = null;

    // Removing the listeners stops the views from holding handlers that reference the dialog.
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
