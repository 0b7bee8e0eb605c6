/*
 * Static logging wrapper over android.util.Log that drops every message unless the public enabled
 * flag is set; the one-argument methods log under the fixed ADSDK tag and the two-argument methods
 * under the caller's tag.
 */
package com.renvozo.global.ads.util;

import android.util.Log;

public class AdLog {
	private static final String TAG = "ADSDK";
	/**
	 * Global switch read on each call; it starts false, so nothing is logged until some code sets
	 * it to true.
	 */
	public static boolean enabled = false;

	private AdLog() {
	}

	public static void info(String message) {
		if (enabled) {
			Log.i(TAG, message);
		}
	}

	public static void debug(String message) {
		if (enabled) {
			Log.d(TAG, message);
		}
	}

	public static void error(String message) {
		if (enabled) {
			Log.e(TAG, message);
		}
	}

	public static void warn(String tag, String message) {
		if (enabled) {
			Log.w(tag, message);
		}

	}

	public static void error(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static void info(String tag, String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}

	/** Debug line under the tag (same as debug(tag, message)). */
	public static void log(String tag, String message) {
		debug(tag, message);
	}

	public static void debug(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}

    public static void logException(Exception e) {
	    if (AdLog.enabled) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
    }


}
