/*
 * Butter Knife binding for the single-schedule edit screen: it finds each required view under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners. The
 * member head, delete, coach and course buttons all call onViewClicked with the clicked view, so
 * that method must tell them apart by id. The day and time buttons call their own handlers. The
 * clickable views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ScheduleOneUpdateActivity_ViewBinding implements Unbinder {
    private ScheduleOneUpdateActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the coach and course
     * buttons have no field in the activity at all.
     */
    private View memberHeadView;
    private View courseDayBtnView;
    private View courseTimeBtnView;
    private View deleteBtnView;
    private View coachBtnView;
    private View courseBtnView;

    @UiThread
    public ScheduleOneUpdateActivity_ViewBinding(ScheduleOneUpdateActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleOneUpdateActivity_ViewBinding(final ScheduleOneUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout; the description string only feeds that error
        // message.
        view = Utils.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onViewClicked'");
        target.memberHead = Utils.castView(view, R.id.memberHead, "field 'memberHead'", ImageView.class);
        memberHeadView = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with the previous one, so rapid taps do not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.courseDayBtn, "field 'courseDayBtn' and method 'onCourseDayBtnClicked'");
        target.courseDayBtn = Utils.castView(view, R.id.courseDayBtn, "field 'courseDayBtn'", TextView.class);
        courseDayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The day and time handlers take no view argument, unlike onViewClicked.
                target.onCourseDayBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.courseTimeBtn, "field 'courseTimeBtn' and method 'onCourseTimeBtnClicked'");
        target.courseTimeBtn = Utils.castView(view, R.id.courseTimeBtn, "field 'courseTimeBtn'", TextView.class);
        courseTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseTimeBtnClicked();
            }
        });
        target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", EditText.class);
        target.picGrid = Utils.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", GridView.class);
        view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
        target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.coachName = Utils.findRequiredViewAsType(source, R.id.coachName, "field 'coachName'", TextView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
        target.courseDesc = Utils.findRequiredViewAsType(source, R.id.courseDesc, "field 'courseDesc'", TextView.class);
        // Only a listener is attached here; the activity reacts to the coach button solely through
        // onViewClicked, so no field is bound.
        view = Utils.findRequiredView(source, R.id.coachBtn, "method 'onViewClicked'");
        coachBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.courseBtn, "method 'onViewClicked'");
        courseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ScheduleOneUpdateActivity target = this.target;
        // A second unbind fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberHead = null;
        target.memberName = null;
        target.courseDayBtn = null;
        target.courseTimeBtn = null;
        target.descEt = null;
        target.picGrid = null;
        target.deleteBtn = null;
        target.coachName = null;
        target.courseName = null;
        target.courseDesc = null;

        // Removing the listeners drops the anonymous classes' reference to the activity before the
        // view references themselves are cleared.
        memberHeadView.setOnClickListener(null);
        memberHeadView = null;
        courseDayBtnView.setOnClickListener(null);
        courseDayBtnView = null;
        courseTimeBtnView.setOnClickListener(null);
        courseTimeBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        coachBtnView.setOnClickListener(null);
        coachBtnView = null;
        courseBtnView.setOnClickListener(null);
        courseBtnView = null;
    }
}
