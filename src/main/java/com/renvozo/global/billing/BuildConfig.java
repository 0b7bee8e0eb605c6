package com.renvozo.global.billing;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvozo.global.billing";
  /**
   * @deprecated Use APPLICATION_ID.
   */
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.renvozo.global.billing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 101000000;
  public static final String VERSION_NAME = "1.0.0";
}
