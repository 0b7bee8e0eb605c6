package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The score dialogs' counters and flags, in their own preference file.
 */
public class PreferenceUtil {
    private static final String NAME = "ab_test_dialog";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getCount(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
