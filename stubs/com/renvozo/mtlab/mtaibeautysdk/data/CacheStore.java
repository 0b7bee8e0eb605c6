// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// The SDK's small key/value cache (strategy data and its time), kept in SharedPreferences.
package com.renvozo.mtlab.mtaibeautysdk.data;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheStore {
    private static final String NAME = "ai_beauty_sdk_cache";
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        if (context != null) {
            sPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static int read(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sPrefs == null ? defValue : sPrefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPrefs == null ? defValue : sPrefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sPrefs == null ? defValue : sPrefs.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        if (sPrefs != null) sPrefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (sPrefs != null) sPrefs.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (sPrefs != null) sPrefs.edit().putString(key, value).apply();
    }
}
