/*
 * Connects UpdateClientActivity to its layout: it finds each required view under a source view,
 * stores it in the activity's fields, and routes taps on the avatar and on the gender row to the
 * activity's onClick. unbind reverses all of this and can succeed only once.
 */
package org.selvivik.gym.ui.common.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class UpdateClientActivity_ViewBinding implements Unbinder {
    private UpdateClientActivity target;

    private View clientHeadView;
    private View clientSixBtnView;

    @UiThread
    public UpdateClientActivity_ViewBinding(UpdateClientActivity target) {
        // With no source given, the search covers the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateClientActivity_ViewBinding(final UpdateClientActivity target, View source) {
        this.target = target;

        View view;
        // The avatar view is both a field and a click target, so it is also kept in clientHeadView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.clientHead, "field 'clientHead' and method 'onClick'");
        target.clientHead = Utils.castView(view, R.id.clientHead, "field 'clientHead'", ImageView.class);
        clientHeadView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", RatingBar.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", EditText.class);
        target.clientSix = Utils.findRequiredViewAsType(source, R.id.clientSix, "field 'clientSix'", TextView.class);
        target.clientPhone = Utils.findRequiredViewAsType(source, R.id.clientPhone, "field 'clientPhone'", EditText.class);
        // The gender row is only a click target and has no matching field.
        view = Utils.findRequiredView(source, R.id.clientSixBtn, "method 'onClick'");
        clientSixBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateClientActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clientHead = null;
        target.starBar = null;
        target.clientName = null;
        target.clientSix = null;
        target.clientPhone = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        clientHeadView.setOnClickListener(null);
        clientHeadView = null;
        clientSixBtnView.setOnClickListener(null);
        clientSixBtnView = null;
    }
}
