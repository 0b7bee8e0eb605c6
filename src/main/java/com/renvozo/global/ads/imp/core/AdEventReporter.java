package com.renvozo.global.ads.imp.core;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;

import java.util.Map;

/**
 * SDK events (load, parse, download steps of an ad request) with a result code and duration.
 * They are logged; a failure (non-zero code) also goes to the picks reporter set on AdContext.
 */
public final class AdEventReporter {
    private static final String TAG = "AdEventReporter";

    private AdEventReporter() {
    }

    public static void report(String event, Ad ad, String posId, int resultCode, long duration) {
        report(event, ad, posId, resultCode, duration, null);
    }

    public static void report(String event, Ad ad, String posId, int resultCode, long duration,
                              Map<String, String> params) {
        AdLog.debug(TAG, event + " posid=" + posId + " code=" + resultCode + " cost=" + duration
                + (params == null ? "" : " " + params));
        if (resultCode != 0 && posId != null && !posId.isEmpty()) {
            AdContext.reportPicksError(posId, resultCode, duration, 0);
        }
    }
}
