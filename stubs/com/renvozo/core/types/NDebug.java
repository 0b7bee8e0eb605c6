// Stand-in for the vendor's native-library debug logger (libmttypes' Java side, not served by any registry).
package com.renvozo.core.types;

import android.util.Log;

public class NDebug {
    public static final String TAG = "effectcore";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
