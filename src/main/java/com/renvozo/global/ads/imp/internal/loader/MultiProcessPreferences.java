package com.renvozo.global.ads.imp.internal.loader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad configuration store shared by the app's processes: one preference file opened with
 * MODE_MULTI_PROCESS, so each read sees what another process wrote. A null context reads the
 * defaults and writes nothing.
 */
public final class MultiProcessPreferences {
    static final String FILE = "ad_config_prefs";
    private static volatile MultiProcessPreferences sInstance;

    private final Context context;

    private MultiProcessPreferences(Context context) {
        this.context = context;
    }

    public static MultiProcessPreferences getInstance(Context context) {
        if (sInstance == null || (sInstance.context == null && context != null)) {
            synchronized (MultiProcessPreferences.class) {
                if (sInstance == null || (sInstance.context == null && context != null)) {
                    sInstance = new MultiProcessPreferences(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    public int getInt(String key, int def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getInt(key, def);
    }

    public long getLong(String key, long def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putBoolean(key, value).apply();
    }
}
