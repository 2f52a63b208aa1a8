/*
 * Looks up the filter dialog's views by id, assigns them to the dialog's fields, and sends clicks
 * from seven of them to the dialog's onViewClicked. The constructor does all lookups and listener
 * wiring in one pass over the source view. unbind reverses this by nulling every field and
 * detaching those seven listeners. Binding must happen before the dialog reads any of these
 * fields, and unbind may run only once. Each lookup throws, naming the field, if the layout lacks
 * the id or the view has another type.
 */
package org.selvivik.gym.ui.chain.search;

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
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class ChainSearchDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null here means the bindings are already
   * cleared.
   */
  private ChainSearchDialog target;

  /**
   * Views that received click listeners, kept so unbind can detach them after the dialog's fields
   * are cleared.
   */
  private View coachView;
  private View channelView;
  private View courseView;
  private View cardNameView;
  private View resetView;
  private View submitView;
  private View shopView;

  @UiThread
  public ChainSearchDialog_ViewBinding(ChainSearchDialog target) {
    // Uses the dialog window's decor view as the root, so ids are searched across the whole dialog
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it. The UiThread
   * annotation marks lookup and listener setup as main-thread work.
   */
  @UiThread
  public ChainSearchDialog_ViewBinding(final ChainSearchDialog target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped view found by id until castView checks
    // its type, and it is then saved for unbind.
    View view;
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    target.birthBtn = Utils.findRequiredViewAsType(source, R.id.birthBtn, "field 'birthBtn'", RelativeLayout.class);
    target.birthTagView = Utils.findRequiredViewAsType(source, R.id.birthTagView, "field 'birthTagView'", TagCloudView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    // Clickable views use findRequiredView then castView, so one lookup serves both the typed
    // field and the listener. The description also names onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.coachBtn, "field 'coachBtn' and method 'onViewClicked'");
    target.coachBtn = Utils.castView(view, R.id.coachBtn, "field 'coachBtn'", RelativeLayout.class);
    coachView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset runs, so a double tap
    // calls onViewClicked once. The clicked view is passed on so the dialog can tell the buttons
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coachTagView = Utils.findRequiredViewAsType(source, R.id.coachTagView, "field 'coachTagView'", TagCloudView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    // channelBtn, courseBtn and cardNameBtn below follow the same pattern as coachBtn and all
    // route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onViewClicked'");
    target.channelBtn = Utils.castView(view, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
    channelView = view;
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
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseTagView = Utils.findRequiredViewAsType(source, R.id.courseTagView, "field 'courseTagView'", TagCloudView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardNameBtn, "field 'cardNameBtn' and method 'onViewClicked'");
    target.cardNameBtn = Utils.castView(view, R.id.cardNameBtn, "field 'cardNameBtn'", RelativeLayout.class);
    cardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardNameTagView = Utils.findRequiredViewAsType(source, R.id.cardNameTagView, "field 'cardNameTagView'", TagCloudView.class);
    // The row containers and tag views from here to searchScroll are bound only as fields, with no
    // listener from this class.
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
    // The view at this id must be a NoScrolleChildScrollView or a subclass, or the typed lookup
    // throws.
    target.searchScroll = Utils.findRequiredViewAsType(source, R.id.searchScroll, "field 'searchScroll'", NoScrolleChildScrollView.class);
    // resetBtn and submitBtn are Buttons rather than RelativeLayouts, but they share onViewClicked
    // with the row buttons.
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onViewClicked'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchBottom and contentView are plain layout containers, bound as fields only.
    target.searchBottom = Utils.findRequiredViewAsType(source, R.id.searchBottom, "field 'searchBottom'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
    target.coChannelBtn = Utils.findRequiredViewAsType(source, R.id.coChannelBtn, "field 'coChannelBtn'", RelativeLayout.class);
    target.coChannelTagView = Utils.findRequiredViewAsType(source, R.id.coChannelTagView, "field 'coChannelTagView'", TagCloudView.class);
    // shopBtn is the last clickable view. With coach, channel, course, cardName, reset and submit
    // it makes the seven that unbind must detach.
    view = Utils.findRequiredView(source, R.id.shopBtn, "field 'shopBtn' and method 'onViewClicked'");
    target.shopBtn = Utils.castView(view, R.id.shopBtn, "field 'shopBtn'", RelativeLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopTagView = Utils.findRequiredViewAsType(source, R.id.shopTagView, "field 'shopTagView'", TagCloudView.class);
    // The isOverDue and isExpire rows below are bound like the other filter rows, as fields
    // without listeners.
    target.icon11 = Utils.findRequiredViewAsType(source, R.id.icon11, "field 'icon11'", ImageView.class);
    target.isOverDueBtn = Utils.findRequiredViewAsType(source, R.id.isOverDueBtn, "field 'isOverDueBtn'", RelativeLayout.class);
    target.isOverDueTagView = Utils.findRequiredViewAsType(source, R.id.isOverDueTagView, "field 'isOverDueTagView'", TagCloudView.class);
    target.isExpireBtn = Utils.findRequiredViewAsType(source, R.id.isExpireBtn, "field 'isExpireBtn'", RelativeLayout.class);
    target.isExpireTagView = Utils.findRequiredViewAsType(source, R.id.isExpireTagView, "field 'isExpireTagView'", TagCloudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainSearchDialog target = this.target;
    // Throwing on a second call stops unbind from touching fields and saved views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later line here throws.
    this.target = null;

    // Every bound field is set to null, so any use of these views by the dialog after unbind sees
    // null.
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
    target.searchScroll = null;
    target.resetBtn = null;
    target.submitBtn = null;
    target.searchBottom = null;
    target.contentView = null;
    target.coChannelBtn = null;
    target.coChannelTagView = null;
    target.shopBtn = null;
    target.shopTagView = null;
    target.icon11 = null;
    target.isOverDueBtn = null;
    target.isOverDueTagView = null;
    target.isExpireBtn = null;
    target.isExpireTagView = null;

    // Listeners are removed only after the fields are cleared. Each listener holds the final
    // target, so detaching it stops clicks reaching onViewClicked and stops the views keeping the
    // dialog reachable.
    coachView.setOnClickListener(null);
    // The saved view references are dropped as well, leaving this object holding no views.
    coachView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    cardNameView.setOnClickListener(null);
    cardNameView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
