/*
 * Connects GiftInforActivity's views and the avatar tap to a root view, and later releases them.
 * memberHead is both a field and a click target, so it is looked up once, cast to ImageView and
 * also kept in memberHeadView for unbind. The other six views are only looked up. The listener
 * calls onViewClicked without arguments, matching that method's empty signature.
 */
package org.selvivik.gym.ui.operate.report.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class GiftInforActivity_ViewBinding implements Unbinder {
    private GiftInforActivity target;

    /**
     * Kept only so unbind can detach the avatar's click listener.
     */
    private View memberHeadView;

    @UiThread
    public GiftInforActivity_ViewBinding(GiftInforActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftInforActivity_ViewBinding(final GiftInforActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding. castView throws, naming the
        // quoted field, if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
        target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
        memberHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        target.giftDay = Utils.findRequiredViewAsType(source, R.id.giftDay, "field 'giftDay'", TextView.class);
        target.giftTimeCount = Utils.findRequiredViewAsType(source, R.id.giftTimeCount, "field 'giftTimeCount'", TextView.class);
        target.giftMoney = Utils.findRequiredViewAsType(source, R.id.giftMoney, "field 'giftMoney'", TextView.class);
        target.giftCount = Utils.findRequiredViewAsType(source, R.id.giftCount, "field 'giftCount'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftInforActivity target = this.target;
        // A second unbind throws instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberHead = null;
        target.memberName = null;
        target.giftDay = null;
        target.giftTimeCount = null;
        target.giftMoney = null;
        target.giftCount = null;
        target.recycler = null;

        // Detaching the listener drops the avatar view's reference to the activity through the
        // anonymous listener.
        memberHeadView.setOnClickListener(null);
        memberHeadView = null;
    }
}
