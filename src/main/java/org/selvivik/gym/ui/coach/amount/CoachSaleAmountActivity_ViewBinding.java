/*
 * Binds the views of CoachSaleAmountActivity's layout into its fields and wires three click
 * handlers, in the ButterKnife Unbinder pattern. The constructor looks each id up under a source
 * view and fails through Utils when a required view is missing or has another type. unbind
 * reverses this by nulling every field and removing the listeners. A binding serves one target,
 * and a second unbind throws.
 */
package org.selvivik.gym.ui.coach.amount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;

public class CoachSaleAmountActivity_ViewBinding implements Unbinder {
    private CoachSaleAmountActivity target;

    /**
     * The clickable views are held here, apart from the target's fields, so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View topLeftView;
    private View topRightView;
    private View amountView;

    @UiThread
    public CoachSaleAmountActivity_ViewBinding(CoachSaleAmountActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachSaleAmountActivity_ViewBinding(final CoachSaleAmountActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description when the id is absent; castView then
        // checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onClick'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        topLeftView = view;
        // The debouncing wrapper drops a second tap that arrives before clicks are re-enabled on
        // the main thread, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        // The right button shares onClick(View) with the left one; the handler receives the
        // clicked view and can tell the two apart by it.
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onViewClicked'");
        target.amount = Utils.castView(view, R.id.amount, "field 'amount'", TextView.class);
        amountView = view;
        // The amount text is clickable too, but it calls onViewClicked, which takes no view
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining views have no handlers, so each is found and type-checked in one call and
        // no View reference is kept for it.
        target.bankaBar = Utils.findRequiredViewAsType(source, R.id.bankaBar, "field 'bankaBar'", RoundCornerProgressBar.class);
        target.bankaTv = Utils.findRequiredViewAsType(source, R.id.bankaTv, "field 'bankaTv'", TextView.class);
        target.levelBar = Utils.findRequiredViewAsType(source, R.id.levelBar, "field 'levelBar'", RoundCornerProgressBar.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
        target.tongDianBar = Utils.findRequiredViewAsType(source, R.id.tongDianBar, "field 'tongDianBar'", RoundCornerProgressBar.class);
        target.tongDianTv = Utils.findRequiredViewAsType(source, R.id.tongDianTv, "field 'tongDianTv'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.bankaLabel = Utils.findRequiredViewAsType(source, R.id.bankaLabel, "field 'bankaLabel'", TextView.class);
        target.levelLabel = Utils.findRequiredViewAsType(source, R.id.levelLabel, "field 'levelLabel'", TextView.class);
        target.tongDianLabel = Utils.findRequiredViewAsType(source, R.id.tongDianLabel, "field 'tongDianLabel'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CoachSaleAmountActivity target = this.target;
        // Guards against a second unbind: target is cleared first, so any later call takes this
        // branch.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.amount = null;
        target.bankaBar = null;
        target.bankaTv = null;
        target.levelBar = null;
        target.levelTv = null;
        target.tongDianBar = null;
        target.tongDianTv = null;
        target.pager = null;
        target.tabLayout = null;
        target.bankaLabel = null;
        target.levelLabel = null;
        target.tongDianLabel = null;
        target.topView = null;

        // Removing the listeners means the anonymous handlers, which capture the activity, are no
        // longer held by the views.
        topLeftView.setOnClickListener(null);
        topLeftView = null;
        topRightView.setOnClickListener(null);
        topRightView = null;
        amountView.setOnClickListener(null);
        amountView = null;
    }
}
