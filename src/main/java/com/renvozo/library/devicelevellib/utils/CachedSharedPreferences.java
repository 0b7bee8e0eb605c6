package com.renvozo.library.devicelevellib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device-level values kept in the app's private preferences, with each read value held in
 * memory so that repeated reads skip the preferences.
 */
public class CachedSharedPreferences {

    private static final String PREFS_NAME = "device_level_prefs";
    private static volatile CachedSharedPreferences instance;

    private final SharedPreferences prefs;
    private final Map<String, Integer> cache = new ConcurrentHashMap<>();

    private CachedSharedPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CachedSharedPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (CachedSharedPreferences.class) {
                if (instance == null) {
                    instance = new CachedSharedPreferences(context);
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        Integer cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        if (!prefs.contains(key)) {
            return defValue;
        }
        int value = prefs.getInt(key, defValue);
        cache.put(key, value);
        return value;
    }

    public void putInt(String key, int value) {
        cache.put(key, value);
        prefs.edit().putInt(key, value).apply();
    }
}
