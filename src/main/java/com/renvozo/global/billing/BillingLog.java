/*
 * Static logging helpers. Each level goes through android.util.Log under one fixed tag, and the
 * caller's tag is folded into the message text.
 */
package com.renvozo.global.billing;

import android.util.Log;

import com.renvozo.global.billing.util.StringConcatUtil;

public class BillingLog {
    private static final String TAG = "MTGBilling";

    private static final String OPEN_BRACKET = "[";
    private static final String CLOSE_BRACKET = "]";

    public static void debug(String tag, String msg) {
        Log.d(TAG, format(tag, msg));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, format(tag, msg));
    }

    private static String format(String tag, String msg) {
        // Hands the caller's tag and msg to StringConcatUtil, with empty strings around them.
        return StringConcatUtil.concat("", tag, "", "", msg, "");
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, format(tag, msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, format(tag, msg));
    }
}
