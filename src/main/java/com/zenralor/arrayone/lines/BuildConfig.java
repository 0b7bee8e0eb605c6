package com.zenralor.arrayone.lines;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenralor.arrayone.lines";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.zenralor.arrayone.lines";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int DEFAULT_TIMEOUT_MS = 10000;
  public static final String VERSION_NAME = "1.0.0-beta-2";
  public static final int VERSION_CODE = 1;
}
