/*
 * Binds OperaSearchDialog's view fields to views found by id under a root view, and undoes that in
 * unbind. Each lookup throws if the id is missing or the view has the wrong class, so the layout
 * must contain every id here with a matching type. Seven views (coachBtn, channelBtn, courseBtn,
 * cardNameBtn, hobbyBtn, resetBtn, submitBtn) get a debounced listener that calls the dialog's
 * onViewClicked; the rest are bound with no listener. unbind nulls every field, detaches the seven
 * listeners, and can run once.
 */
package org.selvivik.gym.ui.operate.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.NoScrolleChildScrollView;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class OperaSearchDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind, and also acts as the flag that tells whether unbind has already
   * run.
   */
  private OperaSearchDialog target;

  /**
   * Only views with a click listener are kept here, so unbind can detach those listeners after the
   * dialog's own fields have been nulled.
   */
  private View coachBtnView;
  private View channelBtnView;
  private View courseBtnView;
  private View cardNameBtnView;
  private View hobbyBtnView;
  private View resetBtnView;
  private View submitBtnView;

  @UiThread
  public OperaSearchDialog_ViewBinding(OperaSearchDialog target) {
    // Uses the dialog window's decor view as the search root, so ids are looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperaSearchDialog_ViewBinding(final OperaSearchDialog target, View source) {
    // The listeners below capture the final parameter, not this field, so they keep calling the
    // dialog until unbind removes them.
    this.target = target;

    // A scratch variable reused for each clickable view: the view is found, cast to its field
    // type, saved, and then given its listener.
    View view;
    // If this or any later lookup throws, the fields after it stay unset.
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    target.birthBtn = Utils.findRequiredViewAsType(source, R.id.birthBtn, "field 'birthBtn'", RelativeLayout.class);
    target.birthTagView = Utils.findRequiredViewAsType(source, R.id.birthTagView, "field 'birthTagView'", TagCloudView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    // Lookup and cast are done separately so the same View object can be stored in coachBtnView as
    // well as in the dialog's field.
    view = Utils.findRequiredView(source, R.id.coachBtn, "field 'coachBtn' and method 'onViewClicked'");
    target.coachBtn = Utils.castView(view, R.id.coachBtn, "field 'coachBtn'", RelativeLayout.class);
    coachBtnView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this same method, so onViewClicked must tell them apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // The tag view under each button row is a plain field; only the row itself gets a listener.
    target.coachTagView = Utils.findRequiredViewAsType(source, R.id.coachTagView, "field 'coachTagView'", TagCloudView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onViewClicked'");
    target.channelBtn = Utils.castView(view, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
    channelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.courseBtn, "field 'courseBtn' and method 'onViewClicked'");
    target.courseBtn = Utils.castView(view, R.id.courseBtn, "field 'courseBtn'", RelativeLayout.class);
    courseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseTagView = Utils.findRequiredViewAsType(source, R.id.courseTagView, "field 'courseTagView'", TagCloudView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    // cardNameBtn is the last button row in this run to get a listener; the rows bound after
    // cardNameTagView get none.
    view = Utils.findRequiredView(source, R.id.cardNameBtn, "field 'cardNameBtn' and method 'onViewClicked'");
    target.cardNameBtn = Utils.castView(view, R.id.cardNameBtn, "field 'cardNameBtn'", RelativeLayout.class);
    cardNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardNameTagView = Utils.findRequiredViewAsType(source, R.id.cardNameTagView, "field 'cardNameTagView'", TagCloudView.class);
    // tongdianBtn, banlanceBtn, signBtn, weihuBtn and the following rows up to overdueBtn are
    // RelativeLayouts that get no listener from this class.
    target.tongdianBtn = Utils.findRequiredViewAsType(source, R.id.tongdianBtn, "field 'tongdianBtn'", RelativeLayout.class);
    target.tongdianTagView = Utils.findRequiredViewAsType(source, R.id.tongdianTagView, "field 'tongdianTagView'", TagCloudView.class);
    target.banlanceBtn = Utils.findRequiredViewAsType(source, R.id.banlanceBtn, "field 'banlanceBtn'", RelativeLayout.class);
    target.banlanceTagView = Utils.findRequiredViewAsType(source, R.id.banlanceTagView, "field 'banlanceTagView'", TagCloudView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.signBtn, "field 'signBtn'", RelativeLayout.class);
    target.signTagView = Utils.findRequiredViewAsType(source, R.id.signTagView, "field 'signTagView'", TagCloudView.class);
    target.weihuBtn = Utils.findRequiredViewAsType(source, R.id.weihuBtn, "field 'weihuBtn'", RelativeLayout.class);
    target.weihuTagView = Utils.findRequiredViewAsType(source, R.id.weihuTagView, "field 'weihuTagView'", TagCloudView.class);
    target.notComeBtn = Utils.findRequiredViewAsType(source, R.id.notComeBtn, "field 'notComeBtn'", RelativeLayout.class);
    target.notComeTagView = Utils.findRequiredViewAsType(source, R.id.notComeTagView, "field 'notComeTagView'", TagCloudView.class);
    target.cardTimeBtn = Utils.findRequiredViewAsType(source, R.id.cardTimeBtn, "field 'cardTimeBtn'", RelativeLayout.class);
    target.cardTimeTagView = Utils.findRequiredViewAsType(source, R.id.cardTimeTagView, "field 'cardTimeTagView'", TagCloudView.class);
    target.cardCountBtn = Utils.findRequiredViewAsType(source, R.id.cardCountBtn, "field 'cardCountBtn'", RelativeLayout.class);
    target.cardCountTagView = Utils.findRequiredViewAsType(source, R.id.cardCountTagView, "field 'cardCountTagView'", TagCloudView.class);
    target.courseSurplusCountBtn = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountBtn, "field 'courseSurplusCountBtn'", RelativeLayout.class);
    target.courseSurplusCountTagView = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountTagView, "field 'courseSurplusCountTagView'", TagCloudView.class);
    target.missCourseBtn = Utils.findRequiredViewAsType(source, R.id.missCourseBtn, "field 'missCourseBtn'", RelativeLayout.class);
    target.missCourseTagView = Utils.findRequiredViewAsType(source, R.id.missCourseTagView, "field 'missCourseTagView'", TagCloudView.class);
    target.courseExpireBtn = Utils.findRequiredViewAsType(source, R.id.courseExpireBtn, "field 'courseExpireBtn'", RelativeLayout.class);
    target.courseExpireTagView = Utils.findRequiredViewAsType(source, R.id.courseExpireTagView, "field 'courseExpireTagView'", TagCloudView.class);
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.testBtn, "field 'testBtn'", RelativeLayout.class);
    target.testTagView = Utils.findRequiredViewAsType(source, R.id.testTagView, "field 'testTagView'", TagCloudView.class);
    target.enterPublicBtn = Utils.findRequiredViewAsType(source, R.id.enterPublicBtn, "field 'enterPublicBtn'", RelativeLayout.class);
    target.enterPublicTagView = Utils.findRequiredViewAsType(source, R.id.enterPublicTagView, "field 'enterPublicTagView'", TagCloudView.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
    target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
    target.iconn = Utils.findRequiredViewAsType(source, R.id.iconn, "field 'iconn'", ImageView.class);
    // hobbyBtn gets the same debounced listener as the earlier rows, and its view is saved in
    // hobbyBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.hobbyBtn, "field 'hobbyBtn' and method 'onViewClicked'");
    target.hobbyBtn = Utils.castView(view, R.id.hobbyBtn, "field 'hobbyBtn'", RelativeLayout.class);
    hobbyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
    // levelBtn is bound with no listener, next to the rating bar views.
    target.levelBtn = Utils.findRequiredViewAsType(source, R.id.levelBtn, "field 'levelBtn'", RelativeLayout.class);
    // The layout's starBar view must be a MyRatingBar, or a subclass of it, or the cast inside the
    // lookup throws.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
    target.starBarView = Utils.findRequiredViewAsType(source, R.id.starBarView, "field 'starBarView'", LinearLayout.class);
    // searchScroll must be declared as NoScrolleChildScrollView, or a subclass, for the same
    // reason.
    target.searchScroll = Utils.findRequiredViewAsType(source, R.id.searchScroll, "field 'searchScroll'", NoScrolleChildScrollView.class);
    // resetBtn and submitBtn are Buttons, not RelativeLayouts, but use the same onViewClicked
    // route.
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onViewClicked'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From searchBottom to the end of the constructor, views are only looked up, with no
    // listeners.
    target.searchBottom = Utils.findRequiredViewAsType(source, R.id.searchBottom, "field 'searchBottom'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
    // coChannelBtn, isOverDueBtn and isExpireBtn are rows bound here with no listener, each with
    // its tag view.
    target.coChannelBtn = Utils.findRequiredViewAsType(source, R.id.coChannelBtn, "field 'coChannelBtn'", RelativeLayout.class);
    target.coChannelTagView = Utils.findRequiredViewAsType(source, R.id.coChannelTagView, "field 'coChannelTagView'", TagCloudView.class);
    target.isOverDueBtn = Utils.findRequiredViewAsType(source, R.id.isOverDueBtn, "field 'isOverDueBtn'", RelativeLayout.class);
    target.isOverDueTagView = Utils.findRequiredViewAsType(source, R.id.isOverDueTagView, "field 'isOverDueTagView'", TagCloudView.class);
    target.icon5 = Utils.findRequiredViewAsType(source, R.id.icon5, "field 'icon5'", ImageView.class);
    target.isExpireBtn = Utils.findRequiredViewAsType(source, R.id.isExpireBtn, "field 'isExpireBtn'", RelativeLayout.class);
    target.isExpireTagView = Utils.findRequiredViewAsType(source, R.id.isExpireTagView, "field 'isExpireTagView'", TagCloudView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    OperaSearchDialog target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partial run leaves later calls stopped by the
    // guard above.
    this.target = null;

    // Every field set in the constructor is nulled, so the dialog no longer holds views after
    // unbind.
    target.tagType = null;
    target.birthBtn = null;
    target.birthTagView = null;
    target.icon2 = null;
    target.coachBtn = null;
    target.coachTagView = null;
    target.icon1 = null;
    target.channelBtn = null;
    target.channelTagView = null;
    target.icon4 = null;
    target.courseBtn = null;
    target.courseTagView = null;
    target.icon3 = null;
    target.cardNameBtn = null;
    target.cardNameTagView = null;
    target.tongdianBtn = null;
    target.tongdianTagView = null;
    target.banlanceBtn = null;
    target.banlanceTagView = null;
    target.signBtn = null;
    target.signTagView = null;
    target.weihuBtn = null;
    target.weihuTagView = null;
    target.notComeBtn = null;
    target.notComeTagView = null;
    target.cardTimeBtn = null;
    target.cardTimeTagView = null;
    target.cardCountBtn = null;
    target.cardCountTagView = null;
    target.courseSurplusCountBtn = null;
    target.courseSurplusCountTagView = null;
    target.missCourseBtn = null;
    target.missCourseTagView = null;
    target.courseExpireBtn = null;
    target.courseExpireTagView = null;
    target.testBtn = null;
    target.testTagView = null;
    target.enterPublicBtn = null;
    target.enterPublicTagView = null;
    target.overdueBtn = null;
    target.overdueTagView = null;
    target.iconn = null;
    target.hobbyBtn = null;
    target.hobbyTagView = null;
    // The rating-related fields (levelBtn, starBar, starBarView) are cleared like the rest, even
    // though none had a listener.
    target.levelBtn = null;
    target.starBar = null;
    target.starBarView = null;
    target.searchScroll = null;
    target.resetBtn = null;
    target.submitBtn = null;
    target.searchBottom = null;
    target.contentView = null;
    target.coChannelBtn = null;
    target.coChannelTagView = null;
    target.isOverDueBtn = null;
    target.isOverDueTagView = null;
    target.icon5 = null;
    target.isExpireBtn = null;
    target.isExpireTagView = null;

    // Listeners are removed through the saved views because the dialog's fields were just nulled;
    // this also drops the listeners' hold on the dialog.
    coachBtnView.setOnClickListener(null);
    coachBtnView = null;
    channelBtnView.setOnClickListener(null);
    channelBtnView = null;
    courseBtnView.setOnClickListener(null);
    courseBtnView = null;
    cardNameBtnView.setOnClickListener(null);
    cardNameBtnView = null;
    hobbyBtnView.setOnClickListener(null);
    hobbyBtnView = null;
    // resetBtn and submitBtn are detached last, in the same order the constructor attached them.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    submitBtnView.setOnClickListener(null);
    // After this the binding holds no views and no dialog.
    submitBtnView = null;
  }
}
