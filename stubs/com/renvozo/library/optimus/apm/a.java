// Stand-in for the vendor APM SDK's client (com.renvozo.library.optimus.apm, not served by any registry): built once with new a.b(application).a(config).a(); no server here, so nothing is uploaded (sent performance events are kept in memory).
package com.renvozo.library.optimus.apm;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static volatile a sInstance;
    private final Application application;
    private final c_2 config;
    private final d session = new d();
    private final List<String> events = new ArrayList<>();

    private a(Application application, c_2 config) {
        this.application = application;
        this.config = config;
    }

    public static a getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public c_2 getConfig() {
        return config;
    }

    /** The client's session (its id is sent with every event). */
    public d c() {
        return session;
    }

    /**
     * Sends a performance event (with optional files and a callback, both unused here); with no
     * server the event is kept with the session id (the last 50) instead of uploaded.
     */
    public void a(String eventName, JSONObject params, Object files, Object callback) {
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

    public static class d {
        private volatile String sessionId;

        public void j(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

    public static class b {
        private final Application application;
        private c_2 config;

        public b(Application application) {
            this.application = application;
        }

        public b a(c_2 config) {
            this.config = config;
            return this;
        }

        public a a() {
            sInstance = new a(application, config);
            return sInstance;
        }
    }
}
