/*
 * Builds a centred, non-cancelable notice dialog from the dialog_notice layout, with an image, a
 * title, an HTML description, an optional text input and two buttons whose clicks go to a
 * ButtonCallback that can be replaced. Instances come only from the private static builders.
 * showVersionUpdate is the public entry: it shows an update prompt and, on the positive button,
 * hands the same dialog to startDownload. startDownload rewires the buttons to cancel and
 * pause/resume and starts an APK download through ApkUpdater. It mirrors the progress in both the
 * dialog's progress bar and a status-bar notification until the finished file is passed to the
 * installer.
 */
package org.selvivik.gym.ui.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.OkDownload;
import com.sylevel.library.dialog.SizedDialog;
import com.sylevel.library.update.ApkUpdater;
import com.sylevel.library.update.Version;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.NotificationUtils;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.io.File;

import org.selvivik.gym.R;

public class NoticeDialog extends SizedDialog {

    private RoundCornerProgressBar progressBar;
    private ImageView picView;
    private TextView titleView;
    private TextView descView;
    private EditText inputEdit;
    private Button cancelBtn;
    private Button doneBtn;
    /**
     * Receiver for both button clicks. setCallback replaces it, so startDownload can swap in
     * download controls without rebuilding the dialog.
     */
    private ButtonCallback callback;

    /**
     * Each method receives the dialog itself, so a handler decides whether to dismiss it, keep it
     * open or relabel its buttons.
     */
    public interface ButtonCallback {
        void onNegative(NoticeDialog dialog);

        void onPositive(NoticeDialog dialog);
    }

    private NoticeDialog(AppCompatActivity act) {
        super(act, R.style.Dialog_center);
        initViews();
    }

