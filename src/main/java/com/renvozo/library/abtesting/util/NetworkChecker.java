package com.renvozo.library.abtesting.util;

import android.content.Context;

import com.renvozo.library.util.net.NetworkUtils;

/**
 * Whether the A/B testing client can reach its server now.
 */
public class NetworkChecker {

    public static boolean isConnected(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }
}
