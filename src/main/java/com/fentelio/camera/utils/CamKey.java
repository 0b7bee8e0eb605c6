/*
 * Returns constant strings: a license key and the ids remove_ads, sub_month, sub_year and
 * trial_free, one per getter, the same on every call.
 */
package com.fentelio.camera.utils;

public class CamKey {
    public static String getLicenseKey() {
        return "YOUR_LICENSE_KEY";
    }

    public static String getIdRemoveAds() {
        return "remove_ads";
    }

    public static String getIdSubMonth() {
        return "sub_month";
    }

    public static String getIdSubYear() {
        return "sub_year";
    }

    public static String getIdTrialFree() {
        return "trial_free";
    }
}
