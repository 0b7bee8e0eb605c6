package com.seltezo.ads;

import android.app.Activity;

import com.seltezo.sdk.AppEnvironment;

import java.util.UUID;

/** The environment of one player: the app (AppEnvironment) plus the player's session. */
public class AdContext extends AppEnvironment {
    private final Session session = new Session();

    public AdContext(Activity activity) {
        super(activity);
    }

    public Session getSession() {
        return session;
    }

    /** One ad session: an id sent with the player's requests and the time it began. */
    public static class Session {
        private String id;
        private long startTime;

        public void init() {
            id = UUID.randomUUID().toString();
            startTime = System.currentTimeMillis();
        }

        public void clear() {
            id = null;
            startTime = 0;
        }

        public String getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
