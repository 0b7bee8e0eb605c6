package com.renvozo.hwbusinesskit.core.statistics;

import android.os.Bundle;

import java.util.Map;

/**
 * Where the business kit's statistics go; the app supplies the implementation.
 */
public interface IHwbAnalyticsAgent {

    void logMtAnalytcisEvent(String eventName, int type, Map<String, String> params);

    void logMtAnalytcisEvent(String event, int eventType);

    void logMtAnalyticsEvent(String event);

    void logMtAnalyticsEvent(String event, Map<String, String> params);

    void logFirebaseEvent(String appsFlyEvent, Bundle data);

    void logFirebaseEvent(String analyticsEventValue);
}
