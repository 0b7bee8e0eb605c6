package com.zenralor.arrayone.serviceone.extend;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenralor.arrayone.serviceone.extend";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.zenralor.arrayone.serviceone.extend";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40922;
  public static final String VERSION_NAME = "4.9.2-beta-2";
}
