package com.renvozo.hubble.model;

import android.util.Log;

/**
 * What went wrong with a request: the monitor's error code and the exception.
 */
public class ErrorInfo {
    private static final String TAG = "HLog";

    public int errorCode;
    public String exceptionName;
    public String exceptionDetail;
    public String stacktrace;

    /** Logs that the network plugin could not be hooked (error may be null). */
    public static void reportPluginError(Throwable error) {
        Log.e(TAG, "network monitor plugin unavailable", error);
    }
}
