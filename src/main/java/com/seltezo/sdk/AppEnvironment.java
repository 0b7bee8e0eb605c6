package com.seltezo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * The app the video ad player runs in: its context, the player's own preferences and the app's
 * default preferences (where consent frameworks keep their values), and the player's session.
 */
public class AppEnvironment {
    private static final String PREFS_NAME = "com.seltezo.sdk";
    private final Context context;
    private final Session session = new Session();

    public AppEnvironment(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Session getSession() {
        return session;
    }

    /** One ad session (from attach to release): its id and the time it began. */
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
    }
}
