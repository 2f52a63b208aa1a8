/*
 * Connects OperateNewMemberActivity to its layout through ButterKnife. The constructor looks up
 * the four annotated views, stores them in the activity's fields and routes clicks on both arrow
 * buttons to the activity's onClick. unbind reverses all of this. Both arrow views are also kept
 * here so their listeners can be removed later, since the left arrow has no activity field. unbind
 * may run only once per binding.
 */
package org.selvivik.gym.ui.operate.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class OperateNewMemberActivity_ViewBinding implements Unbinder {
    private OperateNewMemberActivity target;

    private View viewTopRightBtn;
    private View viewTopLeftBtn;

    @UiThread
    public OperateNewMemberActivity_ViewBinding(OperateNewMemberActivity target) {
        // Without a source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperateNewMemberActivity_ViewBinding(final OperateNewMemberActivity target, View source) {
        this.target = target;

        View view;
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
        // The right arrow is looked up once and serves as both a bound field and a click source; a
        // missing required view makes the lookup throw.
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        viewTopRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "method 'onClick'");
        viewTopLeftBtn = view;
        // The left arrow is bound only for its click, so viewTopLeftBtn is the sole reference
        // unbind can use to detach it.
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
        OperateNewMemberActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLabel = null;
        target.label = null;
        target.rightLabel = null;
        target.topRightBtn = null;

        // Removing the listeners drops their references to the activity.
        viewTopRightBtn.setOnClickListener(null);
        viewTopRightBtn = null;
        viewTopLeftBtn.setOnClickListener(null);
        viewTopLeftBtn = null;
    }
}
