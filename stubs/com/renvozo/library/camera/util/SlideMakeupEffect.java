// Stand-in for the camera SDK's AR log (util.SlideMakeupEffect; the camera SDK is not served by
// any registry): writes AR camera lines to the Android log when enabled.
package com.renvozo.library.camera.util;

import android.util.Log;

public final class SlideMakeupEffect {

    private static volatile boolean loggable;

    private SlideMakeupEffect() {
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void setLoggable(boolean value) {
        loggable = value;
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void log(String tag, String message, Throwable error) {
        log(tag, message + ": " + error);
    }
}
