/*
 * Supplies the installed version name and the device's Settings.Secure ANDROID_ID. The version
 * comes from VersionUtils, so it is empty when the package lookup fails.
 */
package com.sylevel.library.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备和应用标识，用于请求头
 */
public class DeviceUtils {

  private DeviceUtils() {
  }

  public static String getAppVersion(Context context) {
    return VersionUtils.getVersionName(context);
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
