package com.sylevel.library.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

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
    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    if (dir == null) {
      dir = activity.getFilesDir();
    }
    OkDownload.request(version.downloadTag, version.url)
        .folder(dir.getAbsolutePath())
        .fileName("update_" + version.versionCode + ".apk")
        .register(listener)
        .start();
  }

  public static void installApk(Activity activity, String path) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
