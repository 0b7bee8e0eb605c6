package com.zenralor.arrayone.serviceone.sdk.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject wrapper whose puts chain and never throw, and whose gets take a default.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static JsonStore wrap(@Nullable JSONObject object) {
        return new JsonStore(object == null ? new JSONObject() : object);
    }

    /** The JSON text as a store; an empty store when it is null or not a JSON object. */
    public static JsonStore wrap(@Nullable String json) {
        return parse(json);
    }

    public static JsonStore of(@Nullable JSONObject object) {
        return wrap(object);
    }

    public static JsonStore parse(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            return new JsonStore(new JSONObject());
        }
        try {
            return new JsonStore(new JSONObject(json));
        } catch (JSONException e) {
            return new JsonStore(new JSONObject());
        }
    }

    public static final class JsonStore {
        private final JSONObject object;

        JsonStore(JSONObject object) {
            this.object = object;
        }

        public JsonStore put(String key, Object value) {
            try {
                object.put(key, value);
            } catch (JSONException ignored) {
                // a null key or NaN number is skipped
            }
            return this;
        }

        public JsonStore putBoolean(String key, boolean value) {
            return put(key, value);
        }

        public JsonStore putInt(String key, int value) {
            return put(key, value);
        }

        public JsonStore putLong(String key, long value) {
            return put(key, value);
        }

        public JsonStore putString(String key, String value) {
            return put(key, value);
        }

        public JsonStore remove(String key) {
            object.remove(key);
            return this;
        }

        public boolean has(String key) {
            return object.has(key);
        }

        public String getString(String key, String def) {
            return object.has(key) && !object.isNull(key) ? object.optString(key, def) : def;
        }

        public boolean getBoolean(String key, boolean def) {
            return object.optBoolean(key, def);
        }

        public int getInt(String key, int def) {
            return object.optInt(key, def);
        }

        public long getLong(String key, long def) {
            return object.optLong(key, def);
        }

        @NonNull
        public JSONObject get() {
            return object;
        }

        @Override
        public String toString() {
            return object.toString();
        }
    }
}
