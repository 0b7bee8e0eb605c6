/*
 * Compile-time constants for this module's release build: package name, build type, an empty
 * flavor, version code and name, and protocol version.
 */
package com.zenralor.arrayone.serviceone.spm;

public final class BuildInfo {
    /**
     * Debug常量
     */
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.zenralor.arrayone.serviceone.spm";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 40310;
    public static final String VERSION_NAME = "4.3.1";
    public static final int PROTOCOL_VERSION = 7;
}
