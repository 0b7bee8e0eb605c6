package com.zenralor.plusone.Facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The logged-in Facebook account as the Graph "me" request returns it. */
public class FacebookShareInfo {
    public String id;
    public String name;
    public String gender;
    public String link;
    public String location;

    /** Null when the JSON has no id. */
    public static FacebookShareInfo fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            String id = o.optString("id");
            if (id.isEmpty()) {
                return null;
            }
            FacebookShareInfo info = new FacebookShareInfo();
            info.id = id;
            info.name = o.optString("name");
            info.gender = o.optString("gender");
            info.link = o.optString("link");
            JSONObject loc = o.optJSONObject("location");
            info.location = loc != null ? loc.optString("name") : o.optString("location");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "FacebookShareInfo{id=" + id + ", name=" + name + "}";
    }
}
