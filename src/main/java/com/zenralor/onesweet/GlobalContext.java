package com.zenralor.onesweet;

import android.content.Context;

/**
 * Application context of the push SDK (set by PushKitUtil on first init) and its server hosts.
 */
public final class GlobalContext {
    public static volatile Context appContext;

    static final String HOST_RELEASE = "https://push.renvozo.com";
    static final String HOST_DEBUG = "https://pushtest.renvozo.com";

    private GlobalContext() {
    }

    public static String getServerHost(boolean debug) {
        return debug ? HOST_DEBUG : HOST_RELEASE;
    }
}
