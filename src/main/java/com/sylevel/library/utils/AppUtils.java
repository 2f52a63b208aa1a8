/*
 * Decides whether the app is in the background by finding its own process among the running
 * processes and checking that process's importance.
 */
package com.sylevel.library.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态
 */
public class AppUtils {

  private AppUtils() {
  }

  /**
   * 应用没有在前台显示时返回true
   */
  public static boolean isBackground(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    // With no process list there is nothing to match, so the app counts as background.
    if (processes == null) {
      return true;
    }
    for (ActivityManager.RunningAppProcessInfo info : processes) {
      // Only a process named exactly like the package matches; if no process matches, the loop
      // ends and the app counts as background.
      if (info.processName.equals(context.getPackageName())) {
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      }
    }
    return true;
  }
}
