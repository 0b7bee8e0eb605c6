/*
 * Declares the SDK controller's operations: identifier queries (device id, OAID, version code),
 * setters for location, landing URI, channel, tags, extras, user id, debug mode, privacy and the
 * database listener, several event-reporting methods, switcher toggles with a query, and start.
 * Only the contract is declared here, so call order and side effects depend on the implementation.
 */
package com.zenralor.arrayone.serviceone.control;

import android.net.Uri;

import com.zenralor.arrayone.serviceone.CustomEvent;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.db.ContentValuesWriter;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

import java.util.HashMap;

public interface SdkController {
    String getDeviceId();

    void setLocation(double latitude, double longitude);

    void setLandingUri(Uri uri);

    void setErrorReporter(CustomEvent customEvent);

    /**
     * The consent flag is passed together with the PrivacyControl it applies to.
     */
    void setPrivacyControl(PrivacyControl privacyControl, boolean consent);

    void setDbListener(ContentValuesWriter writer);

    void setChannel(String channel);

    void reportEvent(String category, String action, String label, String custom);

    /**
     * The varargs parameter accepts zero or more EventParam values for the given category.
     */
    void logEvent(String category, Event2.EventParam... eventParams);

    void setExtras(HashMap<String, String> extrasMap);

    void setTags(String[] tags);

    void setDebugMode(boolean debugMode);

    /**
     * The single switchOn flag applies to every Switcher passed in the same call.
     */
    void setSwitchers(boolean switchOn, Switcher... switchers);

    boolean isSwitchOn(Switcher switcher);

    int getVersionCode();

    void clearTag(String tag);

    void recordEvent(String category, Event2.EventParam... eventParams);

    void updateSwitchers(boolean switchOn, Switcher... switchers);

    void start();

    void trackPageView(String uri);

    void logEventWithParams(String category, Event2.EventParam... eventParams);

    void setUserId(String userId);

    /**
     * Marked deprecated, but still part of the contract, so every implementation must provide it.
     */
    @Deprecated
    void setLegacyId(String legacyId);

    String getOaid();
}
