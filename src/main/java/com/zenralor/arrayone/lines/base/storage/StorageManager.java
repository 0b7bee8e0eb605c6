/*
 * Typed facade over the JSON storage. initialize() picks main-process storage when the context is
 * connected and sub-process storage otherwise, loads it, then marks itself initialized. get and
 * put wait for initialization, then dispatch on the key's value class to the matching typed call.
 * Writes from a process that is not connected are dropped before storage is touched.
 */
package com.zenralor.arrayone.lines.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.task.AbstractInitializer;
import com.zenralor.arrayone.lines.base.task.Initializer;

public class StorageManager extends AbstractInitializer implements Initializer {

    private static final String TAG7 = "StorageManager";
    private GidContext context;
    private StorageEditor storage;

    public StorageManager(@NonNull GidContext context) {

        this.context = context;
    }

    /**
     * Opens a SharedPreferences file that is separate from the JSON storage; get and put never
     * read or write it.
     */
    public SharedPreferences getPrefs() {
        Context appContext = context.getContext();
        return appContext.getSharedPreferences("TeemoPrivatizedPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isInitialized() {
        Initializer initializer = this.storage;
        // Reports initialized only after storage has been assigned and its own load has run.
        return initializer != null && initializer.isInitialized();
    }

    @Override
    public void initialize() {
        GidContext context = this.context;
        final JsonStorage json;
        if (context.isConnected()) {
            json = new MainProcessStorage(context);

        } else {
            json = new SubProcessStorage(context);
        }
        // The storage is loaded before it is assigned to the field and before super.initialize()
        // runs.
        json.initialize();

        this.storage = json;
        super.initialize();
    }


    public <T> T get(PrefKey<T> key) {
        // Called before storage is touched, because storage stays null until initialize() assigns
        // it.
        awaitInitialized();
        T result;
        // Example: PrefKey.lastTimeGetApps has Long.class, so a read reaches
        // getLong("LAST_TIME_GET_APPS", 0L) and boxes the result.
        if (String.class.equals(key.valueType)) {
            result = (T) storage.getString(key.name, (String) key.defaultValue);
        } else if (Integer.class.equals(key.valueType)) {
            int integer = storage.getInt(key.name, (Integer) key.defaultValue);
            result = (T) Integer.valueOf(integer);

        } else if (Long.class.equals(key.valueType)) {
            long value = storage.getLong(key.name, (Long) key.defaultValue);
            result = (T) Long.valueOf(value);

        } else if (Boolean.class.equals(key.valueType)) {
            boolean aBoolean = storage.getBoolean(key.name, (Boolean) key.defaultValue);
            result = (T) Boolean.valueOf(aBoolean);
        } else {
            // Any value class other than the four handled types fails here at read time.
            throw new IllegalArgumentException("Illegal ues:" + key.valueType.getSimpleName());
        }
        return result;
    }


    public <T> StorageManager put(PrefKey<T> key, T value) {
        // This check comes before awaiting initialization, so a process that is not connected
        // returns at once; its SubProcessStorage would ignore the write anyway.
        if (!this.context.isConnected()) {
            return this;
        }
        this.awaitInitialized();
        String name = key.name;
        // Persistence affects storage only through PrefKey.isPersistent in overlayJson; the flag
        // is not written with the value.
        boolean persistent = key.persistent;

        if (String.class.equals(key.valueType)) {
            putString(name, (String) value, persistent);
        } else if (Integer.class.equals(key.valueType)) {
            putInteger(name, (Integer) value, persistent);

        } else if (Long.class.equals(key.valueType)) {
            putLong(name, (Long) value, persistent);

        } else if (Boolean.class.equals(key.valueType)) {
            putBoolean(name, (Boolean) value, persistent);
        } else {
            throw new IllegalArgumentException("Illegal ues:" + key.valueType.getSimpleName());
        }
        return this;
    }


    private void putString(String name, String value, boolean persistent) {
        storage.putString(name, value);

    }


    /**
     * These helpers unbox the value, so a null Integer, Long or Boolean throws
     * NullPointerException.
     */
    private void putInteger(String name, Integer value, boolean persistent) {
        storage.putInt(name, value.intValue());

    }


    private void putLong(String name, Long value, boolean persistent) {
        storage.putLong(name, value.longValue());

    }


    private void putBoolean(String name, Boolean value, boolean persistent) {
        storage.putBoolean(name, value.booleanValue());

    }
}
