/*
 * Static front for android.util.Log that uses one tag and prefixes each message with "[className]
 * ". The enabled flag gates debug output and throwable errors, but plain warn and error strings
 * print regardless. All throttled methods share one lastLogTime, so a message at any level can
 * suppress another level within the interval. The public helpers pass interval 0, which passes the
 * check unless the clock goes backwards.
 */
package com.renvozo.library.camera.strategy.util;

import android.util.Log;

/**
 * Sdk内部日志处理类
 */
public class StrategyLogger {
    private static boolean enabled;
    private static boolean errorLogEnabled;
    private static final String TAG = "MTCameraSDKStrategy";

    /**
     * Shared by every level and updated without synchronization.
     */
    private static long lastLogTime = 0;

    public static final String PREFIX = "StrategyKey ";

    public static void setEnabled(boolean enabled) {
        StrategyLogger.enabled = enabled;
    }

    public static void setErrorLogEnabled(boolean errorLogEnabled) {
        StrategyLogger.errorLogEnabled = errorLogEnabled;
    }

    /**
     * Interval 0 means it is effectively never throttled; it prints even when enabled is false.
     */
    public static void logWarn(String className, String msg) {
        logWarnThrottled(className, msg, 0);
    }

    public static void logWarn(String className, Throwable throwable) {
        logWarnThrottled(className, throwable.getMessage(), 0);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isErrorLogEnabled() {
        return errorLogEnabled;
    }

    public static void logDebug(String className, String msg) {
        logDebugThrottled(className, msg, 0);
    }

    public static void logDebug(String className, Throwable throwable) {
        logDebugThrottled(className, throwable.getMessage(), 0);
    }

    public static void logError(String className, String msg) {
        logErrorThrottled(className, msg, 0);
    }

    /**
     * Unlike logError(String, String), this prints only when enabled is true.
     */
    public static void logError(String className, Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "[" + className + "] ", throwable);
        }
    }

    /**
     * 调试模式打印日志，限制log频率
     *
     * @param className 类名
     * @param msg       内容
     * @param interval  间隔时间
     */
    public static void logDebugThrottled(String className, String msg, long interval) {
        if (enabled) {
            long time = System.currentTimeMillis();
            // With interval 1000 and the last log at t=5000, a call at 5600 is dropped and a call
            // at 6000 is printed.
            if (time - lastLogTime >= interval) {
                lastLogTime = time;
                Log.d(TAG, "[" + className + "] " + msg);
            }
        }
    }

    /**
     * Not gated by enabled: it prints whenever the interval check passes.
     */
    public static void logErrorThrottled(String className, String msg, long interval) {
        long time = System.currentTimeMillis();
        if (time - lastLogTime >= interval) {
            lastLogTime = time;
            Log.e(TAG, "[" + className + "] " + msg);
        }
    }

    public static void logWarnThrottled(String className, String msg, int interval) {
        long time = System.currentTimeMillis();
        if (time - lastLogTime >= interval) {
            lastLogTime = time;
            Log.w(TAG, "[" + className + "] " + msg);
        }
    }

    /**
     * Prints at error level, with the stack trace, only when enabled is true.
     */
    public static void logDebugWithThrowable(String className, String msg, Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "[" + className + "] " + msg, throwable);
        }
    }
}
