package com.renvozo.hwbusinesskit.core.utils;

import android.util.Log;

import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;

/**
 * Debug log of the business kit; it writes only while the kit runs in debug mode.
 */
public class TestLog {
    private static final String TAG = "HWBusinessSDK";

    public static void log(String msg) {
        if (MTHWBusinessConfig.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(Throwable throwable) {
        if (MTHWBusinessConfig.isDebug()) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }

    public static void logGlide(String tag, String msg) {
        if (MTHWBusinessConfig.isDebug()) {
            Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void logBusinessAds(String msg, Business business) {
        if (!MTHWBusinessConfig.isDebug()) {
            return;
        }
        StringBuilder sb = new StringBuilder(msg);
        if (business != null && business.getAds() != null) {
            for (AdSlot adSlot : business.getAds()) {
                sb.append("\n").append(adSlot);
            }
        }
        Log.d(TAG, sb.toString());
    }
}
