/*
 * Binds CardTipActivity's six views by id into its fields and routes clicks on both arrow buttons
 * to onViewClicked through debouncing listeners. unbind reverses this, and it may run only once
 * per binding.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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

public class CardTipActivity_ViewBinding implements Unbinder {
    private CardTipActivity target;

    private View topLeftView;
    private View topRightView;

    @UiThread
    public CardTipActivity_ViewBinding(CardTipActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardTipActivity_ViewBinding(final CardTipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is missing from the
        // layout, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        // The clicked view is kept so that unbind can remove its listener later.
        topLeftView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so one tap moves the range by one step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no click handler, so it is only looked up and cast to TextView.
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTipActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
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

        // Listeners are removed before the view references are dropped, so the arrows no longer
        // call back into the activity.
        topLeftView.setOnClickListener(null);
        topLeftView = null;
        topRightView.setOnClickListener(null);
        topRightView = null;
    }
}
