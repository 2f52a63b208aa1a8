/*
 * Binds TestInfoActivity's views into its fields and routes clicks on the bottom button to
 * onViewClicked, in the ButterKnife Unbinder pattern. Each lookup fails through Utils when the id
 * is missing or the view has another type. unbind nulls every field and removes the listener, and
 * it may be called only once.
 */
package org.selvivik.gym.ui.coach.bodyCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.utils.view.GridViewForScroll;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

public class TestInfoActivity_ViewBinding implements Unbinder {
    private TestInfoActivity target;

    /**
     * Kept apart from target.bottomBtn so that unbind can still remove the listener after clearing
     * that field.
     */
    private View bottomBtnView;

    @UiThread
    public TestInfoActivity_ViewBinding(TestInfoActivity target) {
        // The decor view is used as the search root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestInfoActivity_ViewBinding(final TestInfoActivity target, View source) {
        this.target = target;
        target.memberHead = Utils.findRequiredViewAsType(source, R.id.memberHead, "field 'memberHead'", ImageView.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
        target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
        target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridViewForScroll.class);
        View view = Utils.findRequiredView(source, R.id.bottomBtn, "field 'bottomBtn' and method 'onViewClicked'");
        target.bottomBtn = Utils.castView(view, R.id.bottomBtn, "field 'bottomBtn'", Button.class);
        bottomBtnView = view;
        // The debouncing wrapper drops a second tap that arrives before clicks are re-enabled, so
        // a fast double tap opens one confirmation dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TestInfoActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberHead = null;
        target.memberName = null;
        target.starBar = null;
        target.descEt = null;
        target.picGrid = null;
        target.bottomBtn = null;

        // Removing the listener drops the handler's reference to the activity.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
