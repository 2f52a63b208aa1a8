/*
 * Connects NoticeSettingActivity's layout to its fields and click handlers. The constructor
 * assigns the ten text views and the switch to the activity's fields and attaches debouncing
 * listeners to eleven row views. The noticeType8 switch goes to the no-argument onClick, and the
 * other ten pass the tapped view to onClick(View), which tells them apart by id. unbind undoes all
 * of this: it nulls the activity's fields, removes each listener and drops the stored views.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.SwitchButton;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  /**
   * Each clickable row view is kept here so unbind can remove its listener; the text views are
   * kept only on the activity.
   */
  private View noticeType8View;
  private View noticeType10View;
  private View noticeType9View;
  private View noticeType0View;
  private View noticeType1View;
  private View noticeType2View;
  private View noticeType3View;
  private View noticeType4View;
  private View noticeType5View;
  private View noticeType6View;
  private View noticeType7View;

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // The one-argument form searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view is not a
    // TextView, so a layout mismatch shows up as soon as the screen binds.
    target.noticeType0Text = Utils.findRequiredViewAsType(source, R.id.noticeType0Text, "field 'noticeType0Text'", TextView.class);
    target.noticeType1Text = Utils.findRequiredViewAsType(source, R.id.noticeType1Text, "field 'noticeType1Text'", TextView.class);
    target.noticeType2Text = Utils.findRequiredViewAsType(source, R.id.noticeType2Text, "field 'noticeType2Text'", TextView.class);
    target.noticeType3Text = Utils.findRequiredViewAsType(source, R.id.noticeType3Text, "field 'noticeType3Text'", TextView.class);
    target.noticeType4Text = Utils.findRequiredViewAsType(source, R.id.noticeType4Text, "field 'noticeType4Text'", TextView.class);
    target.noticeType5Text = Utils.findRequiredViewAsType(source, R.id.noticeType5Text, "field 'noticeType5Text'", TextView.class);
    target.noticeType6Text = Utils.findRequiredViewAsType(source, R.id.noticeType6Text, "field 'noticeType6Text'", TextView.class);
    target.noticeType7Text = Utils.findRequiredViewAsType(source, R.id.noticeType7Text, "field 'noticeType7Text'", TextView.class);
    target.noticeType9Text = Utils.findRequiredViewAsType(source, R.id.noticeType9Text, "field 'noticeType9Text'", TextView.class);
    target.noticeType10Text = Utils.findRequiredViewAsType(source, R.id.noticeType10Text, "field 'noticeType10Text'", TextView.class);
    // noticeType8 is looked up once and used twice: cast to SwitchButton for the activity's field,
    // and kept as a click source.
    view = Utils.findRequiredView(source, R.id.noticeType8, "field 'noticeType8' and method 'onClick'");
    target.noticeType8 = Utils.castView(view, R.id.noticeType8, "field 'noticeType8'", SwitchButton.class);
    noticeType8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The switch handler passes no view, because the activity reads the switch's checked state
        // itself.
        target.onClick();
      }
    });
    // Each remaining row gets its own listener instance, and all of them pass the tapped view to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.noticeType10, "method 'onClick'");
    noticeType10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onClick pick the reminder type from the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType9, "method 'onClick'");
    noticeType9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType0, "method 'onClick'");
    noticeType0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType1, "method 'onClick'");
    noticeType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType2, "method 'onClick'");
    noticeType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType3, "method 'onClick'");
    noticeType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType4, "method 'onClick'");
    noticeType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType5, "method 'onClick'");
    noticeType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType6, "method 'onClick'");
    noticeType6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeType7, "method 'onClick'");
    noticeType7View = view;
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
    // Copying target to a local lets the method clear the field first and still reach the activity
    // to null its views.
    NoticeSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the views after unbind.
    target.noticeType0Text = null;
    target.noticeType1Text = null;
    target.noticeType2Text = null;
    target.noticeType3Text = null;
    target.noticeType4Text = null;
    target.noticeType5Text = null;
    target.noticeType6Text = null;
    target.noticeType7Text = null;
    target.noticeType9Text = null;
    target.noticeType10Text = null;
    target.noticeType8 = null;

    // Removing each listener also drops that listener's reference back to the activity.
    noticeType8View.setOnClickListener(null);
    noticeType8View = null;
    noticeType10View.setOnClickListener(null);
    noticeType10View = null;
    noticeType9View.setOnClickListener(null);
    noticeType9View = null;
    noticeType0View.setOnClickListener(null);
    noticeType0View = null;
    noticeType1View.setOnClickListener(null);
    noticeType1View = null;
    noticeType2View.setOnClickListener(null);
    noticeType2View = null;
    noticeType3View.setOnClickListener(null);
    noticeType3View = null;
    noticeType4View.setOnClickListener(null);
    noticeType4View = null;
    noticeType5View.setOnClickListener(null);
    noticeType5View = null;
    noticeType6View.setOnClickListener(null);
    noticeType6View = null;
    noticeType7View.setOnClickListener(null);
    noticeType7View = null;
  }
}
