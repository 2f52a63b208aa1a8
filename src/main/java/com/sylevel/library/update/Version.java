/*
 * Holds an available update as described by the server. The constructor sets downloadTag to the
 * URL, so each download URL gives its own download task tag.
 */
package com.sylevel.library.update;

/**
 * 服务器返回的新版本信息
 */
public class Version {

  public String versionName;
  public String description;
  public String url;
  public int versionCode;
  /**
   * 0：可以继续使用旧版本，其它：必须升级
   */
  public int forceUpdate;
  /**
   * 下载任务的标识
   */
  public String downloadTag;

  public Version(String versionName, String description, String url, int versionCode, int forceUpdate) {
    this.versionName = versionName;
    this.description = description;
    this.url = url;
    this.versionCode = versionCode;
    this.forceUpdate = forceUpdate;
    // Defaults to the URL; callers may assign a different tag before starting the download.
    this.downloadTag = url;
  }
}
