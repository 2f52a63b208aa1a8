/*
 * Binds SignHistoryActivity's view fields to views in its layout and sends clicks on the two top
 * buttons to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Each lookup fails with its
 * description string if a required view is missing or has the wrong type. unbind reverses the work
 * and may run only once.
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

public class SignHistoryActivity_ViewBinding implements Unbinder {
    private SignHistoryActivity target;

    private View viewTopLeftBtn;

    private View viewTopRightBtn;

    @UiThread
    public SignHistoryActivity_ViewBinding(SignHistoryActivity target) {
        // Searching the decor view means the activity's content view must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignHistoryActivity_ViewBinding(final SignHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        // The raw view is kept so unbind can still detach its listener after the target field has
        // been nulled.
        viewTopLeftBtn = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks before doClick forwards
        // the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        viewTopRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.topTimeView = Utils.findRequiredViewAsType(source, R.id.topTimeView, "field 'topTimeView'", LinearLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignHistoryActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topTimeView = null;
        target.label = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click handlers.
        viewTopLeftBtn.setOnClickListener(null);
        viewTopLeftBtn = null;
        viewTopRightBtn.setOnClickListener(null);
        viewTopRightBtn = null;
    }
}
