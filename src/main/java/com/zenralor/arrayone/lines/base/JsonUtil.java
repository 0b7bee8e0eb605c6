/*
 * Wraps an org.json JSONObject behind a fluent interface. Put methods return the wrapper and log a
 * JSONException instead of throwing it, and getters take a fallback. Each access synchronizes on
 * the wrapped object, so wrappers around the same JSONObject take turns. parse turns unreadable
 * input into an empty object instead of failing.
 */
package com.zenralor.arrayone.lines.base;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private final static String TAG = "JsonUtil";
    /**
     * Stored by putString in place of a null value.
     */
    public final static String EMPTY = "";

    private static void logPutFailure(String key, Object value) {
        AnalyticsLog.error(TAG, "Failed put json: %s = %s ", key, value);
    }

    public interface JsonWrapper {
        JsonWrapper putBoolean(String key, boolean value);

        JsonWrapper putDouble(String key, double value);

        JsonWrapper putInt(String key, int value);

        JsonWrapper putLong(String key, long value);

        JsonWrapper putString(String key, String value);

        JsonWrapper putObject(String key, JSONObject value);

        JSONObject get();

        double optDouble(String key, double fallback);

        boolean getBoolean(String key, boolean fallback);

        int getInt(String key, int fallback);

        long getLong(String key, long fallback);

        String getString(String key, String fallback);

        String toString();
    }

    /**
     * Unparseable or non-object input gives an empty object. For example, parse("{") and
     * parse("[1]") both return a wrapper whose toString is {}.
     */
    public static JsonWrapper parse(@NonNull String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return wrap(jsonObject);
    }

    /**
     * Wraps the given object itself, so changes made through the wrapper appear in the caller's
     * object and the reverse.
     */
    public static JsonWrapper wrap(@NonNull JSONObject json) {
        return new JsonWrapperImpl(json);
    }

    private static class JsonWrapperImpl implements JsonWrapper {
        private final JSONObject json;

        JsonWrapperImpl(@NonNull JSONObject json) {
            this.json = json;
        }

        @Override
        public JsonWrapper putBoolean(String key, boolean value) {
            try {
                synchronized (json) {
                    // A null key makes put throw JSONException, which is logged and otherwise
                    // ignored.
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }

        @Override
        public JsonWrapper putDouble(String key, double value) {
            try {
                synchronized (json) {
                    // A NaN or infinite value, or a null key, makes put throw; the failure is
                    // logged and the key is left unchanged.
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }

        @Override
        public JSONObject get() {
            // Returns the wrapped object itself. The lock covers only handing back the reference,
            // not the caller's later use of it.
            synchronized (json) {
                return json;
            }
        }

        @Override
        public boolean getBoolean(String key, boolean fallback) {
            synchronized (json) {
                // A missing key, or a value that cannot be read as a boolean, gives the fallback.
                return json.optBoolean(key, fallback);
            }
        }

        @Override
        public int getInt(String key, int fallback) {
            synchronized (json) {
                // Numeric values are converted, with doubles truncated: 3.9 gives 3. A missing key
                // gives the fallback.
                return json.optInt(key, fallback);
            }
        }


        @Override
        public long getLong(String key, long fallback) {
            synchronized (json) {
                return json.optLong(key, fallback);
            }
        }

        @Override
        public String getString(String key, String fallback) {
            synchronized (json) {
                // A missing key gives the fallback; values of other types come back as their
                // string form.
                return json.optString(key, fallback);
            }
        }

        @Override
        public String toString() {
            synchronized (json) {
                return json.toString();
            }
        }

        @Override
        public JsonWrapper putInt(String key, int value) {
            try {
                synchronized (json) {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }

        @Override
        public JsonWrapper putLong(String key, long value) {
            try {
                synchronized (json) {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }

        @Override
        public JsonWrapper putString(String key, String value) {
            // Null is replaced by the empty string so the key is kept, because JSONObject.put with
            // a null value removes the key.
            if (value == null) {value = EMPTY;}
            try {
                synchronized (json) {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }

        @Override
        public double optDouble(String key, double fallback) {
            synchronized (json) {
                return json.optDouble(key, fallback);
            }
        }

        @Override
        public JsonWrapper putObject(String key, JSONObject value) {
            try {
                synchronized (json) {
                    // A null value removes the key instead of storing anything.
                    json.put(key, value);
                }
            } catch (JSONException e) {
                logPutFailure(key, value);
            }
            return this;
        }
    }
}
