/*
 * Connects AdviserGroupFragment to its layout: each field is looked up in the given root view and
 * cast to its type. Nine of those views get a click listener; the two arrows forward to onClick
 * and the seven stat areas to onViewClicked. The clicked views are also kept here so unbind can
 * remove their listeners. unbind nulls every field on the fragment, detaches those listeners, and
 * may run only once per binding.
 */
package org.selvivik.gym.ui.common.role.group.amout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.MyCircleBar;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class AdviserGroupFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses its null value to detect a second call.
     */
    private AdviserGroupFragment target;

    /**
     * Held only so unbind can detach the listeners. The fragment's own fields for these views are
     * nulled separately.
     */
    private View viewCreateCardBtn;
    private View viewTopLeftBtn;
    private View viewTopRightBtn;
    private View viewAmountBtn;
    private View viewCaijiBar;
    private View viewMemberBar;
    private View viewReserveBtn;
    private View viewClientBar;
    private View viewLevelCardBtn;

    @UiThread
    public AdviserGroupFragment_ViewBinding(final AdviserGroupFragment target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener.
        View view;
        // The description string only appears in the exception message when the id is absent.
        view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onClick'");
        target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
        viewTopLeftBtn = view;
        // ButterKnife's debouncing listener drops clicks that come before its posted reset runs,
        // so a quick double tap takes at most one step or opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both arrows share onClick, which tells them apart by view id.
                target.onClick(v);
            }
        });
        // Views without a handler are only found and cast.
        target.topLabel = Utils.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onClick'");
        target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", ImageView.class);
        viewTopRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topBtnView = Utils.findRequiredViewAsType(source, R.id.topBtnView, "field 'topBtnView'", LinearLayout.class);
        target.adminAmountTv = Utils.findRequiredViewAsType(source, R.id.adminAmountTv, "field 'adminAmountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
        target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", LinearLayout.class);
        viewAmountBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The stat areas share onViewClicked, which picks the screen to open by view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.caijiBar, "field 'caijiBar' and method 'onViewClicked'");
        target.caijiBar = Utils.castView(view, R.id.caijiBar, "field 'caijiBar'", MyCircleBar.class);
        viewCaijiBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.caijiTv = Utils.findRequiredViewAsType(source, R.id.caijiTv, "field 'caijiTv'", TextView.class);
        target.caijiSumTv = Utils.findRequiredViewAsType(source, R.id.caijiSumTv, "field 'caijiSumTv'", TextView.class);
        target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.clientBar, "field 'clientBar' and method 'onViewClicked'");
        target.clientBar = Utils.castView(view, R.id.clientBar, "field 'clientBar'", MyCircleBar.class);
        viewClientBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clientTv = Utils.findRequiredViewAsType(source, R.id.clientTv, "field 'clientTv'", TextView.class);
        target.clientSumTv = Utils.findRequiredViewAsType(source, R.id.clientSumTv, "field 'clientSumTv'", TextView.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.memberBar, "field 'memberBar' and method 'onViewClicked'");
        target.memberBar = Utils.castView(view, R.id.memberBar, "field 'memberBar'", MyCircleBar.class);
        viewMemberBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.memberTv = Utils.findRequiredViewAsType(source, R.id.memberTv, "field 'memberTv'", TextView.class);
        target.memberSumTv = Utils.findRequiredViewAsType(source, R.id.memberSumTv, "field 'memberSumTv'", TextView.class);
        target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
        target.reserveTv = Utils.findRequiredViewAsType(source, R.id.reserveTv, "field 'reserveTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reserveBtn, "field 'reserveBtn' and method 'onViewClicked'");
        target.reserveBtn = Utils.castView(view, R.id.reserveBtn, "field 'reserveBtn'", LinearLayout.class);
        viewReserveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createCardTv = Utils.findRequiredViewAsType(source, R.id.createCardTv, "field 'createCardTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.createCardBtn, "field 'createCardBtn' and method 'onViewClicked'");
        target.createCardBtn = Utils.castView(view, R.id.createCardBtn, "field 'createCardBtn'", LinearLayout.class);
        viewCreateCardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.levelCardTv = Utils.findRequiredViewAsType(source, R.id.levelCardTv, "field 'levelCardTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.levelCardBtn, "field 'levelCardBtn' and method 'onViewClicked'");
        target.levelCardBtn = Utils.castView(view, R.id.levelCardBtn, "field 'levelCardBtn'", LinearLayout.class);
        viewLevelCardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // swipe must be in the layout like the others, because initView and loadIndex use it
        // directly.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdviserGroupFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding counts as released from here on.
        this.target = null;

        // Every field set in the constructor is nulled, including those without listeners.
        target.topLeftBtn = null;
        target.topLabel = null;
        target.topRightBtn = null;
        target.topBtnView = null;
        target.adminAmountTv = null;
        target.amountBtn = null;
        target.caijiBar = null;
        target.caijiTv = null;
        target.caijiSumTv = null;
        target.guideline2 = null;
        target.clientBar = null;
        target.clientTv = null;
        target.clientSumTv = null;
        target.linearLayout2 = null;
        target.guideline4 = null;
        target.memberBar = null;
        target.textView13 = null;
        target.memberTv = null;
        target.memberSumTv = null;
        target.guideline3 = null;
        target.reserveTv = null;
        target.reserveBtn = null;
        target.createCardTv = null;
        target.createCardBtn = null;
        target.levelCardTv = null;
        target.levelCardBtn = null;
        target.swipe = null;

        // Each anonymous listener captures the final target, so removing it stops these views from
        // holding the fragment. The order of removal does not matter.
        viewTopLeftBtn.setOnClickListener(null);
        viewTopLeftBtn = null;
        viewTopRightBtn.setOnClickListener(null);
        viewTopRightBtn = null;
        viewAmountBtn.setOnClickListener(null);
        viewAmountBtn = null;
        viewCaijiBar.setOnClickListener(null);
        viewCaijiBar = null;
        viewClientBar.setOnClickListener(null);
        viewClientBar = null;
        viewMemberBar.setOnClickListener(null);
        viewMemberBar = null;
        viewReserveBtn.setOnClickListener(null);
        viewReserveBtn = null;
        viewCreateCardBtn.setOnClickListener(null);
        viewCreateCardBtn = null;
        viewLevelCardBtn.setOnClickListener(null);
        viewLevelCardBtn = null;
    }
}
