/*
 * Connects a CoachWorkFragment to its layout. The constructor looks up each view by id into the
 * fragment's fields and hooks workBtn and workCancelBtn to onClick and onViewClicked, and unbind
 * reverses all of it. Utils fails at once when a view is missing or has the wrong class, naming
 * the quoted field in its message. A binding can be unbound only once.
 */
package org.selvivik.gym.ui.coach.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachWorkFragment_ViewBinding implements Unbinder {
  private CoachWorkFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private View workBtnView;
  private View workCancelBtnView;

  @UiThread
  public CoachWorkFragment_ViewBinding(final CoachWorkFragment target, View source) {
    this.target = target;

    View view;
    target.workTypeName = Utils.findRequiredViewAsType(source, R.id.workTypeName, "field 'workTypeName'", TextView.class);
    target.workPageEmpty = Utils.findRequiredViewAsType(source, R.id.workPageEmpty, "field 'workPageEmpty'", LinearLayout.class);
    target.workAddLabel = Utils.findRequiredViewAsType(source, R.id.workAddLabel, "field 'workAddLabel'", TextView.class);
    target.workAddCount = Utils.findRequiredViewAsType(source, R.id.workAddCount, "field 'workAddCount'", EditText.class);
    target.workAddRecycle = Utils.findRequiredViewAsType(source, R.id.workAddRecycle, "field 'workAddRecycle'", RecyclerView.class);
    target.workPageAdd = Utils.findRequiredViewAsType(source, R.id.workPageAdd, "field 'workPageAdd'", LinearLayout.class);
    // workBtn is looked up untyped first so the same view can be cast for the field and also given
    // the listener; DebouncingOnClickListener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.workBtn, "field 'workBtn' and method 'onClick'");
    target.workBtn = Utils.castView(view, R.id.workBtn, "field 'workBtn'", ImageView.class);
    workBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.workRecycle = Utils.findRequiredViewAsType(source, R.id.workRecycle, "field 'workRecycle'", RecyclerView.class);
    target.workListCount = Utils.findRequiredViewAsType(source, R.id.workListCount, "field 'workListCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workCancelBtn, "field 'workCancelBtn' and method 'onViewClicked'");
    target.workCancelBtn = Utils.castView(view, R.id.workCancelBtn, "field 'workCancelBtn'", ImageView.class);
    workCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachWorkFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workTypeName = null;
    target.workPageEmpty = null;
    target.workAddLabel = null;
    target.workAddCount = null;
    target.workAddRecycle = null;
    target.workPageAdd = null;
    target.workBtn = null;
    target.workRecycle = null;
    target.workListCount = null;
    target.workCancelBtn = null;
    target.emptyText = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    workBtnView.setOnClickListener(null);
    workBtnView = null;
    workCancelBtnView.setOnClickListener(null);
    workCancelBtnView = null;
  }
}
