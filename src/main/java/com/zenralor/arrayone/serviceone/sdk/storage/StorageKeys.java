package com.zenralor.arrayone.serviceone.sdk.storage;

/**
 * The keys the analytics SDK keeps in its {@link KeyValueStore}, each with its type and default.
 */
public final class StorageKeys {

    /** A typed key: its stored name and the value read when nothing is stored. */
    public static final class Key<T> {
        final String name;
        final T defaultValue;

        Key(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String getName() {
            return name;
        }
    }

    public static final Key<String> OAID = new Key<>("oaid", "");
    public static final Key<String> VAID = new Key<>("vaid", "");
    public static final Key<String> AAID = new Key<>("aaid", "");
    public static final Key<String> IMEI = new Key<>("imei", "");
    public static final Key<String> ANDROID_ID = new Key<>("android_id", "");
    public static final Key<String> SIM_SERIAL = new Key<>("sim_serial", "");
    public static final Key<String> IMEI_KEY = new Key<>("imei_key", "");
    public static final Key<String> ANDROID_ID_KEY = new Key<>("android_id_key", "");
    public static final Key<String> SIM_SERIAL_KEY = new Key<>("sim_serial_key", "");
    public static final Key<String> UUID_KEY = new Key<>("uuid_key", "");
    public static final Key<String> KEY_UUID = new Key<>("uuid", "");
    public static final Key<String> DEVICE_PARAM = new Key<>("device_param", "");
    public static final Key<String> OPERATE_DATA = new Key<>("operate_data", "");
    public static final Key<String> SWITCHER = new Key<>("switcher", "");
    public static final Key<String> MIGRATE_GID_INFO = new Key<>("migrate_gid_info", "");
    public static final Key<String> GID_INFO = new Key<>("gid_info", "");
    public static final Key<String> CLOUD_CONTROL_DATA = new Key<>("cloud_control_data", "");
    public static final Key<String> EMERGENCY_CONTROL_DATA = new Key<>("emergency_control_data", "");
    public static final Key<String> ANDROID_UPDATE_COUNT = new Key<>("android_update_count", "0");
    public static final Key<String> STATIC_IMEI = new Key<>("static_imei", "");
    public static final Key<String> STATIC_ICCID = new Key<>("static_iccid", "");
    public static final Key<String> STATIC_ANDROID_ID = new Key<>("static_android_id", "");
    public static final Key<String> STATIC_ADVERTISING_ID = new Key<>("static_advertising_id", "");
    public static final Key<Long> LAST_LAUNCH_TIME = new Key<>("last_launch_time", -1L);
    public static final Key<Long> LAST_UPLOAD_TIME = new Key<>("last_upload_time", -1L);
    public static final Key<Boolean> MIGRATED_FLAG = new Key<>("migrated_flag", false);
    public static final Key<Boolean> DEBUG = new Key<>("debug", false);

    private StorageKeys() {
    }
}
