/*
 * Holds compile-time build constants: the application id, build type, flavor, version code and
 * name, and two flags that switch statistics and crash reporting off.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * 构建信息
 */
public final class AppBuildInfo {

  public static final boolean DEBUG = false;

  /** App ID */
  public static final String APPLICATION_ID = "com.quarerio.cameraselfie.telriren.sweetcamera";

  /** App 构建类型 */
  public static final String BUILD_TYPE = "release";

  /** App Flavor */
  public static final String FLAVOR = "googleplay";

  /** App 版本号 */
  public static final int VERSION_CODE = 72031;

  /** App 版本名 */
  public static final String VERSION_NAME = "7.2.031";

    /**
     * Both flags are constant false, so any branch guarded by them is known at compile time and
     * can be dropped from the build.
     */
    public static final boolean ENABLE_STATISTICS = false;

    public static final boolean ENABLE_CRASH_REPORT = false;
}
