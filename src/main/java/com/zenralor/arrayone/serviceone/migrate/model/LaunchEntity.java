/*
 * Mutable record of one launch within a session, with its start and end times, duration, source
 * and a row id.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

public class LaunchEntity {
    public long rowId;
    public long start_time;
    public long end_time;
    public String sessionId;
    public double duration;
    public String source;

    @Override
    public String toString() {
        // Prints every field except rowId.
        return "LaunchEntity{" +
                "start_time=" + start_time +
                ", end_time=" + end_time +
                ", session_id='" + sessionId + '\'' +
                ", duration=" + duration +
                ", source='" + source + '\'' +
                '}';
    }
}
