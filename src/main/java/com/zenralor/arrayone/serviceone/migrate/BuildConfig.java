package com.zenralor.arrayone.serviceone.migrate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40310;
  public static final String VERSION_NAME = "4.3.1";
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.zenralor.arrayone.serviceone.migrate";
}
