/*
 * Lists sensitive data kinds, each tied to a fixed string key prefixed hash_ that getName returns.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

public enum SensitiveData {

    /**
     * advertising id
     */
    ADVERTISING_ID("hash_advertising_id"),
    HARDWARE_SERIAL_NUMBER("hash_hardware_serial_number"),
    /**
     * IMSI
     */
    IMSI("hash_imsi"),
    /**
     * bssid
     */
    BSSID("hash_bssid"),
    /**
     * imei
     */
    IMEI("hash_imei"),
    GID("hash_gid"),
    GID_STATUS("hash_gid_status"),
    /**
     * iccid
     */
    ICCID("hash_iccid"),
    MAC_ADDRESS("hash_mac_addr"),
    ANDROID_ID("hash_android_id"),


    /**
     * app list
     */
    APP_LIST("hash_app_list");

    /**
     * Fixed per constant by the constructor; getName exposes it unchanged.
     */
    private String name;

    SensitiveData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
