/*
 * Binds the yaAmount text view of the card-balance screen to the activity's field by resource id
 * and clears it again in unbind. unbind throws IllegalStateException if it is called a second
 * time.
 */
package org.selvivik.gym.ui.common.member.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class CardBalanceActivity_ViewBinding implements Unbinder {
    private CardBalanceActivity target;

    @UiThread
    public CardBalanceActivity_ViewBinding(CardBalanceActivity target) {
        // Searches the window's decor view, so this must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardBalanceActivity_ViewBinding(CardBalanceActivity target, View source) {
        this.target = target;

        target.yaAmount = Utils.findRequiredViewAsType(source, R.id.yaAmount, "field 'yaAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yaAmount = null;
    }
}
