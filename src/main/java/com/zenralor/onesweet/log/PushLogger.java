package com.zenralor.onesweet.log;

import android.util.Log;

/**
 * Log of the push SDK. Nothing reaches logcat until {@link #enable(PushLogger)} is called (the
 * InnerConfig flag "key_show_log"); the short names are the levels the callers use:
 * a = info, b = error, d/g = debug, f = error with a throwable.
 */
public class PushLogger {
    private static volatile boolean sEnabled;
    private String tag = "Push";

    /** Turns console output on for every push logger. */
    public static void enable(PushLogger logger) {
        sEnabled = true;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    /** Sets the log tag. */
    public PushLogger e(String tag) {
        if (tag != null) {
            this.tag = tag;
        }
        return this;
    }

    public String getTag() {
        return tag;
    }

    public void a(String msg) {
        if (sEnabled) Log.i(tag, String.valueOf(msg));
    }

    public void b(String msg) {
        if (sEnabled) Log.e(tag, String.valueOf(msg));
    }

    public void b(Throwable t) {
        if (sEnabled) Log.e(tag, "", t);
    }

    public void b(String msg, Throwable t) {
        if (sEnabled) Log.e(tag, String.valueOf(msg), t);
    }

    public void d(String msg) {
        debug(msg);
    }

    public void f(String msg, Throwable t) {
        b(msg, t);
    }

    public void g(String msg) {
        debug(msg);
    }

    public void debug(String msg) {
        if (sEnabled) Log.d(tag, String.valueOf(msg));
    }

    public void error(String msg, Throwable t) {
        b(msg, t);
    }
}
