package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The geo location that goes with each event. The app's writer (Teemo.setContentValuesWriter)
 * fills the values sent to the provider in write; the provider's own copy keeps the last values
 * applied and hands them out as one JSON object.
 */
public class ContentValuesWriter {

    private volatile String locationInfo;

    /** Fills the values sent to the provider; the base writes none. */
    public void write(ContentValues values) {
    }

    public void applyValues(ContentValues values) {
        if (values == null || values.size() == 0) {
            locationInfo = null;
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : values.keySet()) {
                json.put(key, values.get(key));
            }
        } catch (JSONException e) {
            return;
        }
        locationInfo = json.toString();
    }

    public String getLocationInfo() {
        return locationInfo;
    }
}
