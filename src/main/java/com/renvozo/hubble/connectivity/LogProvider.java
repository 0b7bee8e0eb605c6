package com.renvozo.hubble.connectivity;

import com.renvozo.library.logging.core.Logger;

public class LogProvider {

    private static final String TAG = "HLog";
    public static Logger logger;

    static {
        // Runs once at class load, before any getLogger call.
        logger = new Logger();
        logger.setTag(TAG);
    }

    public static Logger getLogger() {
        return logger;
    }
}
