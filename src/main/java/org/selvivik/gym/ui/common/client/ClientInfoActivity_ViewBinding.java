/*
 * Connects ClientInfoActivity's view fields and click handlers to the views in its layout, and
 * disconnects them again in unbind. The constructor looks up each view by id under a root view,
 * failing at once if a required view is missing or has the wrong type. It stores each view in the
 * activity's fields, sends clicks from many views to the single onViewClicked method, and sends
 * touches on the start-record view to onTouch. Views that carry a listener are also kept here so
 * unbind can detach their listeners. unbind may be called only once.
 */
package org.selvivik.gym.ui.common.client;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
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
import org.selvivik.gym.utils.view.RLScrollView;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 *  方法跟注释 点击跳转查阅
 * @see ClientInfoActivity#onViewClicked(View)
 * @see ClientInfoActivity#onTouch(View, MotionEvent)
 */
public class ClientInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private ClientInfoActivity target;

  /**
   * Views kept only so unbind can remove the listeners set on them. Several of them have no
   * matching field in the activity.
   */
  private View infoHeadView;
  private View infoMaintenanceBtnView;
  private View recordBottomView;
  private View btnClientMicView;
  private View clientInfoHobbyBtnView;
  private View clientInfoTagBtnView;
  private View clientInfoChannnelBtnView;
  private View clientInfoAdviserBtnView;
  private View delBtnView;
  private View recordViewTrigger;
  private View startRecordView;
  private View infoMoreBtnView;
  private View infoPhoneBtnView;
  private View infoRecordBtnView;
  private View infoDescBtnView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the window are found. It must run
   * after the activity's layout is set, or the required lookups throw.
   */
  @UiThread
  public ClientInfoActivity_ViewBinding(ClientInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint check is suppressed because the start-record view gets a raw touch listener without a
   * matching performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ClientInfoActivity_ViewBinding(final ClientInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once and then cast, so the same
    // instance fills both roles. The string is used only in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.infoHead, "field 'infoHead' and method 'onViewClicked'");
    target.infoHead = Utils.castView(view, R.id.infoHead, "field 'infoHead'", ImageView.class);
    infoHeadView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap runs the handler once. onViewClicked
    // receives the clicked view, which is how it can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are looked up and cast in one step. They get no listener and no entry in
    // the fields above.
    target.infoSix = Utils.findRequiredViewAsType(source, R.id.infoSix, "field 'infoSix'", ImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.infoName, "field 'infoName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", RatingBar.class);
    target.caijiTime = Utils.findRequiredViewAsType(source, R.id.caijiTime, "field 'caijiTime'", TextView.class);
    target.clientInfoHobby = Utils.findRequiredViewAsType(source, R.id.clientInfoHobby, "field 'clientInfoHobby'", TagCloudView.class);
    target.clientInfoTag = Utils.findRequiredViewAsType(source, R.id.clientInfoTag, "field 'clientInfoTag'", TagCloudView.class);
    target.clientInfoAdviser = Utils.findRequiredViewAsType(source, R.id.clientInfoAdviser, "field 'clientInfoAdviser'", TextView.class);
    target.clientInfoChannnel = Utils.findRequiredViewAsType(source, R.id.clientInfoChannnel, "field 'clientInfoChannnel'", TextView.class);
    target.clientInfoVisit = Utils.findRequiredViewAsType(source, R.id.clientInfoVisit, "field 'clientInfoVisit'", TextView.class);
    target.infoDesc = Utils.findRequiredViewAsType(source, R.id.infoDesc, "field 'infoDesc'", TextView.class);
    target.infoMaintenance = Utils.findRequiredViewAsType(source, R.id.infoMaintenance, "field 'infoMaintenance'", TextView.class);
    // This button gets a click handler but no activity field, so the local reference is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.infoMaintenanceBtn, "method 'onViewClicked'");
    infoMaintenanceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RLScrollView.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolbarView'", LinearLayout.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", ImageView.class);
    target.rvTape = Utils.findRequiredViewAsType(source, R.id.rvTape, "field 'rvTape'", ListViewForScrollView.class);
    // The mic button is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.btnClientMic, "field 'btnClientMic' and method 'onViewClicked'");
    target.btnClientMic = Utils.castView(view, R.id.btnClientMic, "field 'btnClientMic'", ImageView.class);
    btnClientMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recording indicator views are bound for the activity to show or hide. No listener is
    // attached to them.
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.clientInfoHobbyEmpty = Utils.findRequiredViewAsType(source, R.id.clientInfoHobbyEmpty, "field 'clientInfoHobbyEmpty'", TextView.class);
    target.clientInfoTagEmpty = Utils.findRequiredViewAsType(source, R.id.clientInfoTagEmpty, "field 'clientInfoTagEmpty'", TextView.class);
    // The remaining click-only views all go to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.recordBottom, "method 'onViewClicked'");
    recordBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clientInfoHobbyBtn, "method 'onViewClicked'");
    clientInfoHobbyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clientInfoTagBtn, "method 'onViewClicked'");
    clientInfoTagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clientInfoChannnelBtn, "method 'onViewClicked'");
    clientInfoChannnelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clientInfoAdviserBtn, "method 'onViewClicked'");
    clientInfoAdviserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // delBtn is exposed as a TextView field so the activity can change it, and it also triggers
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.delBtn, "field 'delBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoMoreBtn, "method 'onViewClicked'");
    infoMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // recordViewTrigger holds the recordView container, which is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.recordView, "field 'recordView' and method 'onViewClicked'");
    target.recordView = Utils.castView(view, R.id.recordView, "field 'recordView'", RelativeLayout.class);
    recordViewTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The touch listener returns onTouch's result, so the activity decides whether to consume the
    // press. Returning true keeps the following move and up events coming to this view.
    view = Utils.findRequiredView(source, R.id.startRecordBtn, "field 'startRecordBtn' and method 'onTouch'");
    target.startRecordBtn = Utils.castView(view, R.id.startRecordBtn, "field 'startRecordBtn'", ImageView.class);
    startRecordView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoPhoneBtn, "method 'onViewClicked'");
    infoPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoRecordBtn, "method 'onViewClicked'");
    infoRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last lookup. Any missing id above would have thrown before the activity could
    // use a half-bound screen.
    view = Utils.findRequiredView(source, R.id.infoDescBtn, "method 'onViewClicked'");
    infoDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are set to null so the released views are no longer reachable through the
    // activity.
    target.infoHead = null;
    target.infoSix = null;
    target.infoName = null;
    target.starBar = null;
    target.caijiTime = null;
    target.clientInfoHobby = null;
    target.clientInfoTag = null;
    target.clientInfoAdviser = null;
    target.clientInfoChannnel = null;
    target.clientInfoVisit = null;
    target.infoDesc = null;
    target.infoMaintenance = null;
    target.scroll = null;
    target.toolbarView = null;
    target.topBg = null;
    target.rvTape = null;
    target.btnClientMic = null;
    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.clientInfoHobbyEmpty = null;
    target.clientInfoTagEmpty = null;
    target.delBtn = null;
    target.recordView = null;
    target.startRecordBtn = null;

    // Each stored view loses its listener, which drops the anonymous handlers that capture the
    // activity. The start-record view has its touch listener cleared instead of a click listener.
    infoHeadView.setOnClickListener(null);
    infoHeadView = null;
    infoMaintenanceBtnView.setOnClickListener(null);
    infoMaintenanceBtnView = null;
    recordBottomView.setOnClickListener(null);
    recordBottomView = null;
    btnClientMicView.setOnClickListener(null);
    btnClientMicView = null;
    clientInfoHobbyBtnView.setOnClickListener(null);
    clientInfoHobbyBtnView = null;
    clientInfoTagBtnView.setOnClickListener(null);
    clientInfoTagBtnView = null;
    clientInfoChannnelBtnView.setOnClickListener(null);
    clientInfoChannnelBtnView = null;
    clientInfoAdviserBtnView.setOnClickListener(null);
    clientInfoAdviserBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    recordViewTrigger.setOnClickListener(null);
    recordViewTrigger = null;
    startRecordView.setOnTouchListener(null);
    startRecordView = null;
    infoMoreBtnView.setOnClickListener(null);
    infoMoreBtnView = null;
    infoPhoneBtnView.setOnClickListener(null);
    infoPhoneBtnView = null;
    infoRecordBtnView.setOnClickListener(null);
    infoRecordBtnView = null;
    infoDescBtnView.setOnClickListener(null);
    infoDescBtnView = null;
  }
}
