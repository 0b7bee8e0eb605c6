/*
 * Adapter that routes IHwbAnalyticsAgent calls into this app's analytics. Typed and plain events
 * go to AnalyticsAgent2, and the string-only Firebase call goes to StatisticsReporter with the
 * application context. The Bundle variant of logFirebaseEvent does nothing.
 */
package com.elrovio.statistics;

import android.os.Bundle;

import com.renvozo.hwbusinesskit.core.statistics.IHwbAnalyticsAgent;
import com.zenralor.arrayone.serviceone.EventType;

import com.renvozo.global.billing.util.AppContext;

import java.util.Map;

public class HwbAnalyticsAgent implements IHwbAnalyticsAgent {

    public HwbAnalyticsAgent() {

    }

    /**
     * Type codes 1, 2 and 4 select ACTION, DEBUG and IMAGE; any other code, such as 0 or 3, stays
     * AUTO.
     */
    @Override
    public void logMtAnalytcisEvent(String eventName, int type, Map<String, String> params) {
        EventType eventType = EventType.AUTO;
        switch (type) {
            case 1:
                eventType = EventType.ACTION;
                break;
            case 2:
                eventType = EventType.DEBUG;
                break;
            case 4:
                eventType = EventType.IMAGE;
                break;
            default:
                break;
        }
        AnalyticsAgent2.logTypedEvent(eventName, eventType, params);
    }

    @Override
    public void logMtAnalytcisEvent(String event, int eventType) {
        logMtAnalytcisEvent(event, eventType, null);
    }

    @Override
    public void logMtAnalyticsEvent(String event) {
        AnalyticsAgent2.logEventSimple(event);
    }

    @Override
    public void logMtAnalyticsEvent(String event, Map<String, String> params) {
        AnalyticsAgent2.logEvent(event, params);
    }

    @Override
    public void logFirebaseEvent(String appsFlyEvent, Bundle data) {

    }

    @Override
    public void logFirebaseEvent(String analyticsEventValue) {
        StatisticsReporter.logEvent(AppContext.getContext(), analyticsEventValue);
    }
}
