package com.renvozo.hubble;

/**
 * Debug switches of the network monitor: debug logging, connection tracing and reaping idle
 * connections. All are off in this build.
 */
public class DebugSwitch {
    private static volatile boolean sDebug;
    private static volatile boolean sTracing;
    private static volatile boolean sReapEnabled;

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isTracing() {
        return sTracing;
    }

    public static boolean isReapEnabled() {
        return sReapEnabled;
    }
}
