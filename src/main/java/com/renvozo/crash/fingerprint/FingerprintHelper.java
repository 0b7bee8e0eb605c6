/*
 * Tags crash stack traces with one extra marker frame built from a string resource. install builds
 * that frame once, then hooks either the Thread pre-handler or, as a fallback, the default
 * uncaught handler. Both handlers call back into fingerprintUncaught or fingerprint, which append
 * the frame to the throwable and down its cause chain. Nothing is tagged until install has run
 * with a non-empty resource value.
 */
package com.renvozo.crash.fingerprint;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Arrays;

public final class FingerprintHelper {
    static final String TAG = "CrashFingerprint";
    private static final int VERSION = 1;
    /**
     * Written by install and read on whichever thread crashes, hence volatile; it stays null when
     * install never runs or finds an empty value.
     */
    private static volatile StackTraceElement fingerprintElement;

    public static void install(Context context) {
        String value = context.getString(R.string.crash_fingerprint_value);
        // An empty resource turns the feature off entirely: no frame is built and no handler is
        // installed.
        if (value.isEmpty()) {
            return;
        }

        // The resource value becomes the file name, so a value of abc gives file abc.java with
        // line number VERSION (1). Each call builds a new instance, and the duplicate check in
        // appendFingerprint compares by reference.
        fingerprintElement = new StackTraceElement(
                "com.android.internal.crash",
                "fingerprint",
                value + ".java",
                VERSION
        );

        // Below API 26 the pre-handler route is never tried, because the short-circuit skips
        // replacePreHandler; on newer versions the default handler is used only if that
        // replacement throws.
        if (Build.VERSION_CODES.O > Build.VERSION.SDK_INT
                || !UncaughtPreHandler.replacePreHandler()) {
            FingerprintDefaultHandler.install();
        }
    }

    public static Throwable fingerprintUncaught(UncaughtExceptionHandler eh, Throwable throwable) {
        // The identity check against eh means a handler that has since been replaced as default
        // leaves the throwable untouched.
        if (null != fingerprintElement
                && null != throwable
                && Thread.getDefaultUncaughtExceptionHandler() == eh) {
            appendFingerprint(throwable, fingerprintElement);
        }
        return throwable;
    }

    static Throwable fingerprint(Throwable throwable) {
        // Unlike fingerprintUncaught this tags without checking which handler is the default; the
        // pre-handler path uses it.
        if (null != fingerprintElement && null != throwable) {
            appendFingerprint(throwable, fingerprintElement);
        }
        return throwable;
    }

    private static void appendFingerprint(Throwable throwable,
            StackTraceElement fingerprintStackTraceElement) {
        if (null == throwable) {
            return;
        }

        try {
            StackTraceElement[] elements = throwable.getStackTrace();
            if (null != elements) {
                int length = elements.length;
                // Already fingerprinted: leave this throwable and its causes untouched
                if (length != 0 && elements[length - 1] == fingerprintStackTraceElement) {
                    return;
                }
                // A trace of 3 frames becomes a copy of length 4 with the marker at index 3, so it
                // always ends the trace.
                elements = Arrays.copyOf(elements, length + 1);
                elements[length] = fingerprintStackTraceElement;
                throwable.setStackTrace(elements);
            } else {
                // A null trace is replaced by a trace holding only the marker.
                StackTraceElement[] newElements = new StackTraceElement[]{
                        fingerprintStackTraceElement
                };
                throwable.setStackTrace(newElements);
            }
            // Recursion tags each cause in turn; a cause already ending in the marker stops the
            // walk, which also ends a loop of throwables citing each other as causes.
            Throwable cause = throwable.getCause();
            if (null != cause) {
                appendFingerprint(cause, fingerprintStackTraceElement);
            }
            if (DebugConfig.enabled) {
                Log.d(TAG, "fingerprintStackTrace succeed.");
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Log.d(TAG, "fingerprintStackTrace failed.", e);
            }
        }
    }
}
