/*
 * Binds the filter dialog's views by resource id into the dialog's fields, and wires five of them
 * (channel, card, course, reset, submit) to the dialog's single onClick(View). The constructor
 * does all lookups and listener setup in one pass. unbind() reverses it by nulling the dialog's
 * fields and detaching the listeners from the views it kept. Construction must come first, and
 * unbind() may run only once, because a second call finds target already null and throws.
 */
package org.selvivik.gym.ui.coach.turn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class CoachTurnFilterDialog_ViewBinding implements Unbinder {
    /**
     * Held only so unbind() can clear the dialog's fields; it is set to null there, which is what
     * makes a repeat unbind() throw.
     */
    private CoachTurnFilterDialog target;

    /**
     * These are the five views given click listeners, kept so unbind() can remove them; the other
     * bound views get no listener and need no such reference.
     */
    private View channelBtnView;
    private View cardBtnView;
    private View courseBtnView;
    private View resetBtnView;
    private View submitBtnView;

    @UiThread
    public CoachTurnFilterDialog_ViewBinding(CoachTurnFilterDialog target) {
        // Views are looked up under the dialog window's decor view, so every id below must be
        // inside the dialog's content, and getWindow() must already return a window here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachTurnFilterDialog_ViewBinding(final CoachTurnFilterDialog target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException quoting the given description if the
        // id is absent from source, so a layout missing any of these ids fails at bind time rather
        // than leaving a null field.
        target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagCloudView.class);
        target.sixBtn = Utils.findRequiredViewAsType(source, R.id.sixBtn, "field 'sixBtn'", RelativeLayout.class);
        target.sixTagView = Utils.findRequiredViewAsType(source, R.id.sixTagView, "field 'sixTagView'", TagCloudView.class);
        // Clickable fields are found as a plain View first and then cast, because that same View
        // is both stored in the dialog field and kept locally for listener removal; castView
        // throws if the view is not a RelativeLayout.
        View channelBtn = Utils.findRequiredView(source, R.id.channelBtn, "field 'channelBtn' and method 'onClick'");
        target.channelBtn = Utils.castView(channelBtn, R.id.channelBtn, "field 'channelBtn'", RelativeLayout.class);
        channelBtnView = channelBtn;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
        // double tap yields one onClick. All five listeners forward to the same target.onClick,
        // which has to tell the buttons apart by view id.
        channelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.channelTagView = Utils.findRequiredViewAsType(source, R.id.channelTagView, "field 'channelTagView'", TagCloudView.class);
        View cardBtn = Utils.findRequiredView(source, R.id.cardBtn, "field 'cardBtn' and method 'onClick'");
        target.cardBtn = Utils.castView(cardBtn, R.id.cardBtn, "field 'cardBtn'", RelativeLayout.class);
        cardBtnView = cardBtn;
        cardBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cardTagView = Utils.findRequiredViewAsType(source, R.id.cardTagView, "field 'cardTagView'", TagCloudView.class);
        target.enterBtn = Utils.findRequiredViewAsType(source, R.id.enterBtn, "field 'enterBtn'", RelativeLayout.class);
        target.enterTagView = Utils.findRequiredViewAsType(source, R.id.enterTagView, "field 'enterTagView'", TagCloudView.class);
        target.caijiBtn = Utils.findRequiredViewAsType(source, R.id.caijiBtn, "field 'caijiBtn'", RelativeLayout.class);
        target.caijiTagView = Utils.findRequiredViewAsType(source, R.id.caijiTagView, "field 'caijiTagView'", TagCloudView.class);
        target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.overdueBtn, "field 'overdueBtn'", RelativeLayout.class);
        target.overdueTagView = Utils.findRequiredViewAsType(source, R.id.overdueTagView, "field 'overdueTagView'", TagCloudView.class);
        target.hobbyBtn = Utils.findRequiredViewAsType(source, R.id.hobbyBtn, "field 'hobbyBtn'", RelativeLayout.class);
        target.hobbyTagView = Utils.findRequiredViewAsType(source, R.id.hobbyTagView, "field 'hobbyTagView'", TagCloudView.class);
        target.levelBtn = Utils.findRequiredViewAsType(source, R.id.levelBtn, "field 'levelBtn'", RelativeLayout.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", MyRatingBar.class);
        target.enterPublicBtn = Utils.findRequiredViewAsType(source, R.id.enterPublicBtn, "field 'enterPublicBtn'", RelativeLayout.class);
        target.enterPublicTagView = Utils.findRequiredViewAsType(source, R.id.enterPublicTagView, "field 'enterPublicTagView'", TagCloudView.class);
        View courseBtn = Utils.findRequiredView(source, R.id.courseBtn, "field 'courseBtn' and method 'onClick'");
        target.courseBtn = Utils.castView(courseBtn, R.id.courseBtn, "field 'courseBtn'", RelativeLayout.class);
        courseBtnView = courseBtn;
        courseBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.courseTagView = Utils.findRequiredViewAsType(source, R.id.courseTagView, "field 'courseTagView'", TagCloudView.class);
        target.courseTimeBtn = Utils.findRequiredViewAsType(source, R.id.courseTimeBtn, "field 'courseTimeBtn'", RelativeLayout.class);
        target.courseTimeTagView = Utils.findRequiredViewAsType(source, R.id.courseTimeTagView, "field 'courseTimeTagView'", TagCloudView.class);
        target.courseCountBtn = Utils.findRequiredViewAsType(source, R.id.courseCountBtn, "field 'courseCountBtn'", RelativeLayout.class);
        target.courseCountTagView = Utils.findRequiredViewAsType(source, R.id.courseCountTagView, "field 'courseCountTagView'", TagCloudView.class);
        target.courseSurplusCountBtn = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountBtn, "field 'courseSurplusCountBtn'", RelativeLayout.class);
        target.courseSurplusCountTagView = Utils.findRequiredViewAsType(source, R.id.courseSurplusCountTagView, "field 'courseSurplusCountTagView'", TagCloudView.class);
        // Reset and submit are bound only for clicks. The dialog has no field for them, so this
        // local reference is the only one unbind() can use.
        View resetBtn = Utils.findRequiredView(source, R.id.resetBtn, "method 'onClick'");
        resetBtnView = resetBtn;
        resetBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View submitBtn = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
        submitBtnView = submitBtn;
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachTurnFilterDialog target = this.target;
        // Clearing this.target before resetting the fields makes unbind() one-shot, and the check
        // turns a repeat call into an explicit error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagType = null;
        target.sixBtn = null;
        target.sixTagView = null;
        target.channelBtn = null;
        target.channelTagView = null;
        target.cardBtn = null;
        target.cardTagView = null;
        target.enterBtn = null;
        target.enterTagView = null;
        target.caijiBtn = null;
        target.caijiTagView = null;
        target.overdueBtn = null;
        target.overdueTagView = null;
        target.hobbyBtn = null;
        target.hobbyTagView = null;
        target.levelBtn = null;
        target.starBar = null;
        target.enterPublicBtn = null;
        target.enterPublicTagView = null;
        target.courseBtn = null;
        target.courseTagView = null;
        target.courseTimeBtn = null;
        target.courseTimeTagView = null;
        target.courseCountBtn = null;
        target.courseCountTagView = null;
        target.courseSurplusCountBtn = null;
        target.courseSurplusCountTagView = null;

        // Each anonymous listener captures target, so removing the listeners drops the views'
        // references back to the dialog.
        channelBtnView.setOnClickListener(null);
        channelBtnView = null;
        cardBtnView.setOnClickListener(null);
        cardBtnView = null;
        courseBtnView.setOnClickListener(null);
        courseBtnView = null;
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
