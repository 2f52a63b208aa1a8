/*
 * Connects NoticeSettingDialog's edit text, list and save button to the views of its layout, and
 * routes save clicks to onClick. unbind detaches all of these so the dialog's fields and the
 * button no longer point at each other.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class NoticeSettingDialog_ViewBinding implements Unbinder {
  private NoticeSettingDialog target;

  private View saveBtnView;

  @UiThread
  public NoticeSettingDialog_ViewBinding(NoticeSettingDialog target) {
    // Uses the dialog window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingDialog_ViewBinding(final NoticeSettingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or has a different type; the quoted text names the
    // field in that error.
    target.customEt = Utils.findRequiredViewAsType(source, R.id.customEt, "field 'customEt'", EditText.class);
    target.dialogSettingList = Utils.findRequiredViewAsType(source, R.id.dialogSettingList, "field 'dialogSettingList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    // Debounced listener, so a fast double tap on Save runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customEt = null;
    target.dialogSettingList = null;

    // Removing the listener stops the button from holding a reference to the dialog.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
