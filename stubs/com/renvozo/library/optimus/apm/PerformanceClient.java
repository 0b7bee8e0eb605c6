// Stand-in for the vendor APM SDK's client (com.renvozo.library.optimus.apm, not served by any registry): built once with new PerformanceClient.Builder(application).setConfig(config).build(); no server here, so nothing is uploaded (sent performance events are kept in memory).
package com.renvozo.library.optimus.apm;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PerformanceClient {
    private static volatile PerformanceClient sInstance;
    private final Application application;
    private final PerformanceConfig config;
    private final Session session = new Session();
    private final List<String> events = new ArrayList<>();

    private PerformanceClient(Application application, PerformanceConfig config) {
        this.application = application;
        this.config = config;
    }

    public static PerformanceClient getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public PerformanceConfig getConfig() {
        return config;
    }

    /** The client's session (its id is sent with every event). */
    public Session getSession() {
        return session;
    }

    /**
     * Sends a performance event (with optional files and a callback, both unused here); with no
     * server the event is kept with the session id (the last 50) instead of uploaded.
     */
    public void sendEvent(String eventName, JSONObject params, Object files, Object callback) {
        String event = eventName + " " + session.getSessionId() + " " + params;
        synchronized (events) {
            events.add(event);
            if (events.size() > 50) {
                events.remove(0);
            }
        }
        Log.d("ApmClient", event);
    }

    /** The events sent so far, oldest first. */
    public List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static class Session {
        private volatile String sessionId;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

    public static class Builder {
        private final Application application;
        private PerformanceConfig config;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setConfig(PerformanceConfig config) {
            this.config = config;
            return this;
        }

        public PerformanceClient build() {
            sInstance = new PerformanceClient(application, config);
            return sInstance;
        }
    }
}
