// Stand-in for the camera SDK's statistics tracker (the analytics SDK behind it is not served by any
// registry): turns the camera's collected timings into events and keeps the events it was given
// (the last ones, for whoever reads them); nothing leaves the device.
package com.renvozo.library.camera.statistics;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.library.camera.statistics.event.EventDataStore;
import com.renvozo.library.camera.statistics.fps.FpsStatisticsData;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsReporter {

    private static final String TAG = "StatisticsReporter";
    private static final int MAX_KEPT = 50;
    private static StatisticsReporter instance;

    private final List<String> events = new ArrayList<>();
    private Application application;

    public static synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void trackEvent(String eventName) {
        keep(eventName);
    }

    public void trackEvent(String eventName, Map<String, String> attributes) {
        keep(eventName + " " + attributes);
    }

    public void trackEvent(String eventName, String key, String value) {
        keep(eventName + " {" + key + "=" + value + "}");
    }

    public void trackEvent(String eventName, JSONObject json, String plainText) {
        keep(eventName + " " + json + (plainText == null ? "" : " " + plainText));
    }

    public void report(String eventName, Map<String, String> params) {
        trackEvent(eventName, params);
    }

    /** The events tracked so far, oldest first (at most the last 50). */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void keep(String event) {
        events.add(event);
        if (events.size() > MAX_KEPT) {
            events.remove(0);
        }
        Log.d(TAG, event);
    }

    /**
     * Puts the collected timings (each entity's total) into params; with flush, reports them under
     * eventName and clears the collector.
     */
    public static void fillParams(EventDataStore collector, Map<String, String> params, String eventName,
                                  StatisticsReporter reporter, boolean flush, boolean clear, Map<String, String> extra) {
        for (Map.Entry<String, FpsSampler.AnalysisEntity> entry : collector.copyEntities().entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue().getSumTimeConsuming()));
        }
        if (extra != null) {
            params.putAll(extra);
        }
        if (flush && reporter != null && !params.isEmpty()) {
            reporter.report(eventName, new HashMap<>(params));
            if (clear) {
                collector.clear();
            }
        }
    }

    public static void reportJson(String eventName, JSONObject json, StatisticsReporter reporter, String source) {
        if (reporter != null && json != null) {
            reporter.trackEvent(eventName, json, source);
        }
    }

    /** Reports the fps data's averages with the common and part params. */
    public static void report(FpsStatisticsData data, Map<String, String> commonParams, String eventName,
                              StatisticsReporter reporter, boolean immediately, boolean useCurrentData,
                              Map<String, String> partParams) {
        if (reporter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(commonParams);
        if (partParams != null) {
            params.putAll(partParams);
        }
        Map<String, FpsSampler.AnalysisEntity> entities = useCurrentData ? data.getAnalysisEntities() : data.copyAnalysisEntities();
        for (Map.Entry<String, FpsSampler.AnalysisEntity> entry : entities.entrySet()) {
            String key = TextUtils.isEmpty(entry.getValue().getReportKey()) ? entry.getKey() : entry.getValue().getReportKey();
            params.put(key, String.valueOf(entry.getValue().getAverage()));
        }
        reporter.report(eventName, params);
    }

    /** value, or the default when value is empty. */
    public static String valueOrDefault(String value, long defaultValue) {
        return TextUtils.isEmpty(value) ? String.valueOf(defaultValue) : value;
    }
}
