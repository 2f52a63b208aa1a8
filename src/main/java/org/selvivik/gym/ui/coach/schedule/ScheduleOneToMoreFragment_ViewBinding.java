/*
 * Connects the fragment's annotated fields and click methods to views in its inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id, stores the recycler and the two
 * TextViews into the fragment, and attaches click listeners that call onCourseDayBtnClicked,
 * onCourseTimeBtnClicked and onViewClicked. It keeps the three clickable views so unbind can
 * detach their listeners; unbind may run only once.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ScheduleOneToMoreFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ScheduleOneToMoreFragment target;

    private View courseDayBtnView;
    private View courseTimeBtnView;
    private View saveBtnView;

    @UiThread
    public ScheduleOneToMoreFragment_ViewBinding(final ScheduleOneToMoreFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception when the layout lacks the id, naming the field
        // in the message.
        target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
        target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
        courseDayBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open a picker twice.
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
        // The save button has no field in the fragment, so this view is kept only to clear its
        // listener later.
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
        saveBtnView = view;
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
        ScheduleOneToMoreFragment target = this.target;
        // A second unbind call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseRecycler = null;
        target.courseDayBtn = null;
        target.courseTimeBtn = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // listeners capture.
        courseDayBtnView.setOnClickListener(null);
        courseDayBtnView = null;
        courseTimeBtnView.setOnClickListener(null);
        courseTimeBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
