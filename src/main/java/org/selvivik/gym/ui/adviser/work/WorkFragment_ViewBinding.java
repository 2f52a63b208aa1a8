/*
 * Connects a WorkFragment's view fields to views found under a root view and sends clicks on two
 * image buttons to the fragment's handlers. The constructor looks up each view by id and type. For
 * the two clickable views, it keeps its own reference so that unbind can detach their listeners.
 * unbind clears every field it set and detaches both listeners. It may run only once per binding,
 * because a second call finds no target and throws.
 */
package org.selvivik.gym.ui.adviser.work;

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

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Its being null is how unbind detects a
   * repeated call.
   */
  private WorkFragment target;

  /**
   * Kept apart from target.workBtn so the listener can still be removed after the fragment field
   * has been nulled.
   */
  private View workBtnView;

  private View workCancelBtnView;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.workTypeName = Utils.findRequiredViewAsType(source, R.id.workTypeName, "field 'workTypeName'", TextView.class);
    target.workPageEmpty = Utils.findRequiredViewAsType(source, R.id.workPageEmpty, "field 'workPageEmpty'", LinearLayout.class);
    target.workAddLabel = Utils.findRequiredViewAsType(source, R.id.workAddLabel, "field 'workAddLabel'", TextView.class);
    target.workAddCount = Utils.findRequiredViewAsType(source, R.id.workAddCount, "field 'workAddCount'", EditText.class);
    target.workAddRecycle = Utils.findRequiredViewAsType(source, R.id.workAddRecycle, "field 'workAddRecycle'", RecyclerView.class);
    target.workPageAdd = Utils.findRequiredViewAsType(source, R.id.workPageAdd, "field 'workPageAdd'", LinearLayout.class);
    // Found first as a plain View so that one reference can serve the typed field, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.workBtn, "field 'workBtn' and method 'onClick'");
    target.workBtn = Utils.castView(view, R.id.workBtn, "field 'workBtn'", ImageView.class);
    workBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining lookups work like the ones above. Any id missing from source makes the lookup
    // throw, so the layout must contain every id used here.
    target.workRecycle = Utils.findRequiredViewAsType(source, R.id.workRecycle, "field 'workRecycle'", RecyclerView.class);
    target.workListCount = Utils.findRequiredViewAsType(source, R.id.workListCount, "field 'workListCount'", TextView.class);
    // Same pattern as workBtn, but routed to onViewClicked instead of onClick.
    view = Utils.findRequiredView(source, R.id.workCancelBtn, "field 'workCancelBtn' and method 'onViewClicked'");
    target.workCancelBtn = Utils.castView(view, R.id.workCancelBtn, "field 'workCancelBtn'", ImageView.class);
    workCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // Guards against a second unbind. The target reference is dropped before the fields are
    // cleared.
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

    // Removing the listeners drops the anonymous classes that still hold the fragment, so the
    // views no longer keep it reachable.
    workBtnView.setOnClickListener(null);
    workBtnView = null;
    workCancelBtnView.setOnClickListener(null);
    workCancelBtnView = null;
  }
}
