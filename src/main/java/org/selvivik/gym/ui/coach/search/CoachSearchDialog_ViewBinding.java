/*
 * Connects a CoachSearchDialog to the views of its layout through Butter Knife. The constructor
 * looks up each listed view by id in the dialog's window and writes it into the dialog's fields.
 * Seven of those views get click listeners that forward to the dialog's onViewClicked. The views
 * that carry listeners are also kept here, because unbind needs them to detach those listeners
 * after the dialog's own fields have been set to null. The constructor has to run once the
 * dialog's content is in its window, and unbind may be called only once, since a second call
 * throws.
 */
package org.selvivik.gym.ui.coach.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class CoachSearchDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private CoachSearchDialog target;

  /**
   * Each *BtnView field holds a clicked view only so unbind can remove its listener. resetBtn and
   * submitBtn have no field on the dialog, so these fields are the only references kept to them.
   */
  private View channelBtnView;

  private View courseBtnView;

  private View cardNameBtnView;

  private View hobbyBtnView;

  private View coachBtnView;

  private View resetBtnView;

  private View submitBtnView;

  @UiThread
  public CoachSearchDialog_ViewBinding(CoachSearchDialog target) {
    // Uses the dialog window's decor view as the root, so the layout must already be set on the
    // dialog before binding; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachSearchDialog_ViewBinding(CoachSearchDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the tree or the view has another
    // type, and the quoted text names the field in that error.
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
    View view;
    // Clickable views are found once as a plain View and then cast for the field, so one object
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onViewClicked'");
    target.channelBtn = Utils.castView(view, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
    channelBtnView = view;
    // The debouncing listener forwards to onViewClicked, which has to tell the buttons apart by
    // v's id, because all seven listeners call that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.courseBtn, "field 'courseBtn' and method 'onViewClicked'");
    target.courseBtn = Utils.castView(view, R.id.courseBtn, "field 'courseBtn'", RelativeLayout.class);
    courseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseTagView = Utils.findRequiredViewAsType(source, R.id.courseTagView, "field 'courseTagView'", TagCloudView.class);
    // The views bound from here on are fields only, with no listener, so this binding handles no
    // clicks on them.
    target.courseSurplusCountBtn = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountBtn, "field 'courseSurplusCountBtn'", RelativeLayout.class);
    target.courseSurplusCountTagView = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountTagView, "field 'courseSurplusCountTagView'", TagCloudView.class);
    target.missCourseBtn = Utils.findRequiredViewAsType(source, R.id.missCourseBtn, "field 'missCourseBtn'", RelativeLayout.class);
    target.missCourseTagView = Utils.findRequiredViewAsType(source, R.id.missCourseTagView, "field 'missCourseTagView'", TagCloudView.class);
    target.courseExpireBtn = Utils.findRequiredViewAsType(source, R.id.courseExpireBtn, "field 'courseExpireBtn'", RelativeLayout.class);
    target.courseExpireTagView = Utils.findRequiredViewAsType(source, R.id.courseExpireTagView, "field 'courseExpireTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.cardNameBtn, "field 'cardNameBtn' and method 'onViewClicked'");
    target.cardNameBtn = Utils.castView(view, R.id.cardNameBtn, "field 'cardNameBtn'", RelativeLayout.class);
    cardNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardNameTagView = Utils.findRequiredViewAsType(source, R.id.cardNameTagView, "field 'cardNameTagView'", TagCloudView.class);
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.testBtn, "field 'testBtn'", RelativeLayout.class);
    target.testTagView = Utils.findRequiredViewAsType(source, R.id.testTagView, "field 'testTagView'", TagCloudView.class);
    target.experienceBtn = Utils.findRequiredViewAsType(source, R.id.experienceBtn, "field 'experienceBtn'", RelativeLayout.class);
    target.experienceTagView = Utils.findRequiredViewAsType(source, R.id.experienceTagView, "field 'experienceTagView'", TagCloudView.class);
    target.buyTimeBtn = Utils.findRequiredViewAsType(source, R.id.buyTimeBtn, "field 'buyTimeBtn'", RelativeLayout.class);
    target.buyTimeTagView = Utils.findRequiredViewAsType(source, R.id.buyTimeTagView, "field 'buyTimeTagView'", TagCloudView.class);
    target.comeClassCountBtn = Utils.findRequiredViewAsType(source, R.id.comeClassCountBtn, "field 'comeClassCountBtn'", RelativeLayout.class);
    target.comeClassCountTagView = Utils.findRequiredViewAsType(source, R.id.comeClassCountTagView, "field 'comeClassCountTagView'", TagCloudView.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
    target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
    target.intoPublicBtn = Utils.findRequiredViewAsType(source, R.id.intoPublicBtn, "field 'intoPublicBtn'", RelativeLayout.class);
    target.intoPublicTagView = Utils.findRequiredViewAsType(source, R.id.intoPublicTagView, "field 'intoPublicTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.hobbyBtn, "field 'hobbyBtn' and method 'onViewClicked'");
    target.hobbyBtn = Utils.castView(view, R.id.hobbyBtn, "field 'hobbyBtn'", RelativeLayout.class);
    hobbyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.coachBtn, "field 'coachBtn' and method 'onViewClicked'");
    target.coachBtn = Utils.castView(view, R.id.coachBtn, "field 'coachBtn'", RelativeLayout.class);
    coachBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coachTagView = Utils.findRequiredViewAsType(source, R.id.coachTagView, "field 'coachTagView'", TagCloudView.class);
    target.isOverDueBtn = Utils.findRequiredViewAsType(source, R.id.isOverDueBtn, "field 'isOverDueBtn'", RelativeLayout.class);
    target.isOverDueTagView = Utils.findRequiredViewAsType(source, R.id.isOverDueTagView, "field 'isOverDueTagView'", TagCloudView.class);
    target.isExpireBtn = Utils.findRequiredViewAsType(source, R.id.isExpireBtn, "field 'isExpireBtn'", RelativeLayout.class);
    target.isExpireTagView = Utils.findRequiredViewAsType(source, R.id.isExpireTagView, "field 'isExpireTagView'", TagCloudView.class);
    target.cardTimeBtn = Utils.findRequiredViewAsType(source, R.id.cardTimeBtn, "field 'cardTimeBtn'", RelativeLayout.class);
    target.cardTimeTagView = Utils.findRequiredViewAsType(source, R.id.cardTimeTagView, "field 'cardTimeTagView'", TagCloudView.class);
    // The reset and submit views are needed only for their clicks. No dialog field receives them,
    // but a missing view still throws.
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onViewClicked'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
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
    CoachSearchDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // fields of a dialog that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here, so the dialog no longer holds its views
    // after unbind.
    target.tagType = null;
    target.channelBtn = null;
    target.channelTagView = null;
    target.courseBtn = null;
    target.courseTagView = null;
    target.courseSurplusCountBtn = null;
    target.courseSurplusCountTagView = null;
    target.missCourseBtn = null;
    target.missCourseTagView = null;
    target.courseExpireBtn = null;
    target.courseExpireTagView = null;
    target.cardNameBtn = null;
    target.cardNameTagView = null;
    target.testBtn = null;
    target.testTagView = null;
    target.experienceBtn = null;
    target.experienceTagView = null;
    target.buyTimeBtn = null;
    target.buyTimeTagView = null;
    target.comeClassCountBtn = null;
    target.comeClassCountTagView = null;
    target.overdueBtn = null;
    target.overdueTagView = null;
    target.intoPublicBtn = null;
    target.intoPublicTagView = null;
    target.hobbyBtn = null;
    target.hobbyTagView = null;
    target.coachBtn = null;
    target.coachTagView = null;
    target.isOverDueBtn = null;
    target.isOverDueTagView = null;
    target.isExpireBtn = null;
    target.isExpireTagView = null;
    target.cardTimeBtn = null;
    target.cardTimeTagView = null;

    // Removing the listeners drops the anonymous classes that capture target, and then the stored
    // views are released too.
    channelBtnView.setOnClickListener(null);
    channelBtnView = null;
    courseBtnView.setOnClickListener(null);
    courseBtnView = null;
    cardNameBtnView.setOnClickListener(null);
    cardNameBtnView = null;
    hobbyBtnView.setOnClickListener(null);
    hobbyBtnView = null;
    coachBtnView.setOnClickListener(null);
    coachBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
