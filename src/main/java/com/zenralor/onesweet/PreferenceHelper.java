package com.zenralor.onesweet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access of the push SDK: every call names the preference file. The type of the
 * default value picks the getter; a null context reads the default and writes nothing.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    private static SharedPreferences sp(Context context, String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String name, String key, String def) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? def : sp.getString(key, def);
    }

    public static boolean get(Context context, String name, String key, boolean def) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public static int get(Context context, String name, String key, int def) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? def : sp.getInt(key, def);
    }

    public static long get(Context context, String name, String key, long def) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? def : sp.getLong(key, def);
    }

    public static float get(Context context, String name, String key, float def) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? def : sp.getFloat(key, def);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        return get(context, name, key, def);
    }

    public static void put(Context context, String name, String key, String value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public static void put(Context context, String name, String key, boolean value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String name, String key, int value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().putInt(key, value).apply();
    }

    public static void put(Context context, String name, String key, long value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public static void put(Context context, String name, String key, float value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().putFloat(key, value).apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        put(context, name, key, value);
    }

    public static void remove(Context context, String name, String key) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) sp.edit().remove(key).apply();
    }
}
