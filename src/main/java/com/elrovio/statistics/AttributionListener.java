/*
 * Receives attribution callbacks and stores each successful map in the matching static field of
 * AppsFlyerController. It then posts an AttributionEvent on the default EventBus so subscribers
 * re-read those fields. Conversion data also records a subscription channel with the current time,
 * and failure callbacks are only logged.
 */
package com.elrovio.statistics;

import app.beauty.prefs.SubscribePrefs;
import com.elrovio.util.SubscriptionUtils;
import com.renvozo.library.util.Debug.Debug;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

final class AttributionListener {

    public void onConversionDataSuccess(Map<String, Object> map) {

        if (map != null) {
            Debug.debug("attribution", "onInstallConversionDataLoaded: " + map.toString());
        } else {
            Debug.debug("attribution", "onInstallConversionDataLoaded: null");
        }
        // Stored before the post so subscribers see the new map; a null map clears the field.
        AppsFlyerController.conversionData = map;
        SubscribePrefs.recordSubsChannel(SubscriptionUtils.getShortLinkFromMap(map), System.currentTimeMillis());
        EventBus.getDefault().post(new AppsFlyerController.AttributionEvent());
    }

    public void onConversionDataFail(String s) {
        Debug.debug("attribution", "onInstallConversionFailure: " + s);
    }

    /**
     * Unlike conversion data, no subscription channel is recorded here.
     */
    public void onAppOpenAttribution(Map<String, String> map) {
        if (map != null) {
            Debug.debug("attribution", "onAppOpenAttribution: " + map.toString());
        } else {
            Debug.debug("attribution", "onAppOpenAttribution: null");
        }
        AppsFlyerController.appOpenAttribution = map;
        EventBus.getDefault().post(new AppsFlyerController.AttributionEvent());
    }

    public void onAttributionFailure(String s) {
        Debug.debug("attribution", "onAttributionFailure: " + s);
    }
}
