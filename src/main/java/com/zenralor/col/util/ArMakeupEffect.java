package com.zenralor.col.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.aspectj.lang.JoinPoint;

// The original connectivity calls that ConnectivityProceedFirst/Second run under an around advice.
final class ArMakeupEffect {

    private ArMakeupEffect() {
    }

    static NetworkInfo invokeFirstConnectivityCall(ConnectivityManager manager, JoinPoint joinPoint) {
        return manager.getActiveNetworkInfo();
    }

    static NetworkInfo invokeSecondConnectivityCall(ConnectivityManager manager, JoinPoint joinPoint) {
        return manager.getActiveNetworkInfo();
    }
}
