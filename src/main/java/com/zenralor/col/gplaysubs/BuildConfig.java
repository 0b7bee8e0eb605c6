package com.zenralor.col.gplaysubs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenralor.col.gplaysubs";
  @Deprecated
  public static final String APPLICATION_ID = "com.zenralor.col.gplaysubs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "0.1.0";
}
