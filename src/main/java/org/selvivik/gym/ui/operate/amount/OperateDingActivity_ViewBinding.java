/*
 * Connects OperateDingActivity's six view fields to views found by id under a root view, and
 * routes clicks on both arrow buttons to onViewClicked. unbind reverses this: it clears the
 * fields, detaches the two click listeners, and allows only one call.
 */
package org.selvivik.gym.ui.operate.amount;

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

public class OperateDingActivity_ViewBinding implements Unbinder {
    private OperateDingActivity target;

    private View viewTopLeftBtn;
    private View viewTopRightBtn;

    @UiThread
    public OperateDingActivity_ViewBinding(OperateDingActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperateDingActivity_ViewBinding(final OperateDingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The description text names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        viewTopLeftBtn = view;
        // A debouncing listener drops taps that arrive in quick succession, so a fast double tap
        // moves the range only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        viewTopRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared on the first call, so a second unbind throws.
        OperateDingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topTimeView = null;
        target.label = null;
        target.rightLabel = null;

        // Listeners are removed through the stored views, because the activity's fields are
        // already null at this point.
        viewTopLeftBtn.setOnClickListener(null);
        viewTopLeftBtn = null;
        viewTopRightBtn.setOnClickListener(null);
        viewTopRightBtn = null;
    }
}
