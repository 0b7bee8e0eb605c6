package com.renvozo.hubble;

import android.app.Application;
import android.content.Context;

/**
 * The network monitor's state: the app context and the settings it was started with.
 */
public class HubbleEnv {
    private static volatile Context sContext;
    private static volatile HubbleConfig sConfig = new HubbleConfig("", false, false);

    public static void init(Application application, HubbleConfig config) {
        sContext = application;
        if (config != null) {
            sConfig = config;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static HubbleConfig getConfig() {
        return sConfig;
    }
}
