/*
 * A Dialog with the Dialog_Fullscreen style whose initLayout sets the content view and then
 * reconfigures the window: docked to the bottom, full width, transparent background and the
 * dialogWindowAnim animation, with outside touches cancelling it.
 */
package com.sylevel.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sylevel.library.R;

public class FullscreenDialog extends Dialog {

    private static final String TAG = "BaseDialog";

    public FullscreenDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    public void initLayout(int view) {
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        Window mWindow = this.getWindow();
        // Bottom gravity with LEFT and RIGHT, plus MATCH_PARENT width, pins the window along the
        // whole bottom edge.
        wl.gravity = Gravity.BOTTOM | Gravity.LEFT | Gravity.RIGHT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
        mWindow.setAttributes(wl);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent_background);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);     //设置动画效果
    }
}
