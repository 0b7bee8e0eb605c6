package com.renvozo.library.util.Debug;

import android.util.Log;

/**
 * App-wide log helper: one method name per log level (verbose, debug, info, warn, error).
 */
public class Debug {

    /** Default tag when a caller gives none. */
    public static String defaultTag = "Debug";

    public enum DebugLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? defaultTag : tag, text);
    }

    // verbose
    public static void verbose(String msg) { write(Log.VERBOSE, defaultTag, msg, null); }
    public static void verbose(Throwable tr) { write(Log.VERBOSE, defaultTag, null, tr); }
    public static void verbose(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    public static void verbose(String tag, String msg, Throwable tr) { write(Log.VERBOSE, tag, msg, tr); }

    // debug
    public static void debug(String msg) { write(Log.DEBUG, defaultTag, msg, null); }
    public static void debug(Throwable tr) { write(Log.DEBUG, defaultTag, null, tr); }
    public static void debug(String tag, Throwable tr) { write(Log.DEBUG, tag, null, tr); }
    public static void debug(String tag, String msg, Throwable tr) { write(Log.DEBUG, tag, msg, tr); }
    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logDebug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logD(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void log(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logMessage(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void traceMessage(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }

    // info
    public static void info(String msg) { write(Log.INFO, defaultTag, msg, null); }
    public static void info(Throwable tr) { write(Log.INFO, defaultTag, null, tr); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void logInfo(String tag, String msg) { write(Log.INFO, tag, msg, null); }

    // warning
    public static void warn(String msg) { write(Log.WARN, defaultTag, msg, null); }
    public static void warn(Throwable tr) { write(Log.WARN, defaultTag, null, tr); }
    public static void warn(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void logWarn(String tag, String msg) { write(Log.WARN, tag, msg, null); }

    // error
    public static void error(String msg) { write(Log.ERROR, defaultTag, msg, null); }
    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void error(Throwable tr) { write(Log.ERROR, defaultTag, null, tr); }
    public static void error(String tag, Throwable tr) { write(Log.ERROR, tag, null, tr); }
    public static void error(String tag, String msg, Throwable tr) { write(Log.ERROR, tag, msg, tr); }
    public static void logError(String msg) { write(Log.ERROR, defaultTag, msg, null); }
    public static void logError(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void printStackTrace(Throwable tr) { write(Log.ERROR, defaultTag, null, tr); }
    public static void printException(Throwable tr) { write(Log.ERROR, defaultTag, null, tr); }
    public static void logException(Throwable tr) { write(Log.ERROR, defaultTag, null, tr); }
    public static void logThrowable(Throwable tr) { write(Log.ERROR, defaultTag, null, tr); }
}
