package com.seltezo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app the video ad player runs in: its context, the player's own preferences and the app's
 * default preferences (where consent frameworks keep their values).
 */
public class AppEnvironment {
    private static final String PREFS_NAME = "com.seltezo.sdk";
    private final Context context;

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
}
