/*
 * A drop-down panel for switching between role views: operate, customer, adviser and coach, plus a
 * chain view shown only to some staff. Callers get it through getInstance, which keeps one popup
 * per activity, and open it with showWithDim, which fades the activity window to half opacity as
 * the panel drops below an anchor view. Tapping a role posts a JumpEvent on the default EventBus
 * unless the stored user type already matches, then highlights that tab and closes the panel. The
 * fade back to full opacity runs on every close, including closes from an outside touch, through
 * onDismiss.
 */
package org.selvivik.gym.ui.operate.jump;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.ValueAnimator;

import org.greenrobot.eventbus.EventBus;
import org.selvivik.gym.R;
import org.selvivik.gym.event.JumpEvent;
import org.selvivik.gym.utils.AppPreferences;

public class JumpPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private ImageView operateIv, customerIv, adviserIv, coachIv;
    private TextView operateTv, customerTv, adviserTv, coachTv;
    private Activity activity;

    private static JumpPopup instance;
    /**
     * A new popup is built only when there is none yet, its activity is null or finishing, or a
     * different activity is passed. Otherwise the existing popup, with its highlighted tab, is
     * returned.
     */
    public static JumpPopup getInstance(Activity activity) {
        if (instance == null || instance.getActivity() == null || instance.getActivity().isFinishing()
                || instance.getActivity() != activity) {
            instance = new JumpPopup(activity);
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Builds the view once, so the chain button's visibility is decided here from stored
     * preferences and not checked again later.
     */
    public JumpPopup(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_jump, null, false);
        // Kept so its visibility can be set below: it is shown only when the stored department
        // type is 6 and the staff level is above 1.
        View chainBtn = ButterKnife.findById(dialogView, R.id.chainBtn);
        ButterKnife.findById(dialogView, R.id.operateBtn).setOnClickListener(this);
        ButterKnife.findById(dialogView, R.id.customerBtn).setOnClickListener(this);
        ButterKnife.findById(dialogView, R.id.adviserBtn).setOnClickListener(this);
        ButterKnife.findById(dialogView, R.id.coachBtn).setOnClickListener(this);
        ButterKnife.findById(dialogView, R.id.chainBtn).setOnClickListener(this);

        operateIv = ButterKnife.findById(dialogView, R.id.operateIv);
        operateTv = ButterKnife.findById(dialogView, R.id.operateTv);
        customerIv = ButterKnife.findById(dialogView, R.id.customerIv);
        customerTv = ButterKnife.findById(dialogView, R.id.customerTv);
        adviserIv = ButterKnife.findById(dialogView, R.id.adviserIv);
        adviserTv = ButterKnife.findById(dialogView, R.id.adviserTv);
        coachIv = ButterKnife.findById(dialogView, R.id.coachIv);
        coachTv = ButterKnife.findById(dialogView, R.id.coachTv);

        //是否有多个门店
        if (AppPreferences.getDeptType(activity) == 6
                && AppPreferences.getStaffLevel(activity) > 1)
            chainBtn.setVisibility(View.VISIBLE);
        else
            chainBtn.setVisibility(View.GONE);

        // Full width, with the height fitted to the content.
        popupWindow = new PopupWindow(dialogView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//宽， 高
        // Being focusable and outside-touchable with a background lets an outside touch or the
        // back key close the popup. Older Android versions need a background drawable for that,
        // which is what the empty BitmapDrawable supplies.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popuwindow_top);//动画效果
        // Every close, however it is caused, reaches onDismiss and so restores the window opacity.
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Animates the given activity's window alpha from 0.5 back to 1.0 over 300 ms and closes the
     * popup at once, so the fade finishes after the panel is gone.
     */
    public void dismissAndRestoreAlpha(final Activity activity) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // The animated value arrives boxed and is unboxed here; writing the attributes
                // back is what applies the new alpha.
                params.alpha = (float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(params);
            }
        });
        animator.setDuration(300);
        animator.start();
        popupWindow.dismiss();
    }

    /**
     * The reverse of dismissAndRestoreAlpha: alpha goes from 1.0 to 0.5 over 300 ms while the
     * panel drops below the anchor.
     */
    public void showWithDim(View anchor){
        popupWindow.update();
        //添加 蒙版PopupWindow背景全黑
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(params);
            }
        });
        animator.setDuration(300);
        animator.start();
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Puts every role tab back in its neutral colours so that only the tab highlighted next stands
     * out.
     */
    private void resetTabColors() {
        operateIv.setBackgroundColor(Color.parseColor("#f0f0f0"));
        operateTv.setTextColor(Color.parseColor("#262626"));
        customerIv.setBackgroundColor(Color.parseColor("#f0f0f0"));
        customerTv.setTextColor(Color.parseColor("#262626"));
        adviserIv.setBackgroundColor(Color.parseColor("#f0f0f0"));
        adviserTv.setTextColor(Color.parseColor("#262626"));
        coachIv.setBackgroundColor(Color.parseColor("#f0f0f0"));
        coachTv.setTextColor(Color.parseColor("#262626"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operateBtn:
                // The event carries a role code: 6 for the operate button, 1 customer, 2 adviser,
                // 3 coach. When the user is already that type no event is posted, but the tab is
                // still highlighted and the panel closed.
                if (AppPreferences.getUserType(activity) != 6)
                    EventBus.getDefault().post(new JumpEvent(6));
                resetTabColors();
                operateIv.setBackgroundColor(Color.parseColor("#21a9cd"));
                operateTv.setTextColor(Color.parseColor("#21a9cd"));
                dismissAndRestoreAlpha(activity);
                break;
            case R.id.customerBtn:
                if (AppPreferences.getUserType(activity) != 1)
                    EventBus.getDefault().post(new JumpEvent(1));
                resetTabColors();
                customerIv.setBackgroundColor(Color.parseColor("#21a9cd"));
                customerTv.setTextColor(Color.parseColor("#21a9cd"));
                dismissAndRestoreAlpha(activity);
                break;
            case R.id.adviserBtn:
                if (AppPreferences.getUserType(activity) != 2)
                    EventBus.getDefault().post(new JumpEvent(2));
                resetTabColors();
                adviserIv.setBackgroundColor(Color.parseColor("#21a9cd"));
                adviserTv.setTextColor(Color.parseColor("#21a9cd"));
                dismissAndRestoreAlpha(activity);
                break;
            case R.id.coachBtn:
                if (AppPreferences.getUserType(activity) != 3)
                    EventBus.getDefault().post(new JumpEvent(3));
                resetTabColors();
                coachIv.setBackgroundColor(Color.parseColor("#21a9cd"));
                coachTv.setTextColor(Color.parseColor("#21a9cd"));
                dismissAndRestoreAlpha(activity);
                break;
            case R.id.chainBtn:
                // The chain button always posts -1, without checking the current type, and changes
                // no highlight.
                EventBus.getDefault().post(new JumpEvent(-1));
                dismissAndRestoreAlpha(activity);
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Covers closes that no tab started, such as an outside touch or the back key, so the
        // window does not stay dimmed.
        dismissAndRestoreAlpha(activity);
    }
}
