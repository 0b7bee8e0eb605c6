/*
 * Wraps a JSON object given at construction in a private field.
 */
package com.seltezo.v4.ads;

import org.json.JSONObject;

public class AdPayload {

    private JSONObject json;

    public AdPayload(JSONObject json) {
        this.json = json;
    }
}
