/*
 * Plain mutable holder for one event in a session, with its timing, a label and a list of
 * key/value parameters.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

import java.util.ArrayList;
import java.util.List;

public class EventEntity {
    public long     rowId;
    public String sessionId;
    public String eventId;
    public long start_time;
    public long end_time;
    public double duration;
    public String label;

    public List<EventParam> params = new ArrayList<>();

    @Override
    public String toString() {
        // The summary leaves out rowId, label and params, so logs show only identity and timing.
        return "{" +
                "session_id='" + sessionId + '\'' +
                ", event_id='" + eventId + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", duration=" + duration +
                '}';
    }
}
