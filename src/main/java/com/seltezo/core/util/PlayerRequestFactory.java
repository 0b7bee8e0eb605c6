package com.seltezo.core.util;

import com.seltezo.ads.AdRequestParams;
import com.seltezo.ads.SpotXRequest;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds the player's ad request from a mediation adapter's JSON parameters: "api_key" and
 * "channel_id" (required), and each further plain value as a body parameter ("reward" is the
 * adapter's own). Null when there are no parameters or no channel id.
 */
public final class PlayerRequestFactory {
    private PlayerRequestFactory() {
    }

    public static SpotXRequest create(String tag, JSONObject params) {
        if (params == null) {
            Logger2.log(tag, "No parameters for the ad request");
            return null;
        }
        String channelId = params.optString("channel_id", "");
        if (channelId.isEmpty()) {
            Logger2.log(tag, "Parameter channel_id is missing");
            return null;
        }
        AdRequestParams request = new AdRequestParams(params.optString("api_key", null));
        request.channelId = channelId;
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("api_key".equals(key) || "channel_id".equals(key) || "reward".equals(key)) {
                continue;
            }
            Object value = params.opt(key);
            if (value instanceof Boolean) {
                request.putBody(key, (Boolean) value);
            } else if (value instanceof Number) {
                request.putBody(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                request.putBody(key, (String) value);
            }
        }
        return request;
    }
}
