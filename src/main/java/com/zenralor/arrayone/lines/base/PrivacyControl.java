/*
 * Lists device identifiers, each with a lowercase name; setDefaultPrivacyControls marks all of
 * them enabled in an array indexed by ordinal.
 */
package com.zenralor.arrayone.lines.base;

public enum PrivacyControl {
    C_ADVERTISING_ID("c_advertising_id"),
    C_HARDWARE_SERIAL_NUMBER("c_hardware_serial_number"),
    C_IMSI("c_imsi"),
    C_IMEI("c_imei"),
    C_GID("c_gid"),
    C_GID_STATUS("c_gid_status"),
    C_ICCID("c_iccid"),
    C_ANDROID_ID("c_android_id");

    private String name;

    PrivacyControl(String privacyControlName) {
        name = privacyControlName;
    }

    public String getName() {
        return name;
    }

    /**
     * The array must have at least values().length entries, 8 here, or an
     * ArrayIndexOutOfBoundsException is thrown. Entries beyond those are left untouched, and a new
     * constant needs its own line here.
     */
    public static void setDefaultPrivacyControls(boolean[] controls) {
        controls[C_ADVERTISING_ID.ordinal()] = true;
        controls[C_HARDWARE_SERIAL_NUMBER.ordinal()] = true;
        controls[C_IMSI.ordinal()] = true;
        controls[C_IMEI.ordinal()] = true;
        controls[C_GID.ordinal()] = true;
        controls[C_GID_STATUS.ordinal()] = true;
        controls[C_ICCID.ordinal()] = true;
        controls[C_ANDROID_ID.ordinal()] = true;
    }
}
