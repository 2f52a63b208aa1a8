/*
 * Binds the dialog's views by resource id into its fields and wires three clickable views to the
 * dialog's single onClick handler. Binding runs once in the constructor, against either the
 * dialog's decor view or a given root view. unbind reverses the binding by nulling the fields and
 * detaching the listeners. Each lookup is required, so a layout that lacks any of these ids fails
 * during construction rather than on first use.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class VenueDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind can be detected.
   */
  private VenueDialog target;

  /**
   * The clickable views are also kept here so unbind can still remove their listeners after the
   * dialog's own fields are cleared.
   */
  private View noticeDialogCancelBtnView;

  private View noticeDialogDoneBtnView;

  private View reserveTimeView;

  @UiThread
  public VenueDialog_ViewBinding(VenueDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VenueDialog_ViewBinding(final VenueDialog target, View source) {
    this.target = target;

    View view;
    target.venueHead = Utils.findRequiredViewAsType(source, R.id.venueHead, "field 'venueHead'", ImageView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venueName, "field 'venueName'", TextView.class);
    target.venueCard = Utils.findRequiredViewAsType(source, R.id.venueCard, "field 'venueCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noticeDialogCancelBtn, "field 'noticeDialogCancelBtn' and method 'onClick'");
    target.noticeDialogCancelBtn = Utils.castView(view, R.id.noticeDialogCancelBtn, "field 'noticeDialogCancelBtn'", Button.class);
    noticeDialogCancelBtnView = view;
    // The debouncing listener drops rapid repeat taps. All three clickable views share
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeDialogDoneBtn, "field 'noticeDialogDoneBtn' and method 'onClick'");
    target.noticeDialogDoneBtn = Utils.castView(view, R.id.noticeDialogDoneBtn, "field 'noticeDialogDoneBtn'", Button.class);
    noticeDialogDoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.dialogInput = Utils.findRequiredViewAsType(source, R.id.dialogInput, "field 'dialogInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reserveTime, "field 'reserveTime' and method 'onClick'");
    target.reserveTime = Utils.castView(view, R.id.reserveTime, "field 'reserveTime'", TextView.class);
    reserveTimeView = view;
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
    VenueDialog target = this.target;
    // A second call fails at once because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueHead = null;
    target.venueName = null;
    target.venueCard = null;
    target.noticeDialogCancelBtn = null;
    target.noticeDialogDoneBtn = null;
    target.recycle = null;
    target.dialogInput = null;
    target.reserveTime = null;

    // Removing the listeners stops the anonymous listener objects from keeping a reference to the
    // dialog.
    noticeDialogCancelBtnView.setOnClickListener(null);
    noticeDialogCancelBtnView = null;
    noticeDialogDoneBtnView.setOnClickListener(null);
    noticeDialogDoneBtnView = null;
    reserveTimeView.setOnClickListener(null);
    reserveTimeView = null;
  }
}
