package com.renvozo.library.util.net;

import android.content.Context;

/**
 * Network state checks under the short names some screens use; the work is {@link NetworkUtils}'s.
 */
public class NetUtils extends NetworkUtils {

    public static boolean isNetEnable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiEnable(Context context) {
        return isWifi(context);
    }
}
