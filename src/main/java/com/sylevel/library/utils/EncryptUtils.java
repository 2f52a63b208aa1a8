/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as hex; null input gives
 * null.
 */
package com.sylevel.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：MD5，32位小写十六进制
 */
public class EncryptUtils {

  private EncryptUtils() {
  }

  public static String encrypt(String str) {
    if (str == null) {
      return null;
    }
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // Masking with 0xff turns the signed byte into 0–255, and %02x pads to two digits: -1
        // becomes ff and 10 becomes 0a.
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this is not expected; it is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }
}
