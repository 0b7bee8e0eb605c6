package com.zenralor.arrayone.serviceone.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.dispatch.Initializable;

/**
 * The analytics SDK's own preferences file, read and written through typed {@link StorageKeys}.
 * It opens the file on first use (markInitialized opens it at once).
 */
public class KeyValueStore implements Initializable {
    private static final String PREFS_NAME = "teemo_storage";
    private final Context context;
    private volatile SharedPreferences preferences;

    public KeyValueStore(TeemoContext teemoContext) {
        this.context = teemoContext.getContext();
    }

    @Override
    public boolean isInitialized() {
        return preferences != null;
    }

    @Override
    public void markInitialized() {
        getPreferences();
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(StorageKeys.Key<T> key) {
        SharedPreferences prefs = getPreferences();
        if (!prefs.contains(key.name)) {
            return key.defaultValue;
        }
        Object value = prefs.getAll().get(key.name);
        return value == null ? key.defaultValue : (T) value;
    }

    public <T> void put(StorageKeys.Key<T> key, T value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key.name);
        } else if (value instanceof Long) {
            editor.putLong(key.name, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key.name, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key.name, (Integer) value);
        } else {
            editor.putString(key.name, String.valueOf(value));
        }
        editor.apply();
    }

    public String getString(StorageKeys.Key<String> key) {
        return get(key);
    }

    public void putString(StorageKeys.Key<String> key, String value) {
        put(key, value);
    }
}
