/*
 * Binds SaleAmountActivity's views to its fields and wires three click handlers through
 * ButterKnife, then undoes all of it in unbind. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. The three clickable views
 * are also kept here so their listeners can be removed later. unbind may run at most once and
 * clears every field the constructor set.
 */
package org.selvivik.gym.ui.adviser.amount;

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

public class SaleAmountActivity_ViewBinding implements Unbinder {
    private SaleAmountActivity target;
    private View topLeftBtnView;
    private View topRightBtnView;
    private View amountView;

    @UiThread
    public SaleAmountActivity_ViewBinding(SaleAmountActivity target) {
        // Uses the window's decor view as root, so every id is searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleAmountActivity_ViewBinding(final SaleAmountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, with the description text
        // naming the field and method in the message, so a missing view fails at bind time rather
        // than later as a null.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onClick'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        topLeftBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks; the clicked view is passed on
        // because the top-left and top-right buttons share the same onClick method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        topRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onViewClicked'");
        target.amount = Utils.castView(view, R.id.amount, "field 'amount'", TextView.class);
        amountView = view;
        // The amount text calls the no-argument onViewClicked instead, so that handler receives no
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The remaining views have no listeners and are only found and cast; a different widget
        // type in the layout makes the lookup throw.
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

    @Override
    @CallSuper
    public void unbind() {
        SaleAmountActivity target = this.target;
        // Clearing target first makes a second unbind fail fast with this exception instead of
        // nulling the fields twice.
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

        // Listeners are detached so the views no longer hold the anonymous handlers, which
        // reference the activity.
        topLeftBtnView.setOnClickListener(null);
        topLeftBtnView = null;
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        amountView.setOnClickListener(null);
        amountView = null;
    }
}
