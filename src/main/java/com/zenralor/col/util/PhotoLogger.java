package com.zenralor.col.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Utility class to log messages.
 */
public class PhotoLogger {
    private static final String TAG_PREFIX = "IPStore_";
    private static final String TAG = "IPStore";
    /**
     * Gates only verbose, debug and elapsed output; error, info and warn are always written.
     */
    private static boolean enabled = false;
    /**
     * One listener for the whole process; setting it to null stops forwarding.
     */
    private static LogListener listener;
    /**
     * Zero until the first logElapsed call, so that first call reports the time since boot.
     */
    private static long lastTickMs;

    /**
     * Prohibits creating {@link PhotoLogger} instances.
     */
    private PhotoLogger() {
        throw new UnsupportedOperationException("Prohibited!");
    }

    /**
     * Sets whether logging should be enabled.
     *
     * @param enabled Whether logging should be enabled.
     */
    public static void setEnabled(boolean enabled) {
        PhotoLogger.enabled = enabled;
    }

    /**
     * Outputs a error message.
     *
     * @param logMessage An error-level log message.
     */
    public static void logError(String logMessage) {
        Log.e(TAG, logMessage);
        if (listener != null) {
            listener.error(TAG, logMessage);
        }
    }

    /**
     * Outputs a log message.
     *
     * @param logMessage A log message.
     */
    public static void logInfo(String logMessage) {
        Log.i(TAG, logMessage);
        if (listener != null) {
            listener.info(TAG, logMessage);
        }
    }

    /**
     * Outputs a log message, if logging is enabled.
     *
     * @param logTag     A log tag.
     * @param logMessage A log message.
     */
    public static void logVerboseTagged(String logTag, String logMessage) {
        if (enabled) {
            // Tagged variants prefix the tag, so "Limit" becomes "IPStore_Limit".
            Log.v(TAG_PREFIX + logTag, logMessage);
            if (listener != null) {
                listener.verbose(TAG_PREFIX + logTag, logMessage);
            }
        }
    }

    /**
     * Outputs a log message, if logging is enabled.
     *
     * @param logMessage A log message.
     */
    public static void logVerbose(String logMessage) {
        if (enabled) {
            Log.v(TAG, logMessage);
            if (listener != null) {
                listener.verbose(TAG, logMessage);
            }
        }
    }

    /**
     * Outputs a warning message.
     *
     * @param logMessage A warning-level log message.
     */
    public static void logWarn(String logMessage) {
        // Warnings are still shown by default.
        Log.w(TAG, logMessage);
        if (listener != null) {
            listener.warn(TAG, logMessage);
        }
    }

    /**
     * Returns whether logging is enabled.
     *
     * @return {@code true} if logging is enabled, or {@code false} otherwise.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setListener(LogListener logListener) {
        listener = logListener;
    }

    /**
     * Outputs a debug message.
     *
     * @param logMessage A debug-level log message.
     */
    public static void logDebug(String logMessage) {
        if (!enabled) {
            return;
        }

        Log.d(TAG, logMessage);
        if (listener != null) {
            listener.debug(TAG, logMessage);
        }
    }

    /**
     * Outputs an error message.
     *
     * @param logTag     A log tag.
     * @param logMessage An error-level log message.
     */
    public static void logErrorTagged(String logTag, String logMessage) {
        Log.e(TAG_PREFIX + logTag, logMessage);
        if (listener != null) {
            listener.error(TAG_PREFIX + logTag, logMessage);
        }
    }

    /**
     * Outputs a log message.
     *
     * @param logTag     A log tag.
     * @param logMessage A log message.
     */
    public static void logInfoTagged(String logTag, String logMessage) {
        Log.i(TAG_PREFIX + logTag, logMessage);
        if (listener != null) {
            listener.info(TAG_PREFIX + logTag, logMessage);
        }
    }

    /**
     * Logs the milliseconds since the previous logElapsed call. It writes only to Logcat, never to
     * the listener, and leaves lastTickMs unchanged while disabled.
     */
    public static void logElapsed(String logMessage) {
        if (!enabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Log.i(TAG, logMessage + " cost:" + (now - lastTickMs));
        lastTickMs = now;
    }

    /**
     * Outputs a warning message.
     *
     * @param logTag     A log tag.
     * @param logMessage A warning-level log message.
     */
    public static void logWarnTagged(String logTag, String logMessage) {
        // Warnings are still shown by default.
        Log.w(TAG_PREFIX + logTag, logMessage);
        if (listener != null) {
            listener.warn(TAG_PREFIX + logTag, logMessage);
        }
    }

    /**
     * s is the message, not a tag. The listener gets s and the throwable's toString joined by an
     * underscore, e.g. "Limit_java.lang.ClassNotFoundException: ...".
     */
    public static void logErrorWithThrowable(String s, Throwable throwable) {
        Log.e(TAG, s, throwable);
        if (listener != null) {
            listener.error(TAG, s + "_" + throwable);
        }
    }

    /**
     * Outputs a debug message.
     *
     * @param logTag     A log tag.
     * @param logMessage A debug-level log message.
     */
    public static void logDebugTagged(String logTag, String logMessage) {
        if (!enabled) {
            return;
        }

        Log.d(TAG_PREFIX + logTag, logMessage);
        if (listener != null) {
            listener.debug(TAG_PREFIX + logTag, logMessage);
        }
    }

    /**
     * Same as logErrorWithThrowable, but under the prefixed tag.
     */
    public static void logErrorTaggedWithThrowable(String logTag, String s, Throwable throwable) {
        Log.e(TAG_PREFIX + logTag, s, throwable);
        if (listener != null) {
            listener.error(TAG_PREFIX + logTag, s + "_" + throwable);
        }
    }
}
