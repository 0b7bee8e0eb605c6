package com.seltezo.v4.model;

import com.seltezo.ads.SpotXRequest;

import org.json.JSONObject;

/** The ad server's answer to one request: its ad group, or none. */
public class AdResponse {
    private final SpotXRequest request;
    private final JSONObject adGroup;

    public AdResponse(SpotXRequest request, JSONObject adGroup) {
        this.request = request;
        this.adGroup = adGroup;
    }

    public SpotXRequest getRequest() {
        return request;
    }

    /** The {"ads": [...]} object, null when the server had no ads. */
    public JSONObject getAdGroup() {
        return adGroup;
    }
}
