package org.selvivik.gym;

public final class Permissions {

  public static final class PushPermission {
    /**
     * Built from the package name, giving "org.selvivik.gym.permission.JPUSH_MESSAGE". Changing
     * PACKAGE_NAME changes this permission string as well.
     */
    public static final String JPUSH_MESSAGE_PERMISSION =AppConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
  }
}
