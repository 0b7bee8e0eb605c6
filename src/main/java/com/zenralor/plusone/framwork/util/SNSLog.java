package com.zenralor.plusone.framwork.util;

import android.util.Log;

/** Log of the share framework (tag "SNS"); debug lines only when debug is on. */
public final class SNSLog {
    private static final String TAG = "SNS";
    private static volatile boolean sDebug;

    private SNSLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void debug(String msg) {
        if (sDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
