/*
 * Connects MaintainAddActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field and attaches butterknife's debouncing click listeners
 * that call the activity's handlers. Both maintainTimeBtn and maintainTypeBtn route to
 * onViewClicked, which then switches on the view id. unbind undoes this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package org.selvivik.gym.ui.common.member.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

public class MaintainAddActivity_ViewBinding implements Unbinder {

    private MaintainAddActivity target;


    /**
     * The clicked views are kept here so that unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View maintainTimeBtnView;
    private View courseDayBtnView;
    private View courseTimeBtnView;
    private View maintainTypeBtnView;

    @UiThread
    public MaintainAddActivity_ViewBinding(MaintainAddActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainAddActivity_ViewBinding(final MaintainAddActivity target, View source) {
        this.target = target;
        // Each required lookup raises an error naming the quoted field when the id is missing or
        // the view has another type.
        target.maintainType = Utils.findRequiredViewAsType(source, R.id.maintainType, "field 'maintainType'", TextView.class);
        target.maintainDesc = Utils.findRequiredViewAsType(source, R.id.maintainDesc, "field 'maintainDesc'", EditText.class);
        target.maintainGrid = Utils.findRequiredViewAsType(source, R.id.maintainGrid, "field 'maintainGrid'", GridView.class);
        target.maintainTime = Utils.findRequiredViewAsType(source, R.id.maintainTime, "field 'maintainTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.maintainTimeBtn, "field 'maintainTimeBtn' and method 'onViewClicked'");
        target.maintainTimeBtn = Utils.castView(view, R.id.maintainTimeBtn, "field 'maintainTimeBtn'", RelativeLayout.class);
        maintainTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
        target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
        courseDayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCourseDayBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
        target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
        courseTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCourseTimeBtnClicked();
            }
        });
        target.couchTime = Utils.findRequiredViewAsType(source, R.id.couchTime, "field 'couchTime'", LinearLayout.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
        target.buyCourseLeaveBtn = Utils.findRequiredViewAsType(source, R.id.buyCourseLeaveBtn, "field 'buyCourseLeaveBtn'", RelativeLayout.class);

        // maintainTypeBtn has no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.maintainTypeBtn, "method 'onViewClicked'");
        maintainTypeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainAddActivity target = this.target;
        // target is nulled on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maintainType = null;
        target.maintainDesc = null;
        target.maintainGrid = null;
        target.maintainTime = null;
        target.maintainTimeBtn = null;
        target.courseDayBtn = null;
        target.courseTimeBtn = null;
        target.couchTime = null;
        target.starBar = null;
        target.buyCourseLeaveBtn = null;

        // Removing the listeners stops a view that outlives the activity from calling back into
        // it.
        maintainTimeBtnView.setOnClickListener(null);
        maintainTimeBtnView = null;

        courseDayBtnView.setOnClickListener(null);
        courseDayBtnView = null;

        courseTimeBtnView.setOnClickListener(null);
        courseTimeBtnView = null;

        maintainTypeBtnView.setOnClickListener(null);
        maintainTypeBtnView = null;

    }
}
