/*
 * Holds one shared HubbleLogger, created and tagged once at class load, reachable through two
 * public static fields and a getter.
 */
package com.renvozo.hubble.connectivity;

public class LogProvider {

    private static final String TAG = "HLog";
    public static HubbleLogger logger;
    /** Same logger as {@link #logger}. */
    public static HubbleLogger defaultLogger;

    static {
        logger = new HubbleLogger();
        logger.setTag(TAG);
        // Both fields share one instance only until either is reassigned, since neither is final.
        defaultLogger = logger;
    }

    public static HubbleLogger getLogger() {
        return logger;
    }
}
