/*
 * Wraps android.util.Log with a default tag and level kept in static fields. init sets the tag and
 * returns an instance only so setLogLevel can be chained; the level is static, so it governs every
 * call. Each method passes the message through String.valueOf, so null logs as "null".
 */
package com.sylevel.library.utils;

import android.util.Log;

/**
 * 日志工具，级别为NONE时不输出
 */
public class LogUtils {

  /**
   * Used by the one-argument methods; stays "LogUtils" until init changes it.
   */
  private static String tag = "LogUtils";
  private static LogLevel logLevel = LogLevel.FULL;

  private LogUtils() {
  }

  /**
   * The returned instance carries no state of its own; it exists for chaining.
   */
  public static LogUtils init(String logTag) {
    tag = logTag;
    return new LogUtils();
  }

  public LogUtils setLogLevel(LogLevel level) {
    logLevel = level;
    return this;
  }

  private static boolean enabled() {
    return logLevel != LogLevel.NONE;
  }

  public static void verbose(String msg) {
    if (enabled()) Log.v(tag, String.valueOf(msg));
  }

  public static void debug(String msg) {
    debug(tag, msg);
  }

  public static void debug(String logTag, String msg) {
    if (enabled()) Log.d(logTag, String.valueOf(msg));
  }

  public static void info(String msg) {
    info(tag, msg);
  }

  public static void info(String logTag, String msg) {
    if (enabled()) Log.i(logTag, String.valueOf(msg));
  }

  public static void warn(String logTag, String msg) {
    if (enabled()) Log.w(logTag, String.valueOf(msg));
  }

  public static void error(String msg) {
    error(tag, msg);
  }

  public static void error(String logTag, String msg) {
    if (enabled()) Log.e(logTag, String.valueOf(msg));
  }
}
