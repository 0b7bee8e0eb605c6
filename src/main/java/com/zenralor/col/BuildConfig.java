package com.zenralor.col;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenralor.col";
    @Deprecated
    public static final String LEGACY_PACKAGE = "com.zenralor.col";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int MIN_SUPPORT_CODE = 100;
    public static final String VERSION_NAME = "0.1.0";
}
