package com.zenralor.arrayone.serviceone.sdk.log;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the analytics SDK. Messages below the console level are dropped; a message with
 * arguments is a String.format pattern. Levels are android.util.Log priorities (2 verbose ..
 * 7 assert).
 */
public class Logger2 {
    private static volatile int sConsoleLevel = Log.INFO;
    private static volatile int sFileLevel = Log.ASSERT;
    /** Put in front of every tag of the SDK's log (Teemo.setLogTag); none by default. */
    private static volatile String sTagPrefix = "";

    public static void setTagPrefix(String prefix) {
        sTagPrefix = prefix == null ? "" : prefix;
    }

    public static void setLogLevel(int consoleLevel, int fileLevel) {
        sConsoleLevel = consoleLevel;
        sFileLevel = fileLevel;
    }

    public static void setLogLevels(int consoleLevel, int fileLevel) {
        setLogLevel(consoleLevel, fileLevel);
    }

    public static boolean isLoggable(String tag, int priority) {
        return priority >= sConsoleLevel;
    }

    public static void log(int priority, String tag, String msg) {
        if (isLoggable(tag, priority)) {
            Log.println(priority, sTagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    private static void print(int priority, String tag, String msg, Object... args) {
        if (!isLoggable(tag, priority)) {
            return;
        }
        String text = msg;
        if (args != null && args.length > 0 && msg != null) {
            try {
                text = String.format(Locale.ROOT, msg, args);
            } catch (RuntimeException e) {
                text = msg;
            }
        }
        Log.println(priority, sTagPrefix + tag, String.valueOf(text));
    }

    public static void verbose(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void debugf(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void timing(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void warning(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }
}
