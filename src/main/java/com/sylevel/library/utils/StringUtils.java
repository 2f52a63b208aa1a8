/*
 * String checks: empty or null, and mobile number format.
 */
package com.sylevel.library.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

  /**
   * Eleven digits whose first digit is 1 and second is 3 to 9: 13912345678 matches, 12912345678
   * does not.
   */
  private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

  private StringUtils() {
  }

  /**
   * null和空字符串都算空
   */
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * 11位手机号
   */
  public static boolean isMobile(String str) {
    // The isEmpty test keeps null away from the matcher.
    return !isEmpty(str) && MOBILE.matcher(str).matches();
  }
}
