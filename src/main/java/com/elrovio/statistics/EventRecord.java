package com.elrovio.statistics;

import java.util.Map;

/** One event logged before the analytics SDK was ready: its name and parameters (may be null). */
public class EventRecord {
    private final String event;
    private final Map<String, String> params;

    public EventRecord(String event, Map<String, String> params) {
        this.event = event;
        this.params = params;
    }

    public String getEvent() {
        return event;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
