/*
 * A centred Dialog bound to an AppCompatActivity whose initLayout sets the content view, lets
 * outside touches cancel it and sizes the window width as a share of the default display width.
 */
package com.sylevel.library.dialog;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sylevel.library.R;

/**
 * 描述：居中显示的对话框，宽度按屏幕宽度比例设置
 */
public class SizedDialog extends Dialog {
    private AppCompatActivity activity;

    public SizedDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public void initLayout(int view, boolean widthFullScreen) {
        setContentView(view);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Window mWindow = this.getWindow();
        params.gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // widthFullScreen picks 90% plus the dialogWindowAnim animation, and otherwise 70% with no
        // animation set here; e.g. a 1080 px display gives 972 or 756 px, with the int cast
        // dropping any fraction.
        if (widthFullScreen) {
            params.width = (int) (display.getWidth() * 0.9); // 设置宽度占屏幕宽度的90%
            mWindow.setWindowAnimations(R.style.dialogWindowAnim);     //设置动画效果
        } else {
            params.width = (int) (display.getWidth() * 0.7); // 设置宽度占屏幕宽度的70%
        }
        mWindow.setAttributes(params);
    }
}
