/*
 * Binds ReserveClientActivity's topLabel, label, rightLabel and topRightBtn from the layout and
 * routes clicks on both top arrows to its onClick. unbind detaches all of these again.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ReserveClientActivity_ViewBinding implements Unbinder {
    private ReserveClientActivity target;

    /**
     * The arrow views are kept so that unbind can remove their click listeners.
     */
    private View topRightBtnView;
    private View topLeftBtnView;

    @UiThread
    public ReserveClientActivity_ViewBinding(ReserveClientActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveClientActivity_ViewBinding(final ReserveClientActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong view type. The error
        // message names the field.
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive immediately after another, so a
        // double tap steps the range once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // topLeftBtn has no field in the activity; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
        topLeftBtnView = view;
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
        ReserveClientActivity target = this.target;
        // Unbinding works once. A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLabel = null;
        target.label = null;
        target.rightLabel = null;
        target.topRightBtn = null;

        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
    }
}
