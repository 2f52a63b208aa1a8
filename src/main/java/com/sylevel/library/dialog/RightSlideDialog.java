/*
 * A Dialog bound to an AppCompatActivity whose initLayout sets the content view, anchors the
 * window to the end edge, lets outside touches cancel it and applies the dialogWindowRightAnim
 * animation style.
 */
package com.sylevel.library.dialog;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sylevel.library.R;

/**
 * 向右侧滑对话框
 *
 */
public class RightSlideDialog extends Dialog {
    private AppCompatActivity activity;

    public RightSlideDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public void initLayout(int view, boolean widthFullScreen) {
        setContentView(view);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Window mWindow = this.getWindow();
        params.gravity = Gravity.END;
        this.setCanceledOnTouchOutside(true);
        WindowManager wm = activity.getWindowManager();
        mWindow.setWindowAnimations(R.style.dialogWindowRightAnim);     //设置动画效果
        // The edited params take effect only once they are written back to the window here.
        mWindow.setAttributes(params);
    }
}
