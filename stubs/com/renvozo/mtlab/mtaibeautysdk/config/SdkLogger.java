// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.config;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "AiBeautySdk";
    /** Debug logging on/off. */
    public static boolean debug = false;

    public static void log(String message) {
        if (debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        log(message);
    }

    public static void printCost() {
        log(SdkConfig.getInstance().costSummary());
    }
}
