// Stand-in for the SDK's report handler type (not served by any registry): where a component sends
// its events (name, data, source).
package com.renvozo.library.core.base.report;

import org.json.JSONObject;

public interface ReportHandler {

    void onReport(String eventName, JSONObject eventData, String source);
}
