// Stand-in for the camera SDK's short-named log (util.h_2, named CameraSdkLog here; the camera SDK is
// not served by any registry): isEnabled() tells whether logging is on; d/w/e write debug, warning
// and error lines.
package com.renvozo.library.camera.util;

import android.util.Log;

public final class CameraSdkLog {

    private static volatile boolean enabled;

    private CameraSdkLog() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
