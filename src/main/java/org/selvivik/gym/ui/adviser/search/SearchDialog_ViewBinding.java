/*
 * Binds the search dialog's filter views to the dialog's fields, and sends clicks on five of them
 * to the dialog's onClick method. The constructor looks up each required view by resource ID and
 * checks its type before storing it on the dialog. The five clickable views are also kept here, so
 * that unbind can later detach their listeners. The dialog's content must already be inflated when
 * the binding is built. unbind() may run only once; it nulls every field it set and removes the
 * listeners.
 */
package org.selvivik.gym.ui.adviser.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * Holds the dialog it filled in until unbind clears it; a null target means the bindings are
 * already released.
 */
public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  /**
   * Only views that received a click listener are kept, so that unbind can detach those listeners;
   * views bound only as fields need no reference here.
   */
  private View adviserBtnView;

  private View channelBtnView;

  private View cardBtnView;

  private View resetBtnView;

  private View submitBtnView;

  /**
   * Searches the dialog window's decor view, so this must run after the dialog's content view is
   * set, or the required lookups fail.
   */
  @UiThread
  public SearchDialog_ViewBinding(SearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of another type throws at bind time, and the
   * third argument names the field in that error message.
   */
  @UiThread
  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used both as the field and as the click source, so the stored
    // RelativeLayout and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.adviserBtn, "field 'adviserBtn' and method 'onClick'");
    target.adviserBtn = Utils.castView(view, R.id.adviserBtn, "field 'adviserBtn'", RelativeLayout.class);
    adviserBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, and
    // forwards the clicked view so onClick can tell the buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adviserTagView = Utils.findRequiredViewAsType(source, R.id.adviserTagView, "field 'adviserTagView'", TagCloudView.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    // The birth, tongdian, balance, sign and similar row layouts are bound as fields only; the
    // dialog gets no click from them through this binding.
    target.birthBtn = Utils.findRequiredViewAsType(source, R.id.birthBtn, "field 'birthBtn'", RelativeLayout.class);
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
    target.tongdianBtn = Utils.findRequiredViewAsType(source, R.id.tongdianBtn, "field 'tongdianBtn'", RelativeLayout.class);
    target.tongdianTagView = Utils.findRequiredViewAsType(source, R.id.tongdianTagView, "field 'tongdianTagView'", TagCloudView.class);
    target.banlanceBtn = Utils.findRequiredViewAsType(source, R.id.banlanceBtn, "field 'banlanceBtn'", RelativeLayout.class);
    target.banlanceTagView = Utils.findRequiredViewAsType(source, R.id.banlanceTagView, "field 'banlanceTagView'", TagCloudView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.signBtn, "field 'signBtn'", RelativeLayout.class);
    target.signTagView = Utils.findRequiredViewAsType(source, R.id.signTagView, "field 'signTagView'", TagCloudView.class);
    target.weihuBtn = Utils.findRequiredViewAsType(source, R.id.weihuBtn, "field 'weihuBtn'", RelativeLayout.class);
    target.weihuTagView = Utils.findRequiredViewAsType(source, R.id.weihuTagView, "field 'weihuTagView'", TagCloudView.class);
    target.cardTimeBtn = Utils.findRequiredViewAsType(source, R.id.cardTimeBtn, "field 'cardTimeBtn'", RelativeLayout.class);
    target.cardTimeTagView = Utils.findRequiredViewAsType(source, R.id.cardTimeTagView, "field 'cardTimeTagView'", TagCloudView.class);
    target.cardCountBtn = Utils.findRequiredViewAsType(source, R.id.cardCountBtn, "field 'cardCountBtn'", RelativeLayout.class);
    target.cardCountTagView = Utils.findRequiredViewAsType(source, R.id.cardCountTagView, "field 'cardCountTagView'", TagCloudView.class);
    target.enterPublicBtn = Utils.findRequiredViewAsType(source, R.id.enterPublicBtn, "field 'enterPublicBtn'", RelativeLayout.class);
    target.enterPublicTagView = Utils.findRequiredViewAsType(source, R.id.enterPublicTagView, "field 'enterPublicTagView'", TagCloudView.class);
    target.hobbyBtn = Utils.findRequiredViewAsType(source, R.id.hobbyBtn, "field 'hobbyBtn'", RelativeLayout.class);
    target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
    target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
    target.levelBtn = Utils.findRequiredViewAsType(source, R.id.levelBtn, "field 'levelBtn'", RelativeLayout.class);
    // The star rating and the scroll container are looked up like the tag views, with the same
    // checked type cast.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    target.searchScroll = Utils.findRequiredViewAsType(source, R.id.searchScroll, "field 'searchScroll'", ScrollView.class);
    // Reset and submit are Buttons, unlike the RelativeLayout rows, and share the same onClick
    // entry point.
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onClick'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchBottom = Utils.findRequiredViewAsType(source, R.id.searchBottom, "field 'searchBottom'", LinearLayout.class);
    target.notComeBtn = Utils.findRequiredViewAsType(source, R.id.notComeBtn, "field 'notComeBtn'", RelativeLayout.class);
    target.notComeTagView = Utils.findRequiredViewAsType(source, R.id.notComeTagView, "field 'notComeTagView'", TagCloudView.class);
    target.intoPublicBtn = Utils.findRequiredViewAsType(source, R.id.intoPublicBtn, "field 'intoPublicBtn'", RelativeLayout.class);
    target.intoPublicTagView = Utils.findRequiredViewAsType(source, R.id.intoPublicTagView, "field 'intoPublicTagView'", TagCloudView.class);
    target.isOverDueBtn = Utils.findRequiredViewAsType(source, R.id.isOverDueBtn, "field 'isOverDueBtn'", RelativeLayout.class);
    target.isOverDueTagView = Utils.findRequiredViewAsType(source, R.id.isOverDueTagView, "field 'isOverDueTagView'", TagCloudView.class);
    target.isExpireBtn = Utils.findRequiredViewAsType(source, R.id.isExpireBtn, "field 'isExpireBtn'", RelativeLayout.class);
    target.isExpireTagView = Utils.findRequiredViewAsType(source, R.id.isExpireTagView, "field 'isExpireTagView'", TagCloudView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call fails fast instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchDialog target = this.target;
    // Calling unbind twice throws here rather than dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field set in the constructor so the dialog no longer holds references to
    // views it has released.
    target.adviserBtn = null;
    target.adviserTagView = null;
    target.tagType = null;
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
    target.weihuBtn = null;
    target.weihuTagView = null;
    target.cardTimeBtn = null;
    target.cardTimeTagView = null;
    target.cardCountBtn = null;
    target.cardCountTagView = null;
    target.enterPublicBtn = null;
    target.enterPublicTagView = null;
    target.hobbyBtn = null;
    target.hobbyTagView = null;
    target.overdueBtn = null;
    target.overdueTagView = null;
    target.levelBtn = null;
    target.starBar = null;
    target.searchScroll = null;
    target.resetBtn = null;
    target.submitBtn = null;
    target.searchBottom = null;
    target.notComeBtn = null;
    target.notComeTagView = null;
    target.intoPublicBtn = null;
    target.intoPublicTagView = null;
    target.isOverDueBtn = null;
    target.isOverDueTagView = null;
    target.isExpireBtn = null;
    target.isExpireTagView = null;

    // Detaches each listener before dropping the view reference, so none of these views keeps an
    // anonymous listener that points back at the dialog.
    adviserBtnView.setOnClickListener(null);
    adviserBtnView = null;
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
