/*
 * Holds build-wide constants; AdviserUrls, ChainUrls, CoachUrls and ChainApi prefix their endpoint
 * paths with BASE_URL, so changing it moves all those endpoints together.
 */
package org.selvivik.gym;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "org.selvivik.gym";
  public static final String CHANNEL = "onlineRelease";
  public static final String VERSION_SUFFIX = "";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "1.6.4";
  public static final boolean LOG_ENABLED = false;
  public static final String BASE_URL = "https://service.gym.example/gym/";

}
