/*
 * Lazily builds a single ObjectMapper on the first getMapper call, configures it once, and returns
 * that same instance on every later call.
 */
package com.sylevel.library.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 提供共享的Jackson ObjectMapper实例，反序列化时忽略未知属性.
 */
public class JsonMapper {

  private static ObjectMapper mapper;

  private JsonMapper() {
  }

  public static ObjectMapper getMapper() {
    if (mapper == null) {
      mapper = new ObjectMapper();
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
    return mapper;
  }

}
