// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// Collects the steps and parameters of one beauty request and logs them when reported (the statistics
// server of the SDK cannot be had).
package com.renvozo.mtlab.mtaibeautysdk.report;

import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    private final List<String> steps = new ArrayList<>();
    private final Map<String, String> requestParams = new LinkedHashMap<>();
    private final Map<String, String> resultParams = new LinkedHashMap<>();
    private String traceId = UUID.randomUUID().toString();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void addStep(String step) {
        steps.add(step);
    }

    /** Headers that tie the requests of one session together. */
    public synchronized Map<String, String> getTraceHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("ueb-trace-id", traceId);
        return headers;
    }

    public synchronized void putRequestParam(String key, String value) {
        requestParams.put(key, value);
    }

    public synchronized void putResultParam(String key, String value) {
        resultParams.put(key, value);
    }

    public synchronized void putStatus(String key, String value) {
        resultParams.put(key, value);
    }

    public synchronized void reportRequest() {
        SdkLogger.log("request " + requestParams + " steps " + steps);
    }

    public synchronized void reportRequest(String step, String cacheKey, String token, int quality) {
        addStep(step);
        requestParams.put("cache_key", String.valueOf(cacheKey));
        requestParams.put("quality", String.valueOf(quality));
        reportRequest();
    }

    public synchronized void reportResult() {
        SdkLogger.log("result " + resultParams);
    }

    public synchronized void flush() {
        reportRequest();
        reportResult();
    }

    public synchronized void clear() {
        steps.clear();
        requestParams.clear();
        resultParams.clear();
        traceId = UUID.randomUUID().toString();
    }
}
