/*
 * Binds the dialog's edit field and list to its fields, and routes the save button to onClick
 * through a debounced listener. unbind clears these and removes the listener, and throws if it is
 * called twice.
 */
package org.selvivik.gym.ui.coach.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachNoticeSettingDialog_ViewBinding implements Unbinder {
  private CoachNoticeSettingDialog target;

  private View saveButton;

  @UiThread
  public CoachNoticeSettingDialog_ViewBinding(CoachNoticeSettingDialog target) {
    // Uses the dialog window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachNoticeSettingDialog_ViewBinding(CoachNoticeSettingDialog target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type throws here.
    target.customEt = Utils.findRequiredViewAsType(source, R.id.customEt, "field 'customEt'", EditText.class);
    target.dialogSettingList = Utils.findRequiredViewAsType(source, R.id.dialogSettingList, "field 'dialogSettingList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveButton = view;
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
    CoachNoticeSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customEt = null;
    target.dialogSettingList = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
