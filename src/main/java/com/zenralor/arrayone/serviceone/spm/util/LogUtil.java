/*
 * Global switch around info-level android.util.Log output; off by default, so log calls do nothing
 * until setEnabled(true).
 */
package com.zenralor.arrayone.serviceone.spm.util;

import android.util.Log;

public class LogUtil {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    private static final String TAG = "";

    public static void log(String msg) {
        if (enabled)
            Log.i(TAG, msg);
    }

    public static void log(String msg, Throwable tr) {
        if (enabled)
            Log.i(TAG, msg, tr);
    }
}
