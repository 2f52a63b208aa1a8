/*
 * Drives one progress notification, identified by the constructor's id, through a single reused
 * builder. showNotification must run first: it sets the content, the alert defaults and an ongoing
 * 0-of-100 bar. setProgress reposts with a new value, finishProgress drops the bar and lets the
 * user dismiss it, and cancel removes the notification. Every call posts under the same id, so
 * each replaces the one before.
 */
package com.sylevel.library.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 带进度条的通知，用于下载
 */
public class NotificationUtils {

  private static final String CHANNEL_ID = "download";

  private NotificationManager manager;
  private NotificationCompat.Builder builder;
  private int id;

  public NotificationUtils(Activity activity, int id) {
    this.id = id;
    manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist from Android 8.0; creating one whose id already exists does not add a second.
    // Low importance means the channel makes no sound.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
    }
    builder = new NotificationCompat.Builder(activity, CHANNEL_ID);
  }

  /**
   * sound、vibrate、lights决定通知是否响铃、震动、闪灯
   */
  public void showNotification(PendingIntent intent, int icon, String ticker, String title, String text,
                               boolean sound, boolean vibrate, boolean lights) {
    // Flags are ORed together; with all three false, defaults stays 0 and no sound, vibration or
    // light is requested.
    int defaults = 0;
    if (sound) defaults |= Notification.DEFAULT_SOUND;
    if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
    if (lights) defaults |= Notification.DEFAULT_LIGHTS;
    builder.setContentIntent(intent)
        .setSmallIcon(icon)
        .setTicker(ticker)
        .setContentTitle(title)
        .setContentText(text)
        .setDefaults(defaults)
        .setOngoing(true)
        .setProgress(100, 0, false);
    manager.notify(id, builder.build());
  }

  public void setProgress(int progress) {
    // Max is fixed at 100, so progress is a percentage.
    builder.setProgress(100, progress, false);
    manager.notify(id, builder.build());
  }

  public void finishProgress() {
    // Max 0 and progress 0 with indeterminate false removes the bar; not ongoing means the user
    // can swipe it away.
    builder.setProgress(0, 0, false).setOngoing(false);
    manager.notify(id, builder.build());
  }

  public void cancel() {
    manager.cancel(id);
  }
}
