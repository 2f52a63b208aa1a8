/*
 * Creates LoadingDialog instances and puts in a default message when none is given. The
 * three-argument form also handles the back key: when cancelable, a back press cancels the OkGo
 * requests tagged with the context and then dismisses the dialog.
 */
package com.sylevel.library.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;

/**
 * 创建ProgressDialog
 *
 */
public class DialogUtils {
    public static ProgressDialog createProgressDialog(final Context context, String msg, final boolean cancelable) {
        if (TextUtils.isEmpty(msg)) {
            msg = "请稍候...";
        }
        LoadingDialog dialog = new LoadingDialog(context, msg);
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is acted on, so a held key does not repeat it, and
                // true is returned even when not cancelable, which consumes the press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 拦截返回事件
                    if (cancelable) {
                        OkGo.getInstance().cancelTag(context);
                        dialog.dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }


    /**
     * 默认创建是可以按返回键关闭对话框
     */
    public static ProgressDialog createProgressDialog(final Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "请稍候...";
        }
        // No key listener or cancelable flag is set here, so the Dialog's default back handling
        // applies.
        LoadingDialog dialog = new LoadingDialog(context, msg);
        return dialog;
    }
}
