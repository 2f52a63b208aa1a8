/*
 * Connects RenewActivity to its layout. The constructor finds the two arrow buttons, the title
 * label, the time bar and both count labels by id, and assigns them to the activity's fields.
 * Arrow clicks go to onViewClicked through debouncing listeners. unbind clears all six fields and
 * both listeners, and throws if called a second time.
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

public class RenewActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a later unbind sees null and throws.
     */
    private RenewActivity target;

    private View topLeftBtnView;
    private View topRightBtnView;

    @UiThread
    public RenewActivity_ViewBinding(RenewActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenewActivity_ViewBinding(final RenewActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time with this description in the message.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        topLeftBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one's handling
        // has finished, so a quick double tap steps the range only once.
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

    @Override
    @CallSuper
    public void unbind() {
        RenewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topTimeView = null;
        target.label = null;
        target.rightLabel = null;

        // The listeners are removed so the buttons no longer reference the activity.
        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
    }
}
