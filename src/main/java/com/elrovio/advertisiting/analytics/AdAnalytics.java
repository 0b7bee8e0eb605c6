package com.elrovio.advertisiting.analytics;

import com.renvozo.hwbusinesskit.core.statistics.AnalyticsAgent;

/**
 * The app's ad events: an event with the ad platform that served the ad, logged through the ad
 * kit's statistics.
 */
public class AdAnalytics {

    public static void logEvent(String event, String platform) {
        AnalyticsAgent.includePlatformStatistics(event, platform, null, null);
    }
}
