/*
 * Downloads an update APK with OkDownload into the app's own downloads folder, then hands a
 * finished file to the system installer. startDownload names the file after the version code and
 * registers the caller's listener, which is where download progress and completion arrive.
 * installApk is static and separate, so the caller passes it the saved file's path once the
 * listener reports the task done.
 */
package com.sylevel.library.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 用OkServer下载新版本安装包，下载完成后打开安装界面
 */
public class ApkUpdater {

  private Activity activity;

  public ApkUpdater(Activity activity) {
    this.activity = activity;
  }

  public void startDownload(Version version, DownloadListener listener) {
    // getExternalFilesDir returns null when shared storage is unavailable, so the internal files
    // directory is used instead.
    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    if (dir == null) {
      dir = activity.getFilesDir();
    }
    // The task is tagged with the version's downloadTag; for example, versionCode 12 saves as
    // update_12.apk in the chosen folder.
    OkDownload.request(version.downloadTag, version.url)
        .folder(dir.getAbsolutePath())
        .fileName("update_" + version.versionCode + ".apk")
        .register(listener)
        .start();
  }

  public static void installApk(Activity activity, String path) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    File apk = new File(path);
    // 7.0起不能把file://交给安装界面，经FileProvider给出content://并许它读取
    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
        : Uri.fromFile(apk);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // NEW_TASK starts the installer in its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(intent);
  }
}
