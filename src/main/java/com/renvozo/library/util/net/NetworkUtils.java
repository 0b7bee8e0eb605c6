package com.renvozo.library.util.net;

import android.content.Context;

/**
 * Network state checks.
 */
public class NetworkUtils {

    public static final int STATE_CONNECTED = 1;
    public static final int STATE_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        return com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** 1 when connected, -1 when not. */
    public static int getNetworkState(Context context) {
        return com.renvozo.library.k.h.NetworkUtils.getNetworkState(context);
    }

    public static boolean isWifi(Context context) {
        return com.renvozo.library.k.h.NetworkUtils.isWifi(context);
    }

    /** 1 when connected, -1 when not (as getNetworkState). */
    public static int getNetworkType(Context context) {
        return getNetworkState(context);
    }
}
