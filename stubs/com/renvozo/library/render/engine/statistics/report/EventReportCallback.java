// Stand-in for the render engine's event report callback (not served by any registry): where a
// camera sends its own statistics events.
package com.renvozo.library.render.engine.statistics.report;

import org.json.JSONObject;

import java.util.Map;

public interface EventReportCallback {

    void onEvent(String eventName, Map<String, String> attributes);

    void onEvent(String eventName, String key, String value);

    void onEvent(String eventName, JSONObject eventJSON, String plainText);
}
