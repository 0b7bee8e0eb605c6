package com.renvozo.library.util.Debug;

import android.util.Log;

/**
 * App-wide log helper. Short names follow the log level they write at:
 * h verbose, b debug, f info, j/i warning, d/c error, a error with a throwable.
 */
public class Debug {

    /** Default tag when a caller gives none. */
    public static String b = "Debug";

    public enum DebugLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? b : tag, text);
    }

    // verbose
    public static void h(String msg) { write(Log.VERBOSE, b, msg, null); }
    public static void h(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    public static void h(Throwable tr) { write(Log.VERBOSE, b, null, tr); }
    public static void verbose(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    public static void verbose(String tag, String msg, Throwable tr) { write(Log.VERBOSE, tag, msg, tr); }

    // debug
    public static void b(String msg) { write(Log.DEBUG, b, msg, null); }
    public static void b(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void b(Throwable tr) { write(Log.DEBUG, b, null, tr); }
    public static void b(String tag, Throwable tr) { write(Log.DEBUG, tag, null, tr); }
    public static void b(String tag, String msg, Throwable tr) { write(Log.DEBUG, tag, msg, tr); }
    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logDebug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logD(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void log(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void logMessage(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void traceMessage(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }

    // info
    public static void f(String msg) { write(Log.INFO, b, msg, null); }
    public static void f(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void f(Throwable tr) { write(Log.INFO, b, null, tr); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void logInfo(String tag, String msg) { write(Log.INFO, tag, msg, null); }

    // warning
    public static void j(String msg) { write(Log.WARN, b, msg, null); }
    public static void j(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void j(Throwable tr) { write(Log.WARN, b, null, tr); }
    public static void i(String msg) { write(Log.WARN, b, msg, null); }
    public static void i(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void logWarn(String tag, String msg) { write(Log.WARN, tag, msg, null); }

    // error
    public static void d(String msg) { write(Log.ERROR, b, msg, null); }
    public static void d(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void d(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void d(String tag, Throwable tr) { write(Log.ERROR, tag, null, tr); }
    public static void d(String tag, String msg, Throwable tr) { write(Log.ERROR, tag, msg, tr); }
    public static void c(String msg) { write(Log.ERROR, b, msg, null); }
    public static void c(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void c(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void c(String tag, Throwable tr) { write(Log.ERROR, tag, null, tr); }
    public static void a(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void a(String tag, Throwable tr) { write(Log.ERROR, tag, null, tr); }
    public static void a(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void logError(String msg) { write(Log.ERROR, b, msg, null); }
    public static void logError(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void printStackTrace(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void printException(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void logException(Throwable tr) { write(Log.ERROR, b, null, tr); }
    public static void logThrowable(Throwable tr) { write(Log.ERROR, b, null, tr); }
}
