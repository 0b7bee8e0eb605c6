package com.seltezo.ads.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A message between the player and its ad page: a type and a JSON body. A reply carries the id of
 * the message it answers ("replyTo").
 */
public class Message2 {
    private static int nextId = 0;

    private final String type;
    private final JSONObject body;

    public Message2(String type, JSONObject body) {
        this.type = type;
        this.body = body != null ? body : new JSONObject();
        if (!this.body.has("id")) {
            try {
                this.body.put("id", nextId());
            } catch (JSONException ignored) {
                // a JSONObject takes any int
            }
        }
    }

    public Message2(String type, Message2 request, Map<String, Object> data) {
        this(type, new JSONObject(data));
        try {
            body.put("replyTo", request.body.opt("id"));
        } catch (JSONException ignored) {
            // replyTo is a plain value
        }
    }

    private static synchronized int nextId() {
        return ++nextId;
    }

    /** Reads {"type": ..., "data": {...}} as sent by the page; null when it isn't one. */
    public static Message2 fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Message2(object.getString("type"), object.optJSONObject("data"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("data", body);
        } catch (JSONException ignored) {
            // plain values
        }
        return object.toString();
    }

    public String getType() {
        return type;
    }

    public String getString(String key) {
        return body.optString(key, null);
    }

    public double getDouble(String key) {
        return body.optDouble(key, 0);
    }

    public long getLong(String key) {
        return body.optLong(key, 0);
    }

    public JSONObject getJSONObject(String key) {
        JSONObject value = body.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }
}
