/*
 * Connects OperateWarnActivity's annotated fields to views found in a source view, and routes taps
 * on both arrow buttons to onViewClicked through debouncing listeners. unbind reverses this
 * exactly once: it clears the fields, detaches the two click listeners and drops the target, so a
 * second call throws. Each required lookup fails with an error naming the field when the layout
 * lacks that id.
 */
package org.selvivik.gym.ui.operate.report;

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

public class OperateWarnActivity_ViewBinding implements Unbinder {
    private OperateWarnActivity target;

    private View topLeftBtnView;
    private View topRightBtnView;

    @UiThread
    public OperateWarnActivity_ViewBinding(OperateWarnActivity target) {
        // Uses the window's decor view, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperateWarnActivity_ViewBinding(final OperateWarnActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        // Kept here so unbind can detach the listener even after the target's field has been
        // nulled.
        topLeftBtnView = view;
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
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OperateWarnActivity target = this.target;
        // target doubles as the already-cleared flag, so a second unbind is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topTimeView = null;
        target.label = null;
        target.rightLabel = null;

        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
    }
}
