// Stand-in for the camera SDK's camera event recorder (named IncentiveVideoAd where the code uses
// it; the SDK is not served by any registry): reports the camera's open, preview, frame and error
// events through the statistics tracker.
package com.renvozo.library.camera.statistics;

import java.util.HashMap;
import java.util.Map;

public class IncentiveVideoAd {

    private final StatisticsReporter reporter;

    public IncentiveVideoAd(StatisticsReporter reporter) {
        this.reporter = reporter;
    }

    public void reportOpen(String api, String sessionId) {
        report("camera_open", "api", api, sessionId);
    }

    public void reportPreview(String sessionId) {
        report("camera_preview", null, null, sessionId);
    }

    public void reportFrame(String type, String recordSessionId, int width, int height, String sessionId) {
        Map<String, String> params = new HashMap<>(4);
        params.put("type", type);
        params.put("size", width + "x" + height);
        if (recordSessionId != null) {
            params.put("record_session", recordSessionId);
        }
        params.put("session", String.valueOf(sessionId));
        if (reporter != null) {
            reporter.report("camera_frame", params);
        }
    }

    public void reportError(String api, String error, String sessionId) {
        report("camera_error", "error", api + ":" + error, sessionId);
    }

    private void report(String event, String key, String value, String sessionId) {
        Map<String, String> params = new HashMap<>(2);
        if (key != null) {
            params.put(key, value);
        }
        params.put("session", String.valueOf(sessionId));
        if (reporter != null) {
            reporter.report(event, params);
        }
    }
}
