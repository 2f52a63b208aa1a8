/*
 * Wires a NewMemberActivity to its layout. The constructor looks up the three labels and the right
 * button by id and stores them in the activity's fields. It then hooks both top buttons to the
 * activity's onClick through debouncing listeners. unbind undoes this once, clearing the fields
 * and listeners, and a second call throws.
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

public class NewMemberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewMemberActivity target;

    private View topLeftBtnView;
    private View topRightBtnView;

    @UiThread
    public NewMemberActivity_ViewBinding(NewMemberActivity target) {
        // With no explicit root, the views are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMemberActivity_ViewBinding(final NewMemberActivity target, View source) {
        this.target = target;

        View view;
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.rightLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rightLabel'", TextView.class);
        // findRequiredView throws if the id is absent and puts this description in the message, so
        // a layout without the button fails at bind time.
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The left button is only a click source; the activity has no field for it, so unbind
        // clears just its listener.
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
        NewMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLabel = null;
        target.label = null;
        target.rightLabel = null;
        target.topRightBtn = null;

        // The listeners are detached so the views no longer point back at the activity after
        // unbinding.
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
    }
}
