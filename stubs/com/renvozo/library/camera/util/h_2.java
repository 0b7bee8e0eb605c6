// Stand-in for the camera SDK's short-named log (util.h_2; the camera SDK is not served by any
// registry): a() tells whether logging is on; a/b/c write debug, warning and error lines.
package com.renvozo.library.camera.util;

import android.util.Log;

public final class h_2 {

    private static volatile boolean enabled;

    private h_2() {
    }

    public static boolean a() {
        return enabled;
    }

    public static void a(boolean value) {
        enabled = value;
    }

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void b(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void c(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
