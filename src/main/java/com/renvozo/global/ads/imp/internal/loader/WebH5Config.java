package com.renvozo.global.ads.imp.internal.loader;

import com.renvozo.global.ads.api.AdContext;

/**
 * Context of one ad-list request (posid and start time): errors met while reading its answer go to
 * the picks reporter with the time the request has taken.
 */
public class WebH5Config {
    private final String posId;
    private final long startTime;

    public WebH5Config(String posId) {
        this.posId = posId;
        this.startTime = System.currentTimeMillis();
    }

    /** A null config (no request context) reports nothing. */
    public static void reportError(WebH5Config config, int code) {
        if (config != null) {
            AdContext.reportPicksError(config.posId, code, System.currentTimeMillis() - config.startTime, 0);
        }
    }
}
