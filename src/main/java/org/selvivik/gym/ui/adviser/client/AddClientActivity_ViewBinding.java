/*
 * Connects AddClientActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the activity's fields. It routes clicks from sixteen views to the
 * activity's single onClick(View), and touches on the record button to its onTouch. unbind()
 * reverses this: it nulls the activity's view fields and detaches every listener the constructor
 * installed. It may run only once, because the cleared target reference is what marks the bindings
 * as gone.
 */
package org.selvivik.gym.ui.adviser.client;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.list.ListViewForScrollView;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class AddClientActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null and checks it as its already-unbound guard, so a
   * second unbind() throws IllegalStateException.
   */
  private AddClientActivity target;

  /**
   * Each view that received a listener is kept here, separately from the activity's fields. Some
   * of them (recordBottom, clientSixBtn, llClientChannel and the four ...Del buttons) have no
   * activity field at all, and unbind() still needs a handle on each to detach its listener.
   */
  private View clientHeadView;
  private View llClientInterestView;
  private View llClientTapView;
  private View llClientTimeView;
  private View btnClientInterestView;
  private View btnClientTapView;
  private View btnClientTimeView;
  private View btnClientMicView;
  private View recordViewView;
  private View startRecordBtnView;
  private View recordBottomView;
  private View clientSixBtnView;
  private View llClientChannelView;
  private View btnClientInterestDelView;
  private View btnClientTapDelView;
  private View btnClientTimeDelView;
  private View btnClientChannelDelView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window
   * hierarchy. Call it only after the content view is set, otherwise the required lookups below
   * fail.
   */
  @UiThread
  public AddClientActivity_ViewBinding(AddClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView/findRequiredViewAsType call throws IllegalStateException if the id is
   * missing under source, and castView throws if the view is not of the named class. A layout
   * lacking any of these ids therefore fails here instead of leaving a null field; the string
   * arguments only feed those error messages. The lint suppression covers the touch listener on
   * startRecordBtn.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddClientActivity_ViewBinding(final AddClientActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener: the view is found once,
    // cast into the field, remembered in its listener field, then wired.
    View view;
    view = Utils.findRequiredView(source, R.id.clientHead, "field 'clientHead' and method 'onClick'");
    target.clientHead = Utils.castView(view, R.id.clientHead, "field 'clientHead'", ImageView.class);
    clientHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared re-enable runs, so a
    // fast double tap reaches target.onClick once. Every handler here funnels into the same
    // onClick, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need only a reference, not a handler, are fetched and cast in one step and get no
    // entry in the listener fields.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.llClientInterest, "field 'llClientInterest' and method 'onClick'");
    target.llClientInterest = Utils.castView(view, R.id.llClientInterest, "field 'llClientInterest'", LinearLayout.class);
    llClientInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llClientInterestLine = Utils.findRequiredView(source, R.id.llClientInterestLine, "field 'llClientInterestLine'");
    view = Utils.findRequiredView(source, R.id.llClientTap, "field 'llClientTap' and method 'onClick'");
    target.llClientTap = Utils.castView(view, R.id.llClientTap, "field 'llClientTap'", LinearLayout.class);
    llClientTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llClientTapLine = Utils.findRequiredView(source, R.id.llClientTapLine, "field 'llClientTapLine'");
    view = Utils.findRequiredView(source, R.id.llClientTime, "field 'llClientTime' and method 'onClick'");
    target.llClientTime = Utils.castView(view, R.id.llClientTime, "field 'llClientTime'", LinearLayout.class);
    llClientTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llClientTimeLine = Utils.findRequiredView(source, R.id.llClientTimeLine, "field 'llClientTimeLine'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.clientDesc = Utils.findRequiredViewAsType(source, R.id.clientDesc, "field 'clientDesc'", EditText.class);
    target.rvTape = Utils.findRequiredViewAsType(source, R.id.rvTape, "field 'rvTape'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnClientInterest, "field 'btnClientInterest' and method 'onClick'");
    target.btnClientInterest = Utils.castView(view, R.id.btnClientInterest, "field 'btnClientInterest'", TextView.class);
    btnClientInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientTap, "field 'btnClientTap' and method 'onClick'");
    target.btnClientTap = Utils.castView(view, R.id.btnClientTap, "field 'btnClientTap'", TextView.class);
    btnClientTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientTime, "field 'btnClientTime' and method 'onClick'");
    target.btnClientTime = Utils.castView(view, R.id.btnClientTime, "field 'btnClientTime'", TextView.class);
    btnClientTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", EditText.class);
    target.clientSix = Utils.findRequiredViewAsType(source, R.id.clientSix, "field 'clientSix'", TextView.class);
    target.clientPhone = Utils.findRequiredViewAsType(source, R.id.clientPhone, "field 'clientPhone'", EditText.class);
    target.clientPhoneBtn = Utils.findRequiredViewAsType(source, R.id.clientPhoneBtn, "field 'clientPhoneBtn'", LinearLayout.class);
    target.clientInterest = Utils.findRequiredViewAsType(source, R.id.clientInterest, "field 'clientInterest'", TagCloudView.class);
    target.clientTap = Utils.findRequiredViewAsType(source, R.id.clientTap, "field 'clientTap'", TagCloudView.class);
    target.clientTime = Utils.findRequiredViewAsType(source, R.id.clientTime, "field 'clientTime'", TextView.class);
    target.clientChannel = Utils.findRequiredViewAsType(source, R.id.clientChannel, "field 'clientChannel'", TextView.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClientMic, "field 'btnClientMic' and method 'onClick'");
    target.btnClientMic = Utils.castView(view, R.id.btnClientMic, "field 'btnClientMic'", ImageButton.class);
    btnClientMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordView, "field 'recordView' and method 'onClick'");
    target.recordView = Utils.castView(view, R.id.recordView, "field 'recordView'", RelativeLayout.class);
    recordViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startRecordBtn, "field 'startRecordBtn' and method 'onTouch'");
    target.startRecordBtn = Utils.castView(view, R.id.startRecordBtn, "field 'startRecordBtn'", ImageView.class);
    startRecordBtnView = view;
    // Touches on the record button skip debouncing and go straight to target.onTouch. Its return
    // value goes back to the framework: returning true on the down event consumes it, so the later
    // move and release events keep arriving here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // From here on, the views are bound only for their click handler. The activity has no field
    // for them, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.recordBottom, "method 'onClick'");
    recordBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clientSixBtn, "method 'onClick'");
    clientSixBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClientChannel, "method 'onClick'");
    llClientChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientInterestDel, "method 'onClick'");
    btnClientInterestDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientTapDel, "method 'onClick'");
    btnClientTapDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientTimeDel, "method 'onClick'");
    btnClientTimeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClientChannelDel, "method 'onClick'");
    btnClientChannelDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is read and cleared first, so a second call throws at the guard. Without that guard it
   * would reach listener fields that are already null and fail with NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into a view tree it should no longer use.
    target.clientHead = null;
    target.starBar = null;
    target.llClientInterest = null;
    target.llClientInterestLine = null;
    target.llClientTap = null;
    target.llClientTapLine = null;
    target.llClientTime = null;
    target.llClientTimeLine = null;
    target.tvDesc = null;
    target.clientDesc = null;
    target.rvTape = null;
    target.btnClientInterest = null;
    target.btnClientTap = null;
    target.btnClientTime = null;
    target.clientName = null;
    target.clientSix = null;
    target.clientPhone = null;
    target.clientPhoneBtn = null;
    target.clientInterest = null;
    target.clientTap = null;
    target.clientTime = null;
    target.clientChannel = null;
    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.btnClientMic = null;
    target.recordView = null;
    target.startRecordBtn = null;

    // Detaching each listener breaks the chain from view to listener to activity. startRecordBtn
    // carried a touch listener, not a click listener, so that one is cleared with
    // setOnTouchListener.
    clientHeadView.setOnClickListener(null);
    clientHeadView = null;
    llClientInterestView.setOnClickListener(null);
    llClientInterestView = null;
    llClientTapView.setOnClickListener(null);
    llClientTapView = null;
    llClientTimeView.setOnClickListener(null);
    llClientTimeView = null;
    btnClientInterestView.setOnClickListener(null);
    btnClientInterestView = null;
    btnClientTapView.setOnClickListener(null);
    btnClientTapView = null;
    btnClientTimeView.setOnClickListener(null);
    btnClientTimeView = null;
    btnClientMicView.setOnClickListener(null);
    btnClientMicView = null;
    recordViewView.setOnClickListener(null);
    recordViewView = null;
    startRecordBtnView.setOnTouchListener(null);
    startRecordBtnView = null;
    recordBottomView.setOnClickListener(null);
    recordBottomView = null;
    clientSixBtnView.setOnClickListener(null);
    clientSixBtnView = null;
    llClientChannelView.setOnClickListener(null);
    llClientChannelView = null;
    btnClientInterestDelView.setOnClickListener(null);
    btnClientInterestDelView = null;
    btnClientTapDelView.setOnClickListener(null);
    btnClientTapDelView = null;
    btnClientTimeDelView.setOnClickListener(null);
    btnClientTimeDelView = null;
    btnClientChannelDelView.setOnClickListener(null);
    btnClientChannelDelView = null;
  }
}
