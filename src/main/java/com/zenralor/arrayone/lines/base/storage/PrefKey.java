/*
 * Typed key definitions for StorageManager. Each key carries its stored name, a default value, the
 * Java class that selects the typed getter or setter, and a persistence flag. Keys flagged as
 * persistent are recorded in a static name set, which JsonStorage.overlayJson consults when it
 * merges in persist mode.
 */
package com.zenralor.arrayone.lines.base.storage;

import java.util.HashSet;

public class PrefKey<Type> {

    // must be initialized before the keys below register themselves
    private static final HashSet<String> persistentKeys = new HashSet<>(20);

    public static final PrefKey<String> gid = new PrefKey<String>("GID", false, null, String.class);
    /**
     * Its stored name, PREFS_V_SHARED, differs from the PREFS_VERSION entry that JsonStorage
     * increments on save, so the two are separate values.
     */
    public static final PrefKey<Long> prefsVersion = new PrefKey<Long>("PREFS_V_SHARED", false, 0L, Long.class);
    public static final PrefKey<String> imei = new PrefKey<String>("D_IMEI", true, null, String.class);
    public static final PrefKey<String> iccId = new PrefKey<String>("D_ICC_ID", true, null, String.class);
    public static final PrefKey<String> androidId = new PrefKey<String>("D_ANDROID_ID", false, null, String.class);
    public static final PrefKey<String> gUuid = new PrefKey<String>("D_G_UUID", false, null, String.class);
    public static final PrefKey<String> androidUpdateCount = new PrefKey<String>("N_ANDROID_UPDATE_COUNT", false, null, String.class);
    public static final PrefKey<String> switcher = new PrefKey<String>("SWITCHER", false, "", String.class);
    public static final PrefKey<Long> lastTimeGetApps = new PrefKey<Long>("LAST_TIME_GET_APPS", false, 0L, Long.class);
    public static final PrefKey<Long> lastTimeLaunchStarted = new PrefKey<Long>("LAST_TIME_LAUNCH_STARTED", false, 0L, Long.class);
    public static final PrefKey<String> cloudControl = new PrefKey<String>("CLOUD_CONTROL", false, "", String.class);
    public static final PrefKey<String> emergencyCloudControl = new PrefKey<String>("EMERGENCY_CLOUD_CONTROL", false, "", String.class);
    public static final PrefKey<String> oImei = new PrefKey<String>("O_IMEI", false, null, String.class);
    public static final PrefKey<String> oIccId = new PrefKey<String>("O_ICC_ID", false, null, String.class);
    public static final PrefKey<String> oAndroidId = new PrefKey<String>("O_ANDROID_ID", false, null, String.class);
    public static final PrefKey<String> oAds = new PrefKey<String>("O_ADS", false, null, String.class);
    public static final PrefKey<Boolean> isMigratedBefore3 = new PrefKey<Boolean>("IS_MIGRATED_BEFORE_3", false, false, Boolean.class);
    public static final PrefKey<String> deviceIdUdid = new PrefKey<String>("DEVICE_ID_UDID", true, null, String.class);
    public static final PrefKey<String> deviceIdOaid = new PrefKey<String>("DEVICE_ID_OAID", false, null, String.class);
    public static final PrefKey<String> deviceIdVaid = new PrefKey<String>("DEVICE_ID_VAID", true, null, String.class);
    public static final PrefKey<String> deviceIdAaid = new PrefKey<String>("DEVICE_ID_AAID", false, null, String.class);

    boolean persistent;
    /**
     * Must be String, Integer, Long or Boolean; StorageManager throws IllegalArgumentException for
     * any other class.
     */
    Class<Type> valueType;
    /**
     * Passed to the typed getter as the fallback. StorageManager unboxes it for Long and Boolean
     * keys, and those keys declare 0L or false.
     */
    Type defaultValue;
    String name;

    private PrefKey(String name, boolean persistent, Type defaultValue, Class<Type> valueType) {
        this.name = name;
        this.persistent = persistent;
        this.defaultValue = defaultValue;
        this.valueType = valueType;


        if (persistent) {
            persistentKeys.add(name);
        }

    }

    /**
     * Matches stored names, not field names: isPersistent("D_IMEI") is true and
     * isPersistent("imei") is false.
     */
    public static boolean isPersistent(String key) {
        return persistentKeys.contains(key);

    }
}
