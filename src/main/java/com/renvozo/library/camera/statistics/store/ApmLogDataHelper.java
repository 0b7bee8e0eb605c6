/*
 * Turns a camera operation timing map into the JSON shape sent for the camera_sdk_op metric.
 * buildOperateLog accepts only the camera_sdk_operate event and picks as operation the first of
 * open_camera, quit_camera, switch_camera and switch_ratio present as a key. extractTimings then
 * takes that operation's value as total_time and quit_camera_last as step_5, toMetricJson parses
 * them to longs, and buildOperateJson wraps the function label and the metric into one action.
 */
package com.renvozo.library.camera.statistics.store;

import android.text.TextUtils;

import com.renvozo.library.camera.statistics.StatisticsReporter;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.camera.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * To convert commonJsonObject string to an apm format JsonObject.
 *
 */
public class ApmLogDataHelper {

    /**
     * Find the operation field by map params keys, the key sample is like <code>open_camera</code> , the operation
     * is like <code>open_camera</code>
     *
     * @param commonMap
     * @return the operation.
     */
    private static String findOperation(Map<String, String> commonMap) {
        // The check order sets the priority: a map holding both open_camera and quit_camera yields
        // open_camera.
        if (commonMap.containsKey("open_camera")) {
            return "open_camera";
        } else if (commonMap.containsKey("quit_camera")) {
            return "quit_camera";
        } else if (commonMap.containsKey("switch_camera")) {
            return "switch_camera";
        } else if (commonMap.containsKey("switch_ratio")) {
            return "switch_ratio";
        }
        return null;
    }

    private static JSONObject buildFunctionJson(String name) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("function", name);
        return object;
    }

    /**
     * Build an apm format json from commonJsonObject
     *
     * @param eventName
     * @param commonMap
     * @return
     */
    public static JSONObject buildOperateLog(String eventName, Map<String, String> commonMap,
                                             ApmEventReporter apmEventReporter) {
        if (!"camera_sdk_operate".equals(eventName)) {
            return null;
        }
        if (commonMap.size() == 0) {
            return null;
        }
        String operation = findOperation(commonMap);
        if (TextUtils.isEmpty(operation)) {
            return null;
        }
        try {
            // extractTimings checks keys in the same order as findOperation, so total_time always
            // comes from the operation named in the function label.
            return buildOperateJson(buildFunctionJson(operation),
                    toMetricJson(extractTimings(commonMap)),
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
            if (LogUtil.isEnabled()) {
                LogUtil.e("ApmLogDataHelper", e);
            }
        }
        return null;
    }

    /**
     * A simple build json object to apm json format tool
     *
     * @param label
     * @param metric
     * @param baggage
     * @return
     */
    public static JSONObject buildOperateJson(JSONObject label, JSONObject metric, JSONObject baggage) {
        // The result holds category metric, name camera_sdk_op and an actions array with one
        // object carrying label and metric; baggage is added only when given. A JSONException
        // gives null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "metric");
            jsonObject.put("name", "camera_sdk_op");
            JSONArray array = new JSONArray();
            JSONObject labData = new JSONObject();
            labData.put("label", label);
            labData.put("metric", metric);
            array.put(labData);
            jsonObject.put("actions", array);
            if (baggage != null) {
                jsonObject.put("baggage", baggage);
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * To figure out which operation time cost ms.
     */
    private static Map<String, String> extractTimings(Map<String, String> commonMap) {
        Map<String, String> timings = new HashMap<>(4);
        String operation = null;
        if (commonMap.containsKey("open_camera")) {
            operation = "open_camera";
        } else if (commonMap.containsKey("quit_camera")) {
            operation = "quit_camera";
        } else if (commonMap.containsKey("switch_camera")) {
            operation = "switch_camera";
        } else if (commonMap.containsKey("switch_ratio")) {
            operation = "switch_ratio";
        }
        if (!TextUtils.isEmpty(operation)) {
            // Example: {quit_camera: 350, quit_camera_last: 40} gives total_time 350 and step_5
            // 40.
            timings.put("total_time", commonMap.get(operation));
        }
        String step5Key = null;
        if (commonMap.containsKey("quit_camera_last")) {
            step5Key = "quit_camera_last";
        }
        if (!TextUtils.isEmpty(step5Key)) {
            timings.put("step_5", commonMap.get(step5Key));
        }
        return timings;
    }

    /**
     * To convert timing analysis to Json format.
     */
    public static JSONObject toMetricJson(Map<String, String> timings) throws JSONException {
        // A null or empty map gives null, and so does a single null value, which discards the
        // whole metric object.
        if (timings != null && timings.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : timings.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    return null;
                }
                // Each value passes through StatisticsReporter.valueOrDefault with default 0 and
                // then Long.parseLong. Text that does not parse throws NumberFormatException,
                // which the JSONException handler in buildOperateLog does not catch.
                jsonObject.put(key, Long.parseLong(StatisticsReporter.valueOrDefault(value, 0)));
            }
            return jsonObject;
        }
        return null;
    }
}
