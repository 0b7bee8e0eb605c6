/*
 * Reports whether Google Play services are usable on the device, by testing for result code 0.
 */
package com.elrovio.util;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Google Play Service检查工具类
 */

public class GooglePlayChecker {
    /**
     * 判断当前是否支持Google Play
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }
}
