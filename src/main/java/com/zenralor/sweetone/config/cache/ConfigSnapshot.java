package com.zenralor.sweetone.config.cache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One fetched remote config: its entries, the experiments it belongs to, when it was fetched and
 * the server's ETag. It is kept as JSON in the cache file.
 */
public class ConfigSnapshot {
    private static final String KEY_ENTRIES = "configs_key";
    private static final String KEY_FETCH_TIME = "fetch_time_key";
    private static final String KEY_EXPERIMENTS = "abt_experiments_key";
    private static final String KEY_ETAG = "etag_key";

    private final JSONObject entries;
    private final Date fetchTime;
    private final JSONArray experimentDescriptions;
    private final String eTag;

    private ConfigSnapshot(JSONObject entries, Date fetchTime, JSONArray experimentDescriptions, String eTag) {
        this.entries = entries;
        this.fetchTime = fetchTime;
        this.experimentDescriptions = experimentDescriptions;
        this.eTag = eTag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject getEntries() {
        return entries;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    public JSONArray getExperimentDescriptions() {
        return experimentDescriptions;
    }

    public String getETag() {
        return eTag;
    }

    /** The snapshot as the cache file stores it. */
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_ENTRIES, entries);
        json.put(KEY_FETCH_TIME, fetchTime.getTime());
        json.put(KEY_EXPERIMENTS, experimentDescriptions);
        if (eTag != null) {
            json.put(KEY_ETAG, eTag);
        }
        return json.toString();
    }

    /** Reads what toJson wrote. */
    public static ConfigSnapshot fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigSnapshot(json.getJSONObject(KEY_ENTRIES), new Date(json.getLong(KEY_FETCH_TIME)),
                json.optJSONArray(KEY_EXPERIMENTS) != null ? json.getJSONArray(KEY_EXPERIMENTS) : new JSONArray(),
                json.has(KEY_ETAG) ? json.getString(KEY_ETAG) : null);
    }

    public static class Builder {
        private JSONObject entries = new JSONObject();
        private Date fetchTime = new Date(0L);
        private JSONArray experimentDescriptions = new JSONArray();
        private String eTag;

        public Builder withDate(Date date) {
            this.fetchTime = date;
            return this;
        }

        /** A copy of the given entries. */
        public Builder withEntries(JSONObject entries) throws JSONException {
            this.entries = new JSONObject(entries.toString());
            return this;
        }

        public Builder withExperimentDescriptions(JSONArray experiments) throws JSONException {
            this.experimentDescriptions = new JSONArray(experiments.toString());
            return this;
        }

        public Builder withETag(String eTag) {
            this.eTag = eTag;
            return this;
        }

        public ConfigSnapshot build() throws JSONException {
            return new ConfigSnapshot(entries, fetchTime, experimentDescriptions, eTag);
        }
    }
}