    private void initViews() {
        initLayout(R.layout.dialog_notice, false);
        // Back presses and outside touches are disabled, so the dialog closes only through the
        // button handlers.
        setCancelable(false);
        progressBar = findViewById(R.id.noticeDialogProgress);
        picView = findViewById(R.id.noticeDialogPic);
        titleView = findViewById(R.id.noticeDialogTitle);
        descView = findViewById(R.id.noticeDialogDesc);
        inputEdit = findViewById(R.id.noticeDialogEdit);
        cancelBtn = findViewById(R.id.noticeDialogCancelBtn);
        doneBtn = findViewById(R.id.noticeDialogDoneBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the cancel button falls back to dismissing; with one,
                // dismissal is left entirely to the callback.
                if (callback != null) {
                    callback.onNegative(NoticeDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button has no fallback, so a dialog without a callback stays open when
                // it is pressed.
                if (callback != null) {
                    callback.onPositive(NoticeDialog.this);
                }
            }
        });
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setDesc(String desc) {
        // The description is parsed as HTML, so markup in it is rendered and characters such as <
        // must be escaped to appear literally.
        descView.setText(Html.fromHtml(desc));
    }

    private Button getDoneButton() {
        return doneBtn;
    }

    private Button getCancelButton() {
        return cancelBtn;
    }

    private void setPicRes(int res) {
        picView.setImageResource(res);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a percentage from 0 to 100, as computed in onProgress, not a 0–1 fraction.
     */
    private void setProgress(float percent) {
        progressBar.setProgress(percent);
    }

    private void setInputVisible(boolean visible) {
        inputEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getInput() {
        return inputEdit.getText().toString();
    }

    /**
     * Common assembly path for every dialog. Because of the cast below, the context passed in has
     * to be an AppCompatActivity or a ClassCastException is thrown.
     */
    private static NoticeDialog buildDialog(Context context, int picId, String title, String desc, boolean isInputable,
                                            String cancelTxt, @ColorInt int cancelColor, String doneTxt,
                                            @ColorInt int doneColor, ButtonCallback callback) {
        NoticeDialog dialog = new NoticeDialog((AppCompatActivity) context);
        dialog.setPicRes(picId);
        dialog.setTitle(title);
        dialog.setDesc(desc);
        dialog.setInputVisible(isInputable);

        Button cancelBtn = dialog.getCancelButton();
        Button doneBtn = dialog.getDoneButton();
        cancelBtn.setText(cancelTxt);
        doneBtn.setText(doneTxt);
        // -1 acts as the marker for "keep the layout's colour" for both buttons.
        if (doneColor != -1)
            doneBtn.setTextColor(doneColor);
        if (cancelColor != -1)
            cancelBtn.setTextColor(cancelColor);
        dialog.setCallback(callback);
        return dialog;
    }

    private static NoticeDialog buildDialogNoInput(Context context, int picId, String title, String desc,
                                                   String cancelTxt, @ColorInt int cancelColor, String doneTxt,
                                                   @ColorInt int doneColor, ButtonCallback callback) {
        return buildDialog(context, picId, title, desc, false, cancelTxt, cancelColor, doneTxt, doneColor, callback);
    }

    /**
     * The negative label and behaviour depend on forceUpdate: 0 lets the user dismiss and keep
     * working, while any other value ends the process with System.exit(0). The positive button
     * clears the stored download records before starting a fresh download in this same dialog.
     */
    public static void showVersionUpdate(final Activity activity, final Version version) {
        NoticeDialog dialog = buildDialogNoInput(activity, R.drawable.dialog_version, "下载最新版本" + version.versionName, version.description,
                version.forceUpdate == 0 ? "继续使用" : "退出应用", -1, "立即升级", activity.getResources().getColor(R.color.red_F15738), new ButtonCallback() {
                    @Override
                    public void onNegative(NoticeDialog dialog) {
                        if (version.forceUpdate == 0) {
                            //选择继续使用
                            dialog.dismiss();
                        } else {
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onPositive(NoticeDialog dialog) {
                        DownloadManager.getInstance().clear();
                        NoticeDialog.startDownload(activity, dialog, version);
                    }
                });
        dialog.show();
    }

    /**
     * Switches the visible dialog into download mode. The PendingIntent targets the calling
     * activity's class with SINGLE_TOP, so tapping the notification reuses an instance already on
     * top instead of stacking a new one.
     */
    private static void startDownload(final Activity activity, final NoticeDialog dialog, final Version version) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //创建PendingIntent
        int notificationId = 9999;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);

        final NotificationUtils notification = new NotificationUtils(activity, 1);
        notification.showNotification(pendingIntent, R.mipmap.ic_launcher, "您有一条新通知", "星禾健身房新版本", "正在下载中", false, false, false);
        // The progress bar is only made visible here, once the download begins.
        dialog.showProgress();

        //灰色
        final Button cancelButton = dialog.getCancelButton();
        final Button doneButton = dialog.getDoneButton();
        cancelButton.setText("取消下载");
        doneButton.setText("暂停下载");
        cancelButton.setTextColor(activity.getResources().getColor(R.color.black_323232));
        doneButton.setTextColor(activity.getResources().getColor(R.color.black_323232));

        // Replaces the prompt callback, so the same two buttons now cancel and pause/resume. The
        // buttons are captured as final so that this listener and the download listener can
        // relabel them.
        dialog.setCallback(new NoticeDialog.ButtonCallback() {
            @Override
            public void onNegative(NoticeDialog dialog) {
                // Cancelling removes the registered task together with its partial file
                // (remove(true)), then deletes the stored record, so a later download starts from
                // zero.
                DownloadTask runningTask = OkDownload.getInstance().getTask(version.downloadTag);
                if (runningTask != null) {
                    runningTask.remove(true);
                }
                DownloadManager.getInstance().delete(version.downloadTag);
                notification.cancel();
                if (version.forceUpdate == 0) {
                    //选择继续使用
                    dialog.dismiss();
                } else {
                    System.exit(0);
                }
            }

            @Override
            public void onPositive(NoticeDialog dialog) {
                // Pause or resume is decided from the stored status: while LOADING the task is
                // paused, and in any other state it is started again. Both lookups expect a
                // download registered under downloadTag.
                Progress progress = DownloadManager.getInstance().get(version.downloadTag);
                DownloadTask task = OkDownload.getInstance().getTask(version.downloadTag);
                if (progress.status == Progress.LOADING) {
                    task.pause();
                    doneButton.setText("继续下载");
                    doneButton.setTextColor(activity.getResources().getColor(R.color.red_F15738));
                } else {
                    task.start();
                    doneButton.setText("暂停下载");
                    doneButton.setTextColor(activity.getResources().getColor(R.color.green_48C048));
                }
            }
        });


        new ApkUpdater(activity).startDownload(version, new DownloadListener(version.downloadTag) {
            @Override
            public void onProgress(Progress progress) {
                Log.d("down", progress.fraction + "");
                // Rounds to two decimals as a percentage. For example, fraction 0.123456 gives
                // 1234.56, which rounds to 1235, which becomes 12.35. The notification receives
                // the truncated int 12.
                float percent = Math.round(progress.fraction * 10000) * 1.0f / 100;
                dialog.setProgress(percent);
                notification.setProgress((int) (percent));
            }

            @Override
            public void onError(Progress progress) {
                LogUtils.error(progress.exception.getMessage());
                notification.cancel();
                // After an error the done button reads as a resume button. Pressing it reaches the
                // non-LOADING branch above and calls task.start().
                doneButton.setText("继续下载");
                doneButton.setTextColor(activity.getResources().getColor(R.color.red_F15738));
                Toast.makeText(activity, "下载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(File file, Progress progress) {
                notification.finishProgress();
                notification.cancel();

                // If the dialog is still showing, it is closed and the APK at the downloaded path
                // is installed. If it was dismissed meanwhile, it is shown again instead.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    ApkUpdater.installApk(activity, file.getAbsolutePath());
                } else {
                    dialog.show();
                }
            }

            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onRemove(Progress progress) {

            }
        });
    }

    private void setCallback(ButtonCallback callback) {
        this.callback = callback;
    }

}
