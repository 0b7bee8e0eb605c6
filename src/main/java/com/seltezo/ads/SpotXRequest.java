package com.seltezo.ads;

import android.util.Log;

import org.json.JSONObject;

/**
 * Abstract base for ad requests.
 */
public abstract class SpotXRequest {
    public String contentId = null;

    public int timeout;

    public int retries;

    public String placementId;

    public final String apiKey;

    /**
     * Falls back to a default key when the given one is not 32 characters long.
     *
     * @param ak apiKey
     */
    protected SpotXRequest(String ak) {
        // Null, empty or any length but 32 gets the default key and a warning, so apiKey is never
        // null.
        if (ak == null || ak == "" || ak.length() != 32) {
            apiKey = "apikey-default";
            Log.w("SpotXRequest", SpotXSettings.apiKeyWarning);
        } else {
            apiKey = ak;
        }
    }

    public abstract JSONObject getBody();

    public abstract JSONObject getHeaders();

    public abstract JSONObject getExtras();

    /**
     * @return JSONObject.NULL by default.
     */
    public Object getNullResponse() {
        return JSONObject.NULL;
    }
}
