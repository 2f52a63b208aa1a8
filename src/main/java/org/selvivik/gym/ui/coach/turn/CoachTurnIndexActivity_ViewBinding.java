/*
 * Binds the index screen's search button by id to the activity's onClick(View) through a
 * debouncing listener, and keeps the view so unbind() can detach it. unbind() clears the target
 * first and throws IllegalStateException on a second call.
 */
package org.selvivik.gym.ui.coach.turn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CoachTurnIndexActivity_ViewBinding implements Unbinder {
    private CoachTurnIndexActivity target;

    private View searchBtnView;

    @UiThread
    public CoachTurnIndexActivity_ViewBinding(CoachTurnIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachTurnIndexActivity_ViewBinding(final CoachTurnIndexActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if turnSearchBtn is not found under the activity's decor
        // view.
        View searchBtn = Utils.findRequiredView(source, R.id.turnSearchBtn, "method 'onClick'");
        searchBtnView = searchBtn;
        searchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachTurnIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
