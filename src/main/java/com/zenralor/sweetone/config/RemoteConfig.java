package com.zenralor.sweetone.config;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote configuration of one namespace (strategy key). Values are the in-app defaults until a
 * fetched config is activated; activate() makes the last fetched config current and answers
 * whether anything changed.
 */
public class RemoteConfig {
    private static final Map<String, RemoteConfig> INSTANCES = new HashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance(String namespace) {
        RemoteConfig config = INSTANCES.get(namespace);
        if (config == null) {
            config = new RemoteConfig();
            INSTANCES.put(namespace, config);
        }
        return config;
    }

    public synchronized void setDefaults(@NonNull Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    /** Makes the last fetched values current; the task answers true when they differ. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.isEmpty() && !fetched.equals(activated);
        if (changed) {
            activated.clear();
            activated.putAll(fetched);
        }
        return Tasks.forResult(changed);
    }

    /** Every key with its current value: activated values over the defaults. */
    @NonNull
    public synchronized Map<String, RemoteConfigValue> getAll() {
        Map<String, RemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            all.put(entry.getKey(), new Value(String.valueOf(entry.getValue())));
        }
        for (Map.Entry<String, String> entry : activated.entrySet()) {
            all.put(entry.getKey(), new Value(entry.getValue()));
        }
        return all;
    }

    private static final class Value implements RemoteConfigValue {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public byte[] asByteArray() {
            return value.getBytes(StandardCharsets.UTF_8);
        }

        @NonNull
        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }

        @Override
        public long asLong() {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        @Override
        public double asDouble() {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return 0d;
            }
        }

        @Override
        public int asInt() {
            return (int) asLong();
        }
    }
}
