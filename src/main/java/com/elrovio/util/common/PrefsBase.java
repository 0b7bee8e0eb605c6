package com.elrovio.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the app's preference stores: one named SharedPreferences file, read and written through
 * typed getters and putters (the readX/writeX forms are the same calls under older names). The
 * static forms open the named file for a single read or write. A put returns whether the write
 * reached the file.
 */
public class PrefsBase {

    private final SharedPreferences sharedPreferences;

    public PrefsBase(Context context, String name) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public java.util.Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean putInt(String key, int value) {
        return sharedPreferences.edit().putInt(key, value).commit();
    }

    public boolean putLong(String key, long value) {
        return sharedPreferences.edit().putLong(key, value).commit();
    }

    public boolean putFloat(String key, float value) {
        return sharedPreferences.edit().putFloat(key, value).commit();
    }

    public boolean putString(String key, String value) {
        return sharedPreferences.edit().putString(key, value).commit();
    }

    public boolean setBoolean(String key, boolean value) {
        return putBoolean(key, value);
    }

    public boolean setLong(String key, long value) {
        return putLong(key, value);
    }

    public boolean readBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int readInt(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return getLong(key, defValue);
    }

    public String readString(String key, String defValue) {
        return getString(key, defValue);
    }

    public void writeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void writeInt(String key, int value) {
        putInt(key, value);
    }

    public void writeLong(String key, long value) {
        putLong(key, value);
    }

    public void writeString(String key, String value) {
        putString(key, value);
    }

    private static SharedPreferences open(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean loadBoolean(Context context, String name, String key, boolean defValue) {
        return open(context, name).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String name, String key, boolean value) {
        open(context, name).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(Context context, String name, String key, int value) {
        open(context, name).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return open(context, name).getLong(key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        open(context, name).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return open(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        open(context, name).edit().putString(key, value).apply();
    }
}
