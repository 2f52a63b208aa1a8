/*
 * Connects TimeSearchActivity's view fields to views in its layout by id and routes clicks on five
 * RelativeLayout rows to the activity's single onViewClicked(View) handler. All binding happens in
 * the constructor. unbind must be called once, later, to null the activity's fields and detach the
 * listeners, so that views and activity stop referencing each other.
 */
package org.selvivik.gym.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

public class TimeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private TimeSearchActivity target;

    /**
     * Each of the five ...BtnView fields keeps the clickable view so unbind can remove its
     * listener after the activity's own field has been nulled.
     */
    private View searchOtherTypeBtnView;

    private View searchOtherType2BtnView;

    private View searchLeavelTypeBtnView;

    private View searchBeginTimeBtnView;

    private View searchEndTimeBtnView;

    /**
     * Binds against the window's decor view, so ids are searched across the whole activity
     * content. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public TimeSearchActivity_ViewBinding(TimeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call and castView throws IllegalStateException naming the field when the
     * id is absent or the view has a different type. A layout mismatch therefore fails here at
     * bind time rather than as a later null dereference.
     */
    @UiThread
    public TimeSearchActivity_ViewBinding(final TimeSearchActivity target, View source) {
        this.target = target;

        // Reused for every clickable row: the same view is both cast into the activity field and
        // kept in the matching ...BtnView field.
        View view;
        target.searchOtherTypeLabel = Utils.findRequiredViewAsType(source, R.id.searchOtherTypeLabel, "field 'searchOtherTypeLabel'", TextView.class);
        target.searchOtherTypeText = Utils.findRequiredViewAsType(source, R.id.searchOtherTypeText, "field 'searchOtherTypeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchOtherTypeBtn, "field 'searchOtherTypeBtn' and method 'onViewClicked'");
        target.searchOtherTypeBtn = Utils.castView(view, R.id.searchOtherTypeBtn, "field 'searchOtherTypeBtn'", RelativeLayout.class);
        searchOtherTypeBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // re-enabled on the main thread. The flag is shared by all such listeners, so two rows
        // tapped together yield a single callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five rows call the same handler, which has to tell them apart by the view it
                // receives.
                target.onViewClicked(v);
            }
        });
        target.searchOtherType2Label = Utils.findRequiredViewAsType(source, R.id.searchOtherType2Label, "field 'searchOtherType2Label'", TextView.class);
        target.searchOtherType2Text = Utils.findRequiredViewAsType(source, R.id.searchOtherType2Text, "field 'searchOtherType2Text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchOtherType2Btn, "field 'searchOtherType2Btn' and method 'onViewClicked'");
        target.searchOtherType2Btn = Utils.castView(view, R.id.searchOtherType2Btn, "field 'searchOtherType2Btn'", RelativeLayout.class);
        searchOtherType2BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchLeavelTypeLabel = Utils.findRequiredViewAsType(source, R.id.searchLeavelTypeLabel, "field 'searchLeavelTypeLabel'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
        view = Utils.findRequiredView(source, R.id.searchLeavelTypeBtn, "field 'searchLeavelTypeBtn' and method 'onViewClicked'");
        target.searchLeavelTypeBtn = Utils.castView(view, R.id.searchLeavelTypeBtn, "field 'searchLeavelTypeBtn'", RelativeLayout.class);
        searchLeavelTypeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The six period RadioButtons and the searchGroup RadioGroup get no listener from this
        // binding; only the five rows do.
        target.searchDayBtn = Utils.findRequiredViewAsType(source, R.id.searchDayBtn, "field 'searchDayBtn'", RadioButton.class);
        target.searchWeekBtn = Utils.findRequiredViewAsType(source, R.id.searchWeekBtn, "field 'searchWeekBtn'", RadioButton.class);
        target.searchMonthBtn = Utils.findRequiredViewAsType(source, R.id.searchMonthBtn, "field 'searchMonthBtn'", RadioButton.class);
        target.searchQuarterBtn = Utils.findRequiredViewAsType(source, R.id.searchQuarterBtn, "field 'searchQuarterBtn'", RadioButton.class);
        target.searchYearBtn = Utils.findRequiredViewAsType(source, R.id.searchYearBtn, "field 'searchYearBtn'", RadioButton.class);
        target.searchCustomBtn = Utils.findRequiredViewAsType(source, R.id.searchCustomBtn, "field 'searchCustomBtn'", RadioButton.class);
        target.searchBeginTimeText = Utils.findRequiredViewAsType(source, R.id.searchBeginTimeText, "field 'searchBeginTimeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchBeginTimeBtn, "field 'searchBeginTimeBtn' and method 'onViewClicked'");
        target.searchBeginTimeBtn = Utils.castView(view, R.id.searchBeginTimeBtn, "field 'searchBeginTimeBtn'", RelativeLayout.class);
        searchBeginTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchEndTimeText = Utils.findRequiredViewAsType(source, R.id.searchEndTimeText, "field 'searchEndTimeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchEndTimeBtn, "field 'searchEndTimeBtn' and method 'onViewClicked'");
        target.searchEndTimeBtn = Utils.castView(view, R.id.searchEndTimeBtn, "field 'searchEndTimeBtn'", RelativeLayout.class);
        searchEndTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchGroup = Utils.findRequiredViewAsType(source, R.id.searchGroup, "field 'searchGroup'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TimeSearchActivity target = this.target;
        // A second call throws, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.searchOtherTypeLabel = null;
        target.searchOtherTypeText = null;
        target.searchOtherTypeBtn = null;
        target.searchOtherType2Label = null;
        target.searchOtherType2Text = null;
        target.searchOtherType2Btn = null;
        target.searchLeavelTypeLabel = null;
        target.starBar = null;
        target.searchLeavelTypeBtn = null;
        target.searchDayBtn = null;
        target.searchWeekBtn = null;
        target.searchMonthBtn = null;
        target.searchQuarterBtn = null;
        target.searchYearBtn = null;
        target.searchCustomBtn = null;
        target.searchBeginTimeText = null;
        target.searchBeginTimeBtn = null;
        target.searchEndTimeText = null;
        target.searchEndTimeBtn = null;
        target.searchGroup = null;

        // Listeners are detached through the kept views, since the activity fields were already
        // nulled above.
        searchOtherTypeBtnView.setOnClickListener(null);
        searchOtherTypeBtnView = null;
        searchOtherType2BtnView.setOnClickListener(null);
        searchOtherType2BtnView = null;
        searchLeavelTypeBtnView.setOnClickListener(null);
        searchLeavelTypeBtnView = null;
        searchBeginTimeBtnView.setOnClickListener(null);
        searchBeginTimeBtnView = null;
        searchEndTimeBtnView.setOnClickListener(null);
        searchEndTimeBtnView = null;
    }
}
