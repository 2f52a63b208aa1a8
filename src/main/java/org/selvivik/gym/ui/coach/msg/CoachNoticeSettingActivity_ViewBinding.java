/*
 * Connects CoachNoticeSettingActivity to its layout with Butter Knife. The constructor looks up
 * each required view, assigns it to the activity's field and attaches debounced click listeners.
 * It keeps the clickable views so unbind can detach them later. The three row layouts pass the
 * clicked view to onClick(View), which picks the remind type by id, while the switch calls the
 * no-argument onClick.
 */
package org.selvivik.gym.ui.coach.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.SwitchButton;

public class CoachNoticeSettingActivity_ViewBinding implements Unbinder {
  private CoachNoticeSettingActivity target;

  private View noticeType0View;

  private View noticeTyp1View;

  private View noticeType2View;

  private View noticeType3View;

  /**
   * Binds against the activity window's decor view, so the content view must already be set.
   */
  @UiThread
  public CoachNoticeSettingActivity_ViewBinding(CoachNoticeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachNoticeSettingActivity_ViewBinding(CoachNoticeSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must stay in step.
    target.noticeType0Text = Utils.findRequiredViewAsType(source, R.id.noticeType0Text, "field 'noticeType0Text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.noticeType0, "field 'noticeType0' and method 'onClick'");
    target.noticeType0 = Utils.castView(view, R.id.noticeType0, "field 'noticeType0'", RelativeLayout.class);
    noticeType0View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on a row opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noticeType1Text = Utils.findRequiredViewAsType(source, R.id.noticeType1Text, "field 'noticeType1Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noticeTyp1, "field 'noticeTyp1' and method 'onClick'");
    target.noticeTyp1 = Utils.castView(view, R.id.noticeTyp1, "field 'noticeTyp1'", RelativeLayout.class);
    noticeTyp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noticeType2Text = Utils.findRequiredViewAsType(source, R.id.noticeType2Text, "field 'noticeType2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noticeType2, "field 'noticeType2' and method 'onClick'");
    target.noticeType2 = Utils.castView(view, R.id.noticeType2, "field 'noticeType2'", RelativeLayout.class);
    noticeType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType3, "field 'noticeType3' and method 'onClick'");
    target.noticeType3 = Utils.castView(view, R.id.noticeType3, "field 'noticeType3'", SwitchButton.class);
    noticeType3View = view;
    // Passes no view, because the switch handler reads isChecked itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachNoticeSettingActivity target = this.target;
    // A second unbind throws. Clearing target right after the check is what makes this guard work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeType0Text = null;
    target.noticeType0 = null;
    target.noticeType1Text = null;
    target.noticeTyp1 = null;
    target.noticeType2Text = null;
    target.noticeType2 = null;
    target.noticeType3 = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    noticeType0View.setOnClickListener(null);
    noticeType0View = null;
    noticeTyp1View.setOnClickListener(null);
    noticeTyp1View = null;
    noticeType2View.setOnClickListener(null);
    noticeType2View = null;
    noticeType3View.setOnClickListener(null);
    noticeType3View = null;
  }
}
