/*
 * Reads this app's installed package info and returns its version name or code. When the lookup
 * throws NameNotFoundException, it falls back to an empty name or code 0.
 */
package com.sylevel.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本
 */
public class VersionUtils {

  private VersionUtils() {
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      // Flags 0 asks for the basic info only, which includes both version fields.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static String getVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? "" : info.versionName;
  }

  public static int getVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    // Returns the int versionCode field.
    return info == null ? 0 : info.versionCode;
  }
}
