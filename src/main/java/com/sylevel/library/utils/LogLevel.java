/*
 * LogUtils checks only for NONE, so FULL, the default, lets messages through.
 */
package com.sylevel.library.utils;

/**
 * 日志级别：FULL输出全部日志，NONE不输出
 */
public enum LogLevel {
  FULL, NONE
}
