package com.zenralor.arrayone.serviceone.migrate.model;

/**
 * One wifi record of a session (t_wifi: session_id, name, time).
 */
public class WifiEntity {
    public String sessionId;
    public String name;
    public long time;

    @Override
    public String toString() {
        return "{" +
                "session_id='" + sessionId + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                '}';
    }
}
