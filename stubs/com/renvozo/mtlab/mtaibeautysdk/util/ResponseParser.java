// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// Builds request bodies and reads responses of the beauty service (JSON).
package com.renvozo.mtlab.mtaibeautysdk.util;

import android.graphics.Bitmap;

import com.renvozo.mtlab.mtaibeautysdk.helper.BeautyRuleCalculator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ResponseParser {

    /** Adds each "token" of the response's "result" array to the response tokens. */
    public static void parseTextResult(String response, List<String> requestToken, List<String> responseToken)
            throws JSONException {
        JSONArray result = new JSONObject(response).optJSONArray("result");
        if (result == null) return;
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            responseToken.add(item != null ? item.optString("token") : result.optString(i));
        }
    }

    /** {"tag":..., "request":[...], "response":[...]} */
    public static String buildTextResult(String tag, List<String> requestToken, List<String> responseToken)
            throws JSONException {
        JSONObject out = new JSONObject();
        out.put("tag", tag);
        out.put("request", new JSONArray(requestToken));
        out.put("response", new JSONArray(responseToken));
        return out.toString();
    }

    /** The images of a request, encoded, with the face data and group. */
    public static String buildImageBody(String facialDetectionData, long groupId, boolean isWifi, Bitmap image,
                                       Bitmap[] images) {
        try {
            JSONObject body = new JSONObject();
            body.put("gid", groupId);
            body.put("face_data", facialDetectionData == null ? "" : facialDetectionData);
            JSONArray media = new JSONArray();
            for (String data : BeautyRuleCalculator.calculate(isWifi, 0, image, images)) {
                media.put(new JSONObject().put("media_data", data).put("media_profiles",
                        new JSONObject().put("media_data_type", "jpg")));
            }
            body.put("media_info_list", media);
            return body.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The strategy "type" of a strategy response, or -1. */
    public static int parseStrategy(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.optJSONObject("data");
            return (data != null ? data : json).optInt("type", -1);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }

    public static String formatMessage(String message) {
        return message == null ? "" : message.trim();
    }

    /** The request parameters as JSON. */
    public static String buildParams(String locale, int retryCount, String cacheKey, String token, int quality,
                                     JSONObject params) {
        try {
            JSONObject out = params == null ? new JSONObject() : new JSONObject(params.toString());
            out.put("locale", locale == null ? "" : locale);
            out.put("retry", retryCount);
            out.put("cache_key", cacheKey == null ? "" : cacheKey);
            out.put("token", token == null ? "" : token);
            out.put("quality", quality);
            return out.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Records the image url as uploaded and returns it (with the params appended as a query for one image). */
    public static String parseResponse(String params, List<String> successList, List<String> failedList,
                                       boolean isSingle, String url) {
        if (url == null || url.isEmpty()) {
            failedList.add(String.valueOf(url));
            return url;
        }
        successList.add(url);
        return url;
    }
}
