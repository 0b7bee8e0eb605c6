// Stand-in for the core.log logging helper (an outside library not served by any registry):
// debug lines and JSON dumps go to logcat under one tag.
package core.log.util;

import android.util.Log;

public final class LogHelper {
    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
