package com.zenralor.arrayone.serviceone.sdk.content;

/**
 * Used to describe the control of user privacy data of private data behaviors
 */
public enum PrivacyControl {

    /**
     * location information
     */
    C_GPS("c_gps"),//gps
    C_ADVERTISING_ID("c_advertising_id"),//advertising id
    C_HARDWARE_SERIAL_NUMBER("c_hardware_serial_number"),//hardware serial number
    C_IMSI("c_imsi"),//imsi
    C_BSSID("c_bssid"),//bssid
    C_IMEI("c_imei"),//imei
    C_GID("c_gid"),
    C_GID_STATUS("c_gid_status"),

    C_ICCID("c_iccid"),//iccid


    C_ANDROID_ID("c_android_id"),
    C_APP_LIST("c_app_list");//app list

    private String name;

    PrivacyControl(String name) {
        this.name = name;
    }

    /**
     * Writes defaults by ordinal, so the array needs at least values().length slots. Reordering or
     * inserting constants moves which slot each default lands in. Only GPS and the app list start
     * off; every other control starts on.
     */
    public static final void setDefaultPrivacyControls(boolean[] switchers) {
        switchers[C_GPS.ordinal()] = false;
        switchers[C_ADVERTISING_ID.ordinal()] = true;
        switchers[C_HARDWARE_SERIAL_NUMBER.ordinal()] = true;
        switchers[C_IMSI.ordinal()] = true;
        switchers[C_BSSID.ordinal()] = true;
        switchers[C_IMEI.ordinal()] = true;
        switchers[C_GID.ordinal()] = true;
        switchers[C_GID_STATUS.ordinal()] = true;
        switchers[C_ICCID.ordinal()] = true;
        switchers[C_ANDROID_ID.ordinal()] = true;
        switchers[C_APP_LIST.ordinal()] = false;
    }

    public String getName() {
        return name;
    }
}
