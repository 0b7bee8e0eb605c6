/*
 * Request that carries a list of ad URLs: callers add them one at a time, as varargs or as a list,
 * and getBody() sends them in insertion order as a JSON array under "url", while headers and
 * extras stay empty objects.
 */
package com.seltezo.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotXUrlRequest extends SpotXRequest {

    private ArrayList<String> urls;

    public SpotXUrlRequest(String apiKey) {
        super(apiKey);
        urls = new ArrayList<String>();
    }

    /**
     * Passes null, so the base constructor falls back to its default key.
     */
    public SpotXUrlRequest() {
        this(null);
    }

    public void addUrl(String u) {
        urls.add(u);
    }

    public void addUrls(String... urlz) {
        addUrlList(Arrays.asList(urlz));
    }

    public void addUrlList(List<String> l) {
        urls.addAll(l);
    }

    @Override
    public JSONObject getBody() {
        JSONObject body = new JSONObject();
        JSONArray adUrls = new JSONArray(urls);
        try {
            body.put("url", adUrls);
        } catch (JSONException je) {
            throw new RuntimeException(je);
        }

        return body;
    }

    public JSONObject getHeaders() {
        return new JSONObject();
    }

    @Override
    public JSONObject getExtras() {
        return new JSONObject();
    }
}
