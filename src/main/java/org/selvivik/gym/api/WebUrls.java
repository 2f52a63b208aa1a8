/*
 * Builds web page addresses from its own BASE_URL, separate from AppConfig.BASE_URL; each page is
 * a "#/" fragment route on that host.
 */
package org.selvivik.gym.api;

public class WebUrls {

  //服务器地址
  public static final String BASE_URL = "http://portal.gym.example/";

  public static final String PRODUCT_URL = BASE_URL + "#/product";

  public static final String FUNCTION_INTRODUCTION_URL = BASE_URL + "#/functionIntroduction";

  public static final String SYSTEM_NOTIFICATION_URL = BASE_URL + "#/systemNotification";

  public static final String HELP_URL = BASE_URL + "#/help";
}
