/*
 * Connects RehearseListActivity's bound fields to views found under a root view, and routes clicks
 * on both arrow buttons to onViewClicked. All binding happens in the constructor; unbind reverses
 * it and may be called only once.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class RehearseListActivity_ViewBinding implements Unbinder {
    private RehearseListActivity target;

    private View topLeftBtnView;
    private View topRightBtnView;

    @UiThread
    public RehearseListActivity_ViewBinding(RehearseListActivity target) {
        // Uses the activity window's decor view as the root, so the ids are searched in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RehearseListActivity_ViewBinding(final RehearseListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        // Kept so unbind can remove this listener later.
        topLeftBtnView = view;
        // DebouncingOnClickListener drops a repeat tap that comes straight after another, so a
        // quick double tap on an arrow shifts the range only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RehearseListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topTimeView = null;
        target.label = null;

        // The listeners are removed so these views no longer call into the released activity.
        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
    }
}
