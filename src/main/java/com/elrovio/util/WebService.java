/*
 * Sends asynchronous POST and GET calls to a backend, choosing the base address by mode and
 * pre-release state, and turns each reply into a ResultCallback call. Replies are read as a JSON
 * envelope with a numeric code and a data field. Code 0 yields the parsed data, other codes pass
 * through with null data, and transport or parsing failures report -1. GET replies are parsed with
 * a Gson built here, whose integer adapter maps blank or "null" strings to 0; POST replies use the
 * shared GsonUtils instance.
 */
package com.elrovio.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.renvozo.grace.http.GraceHttpClient;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import com.renvozo.global.billing.util.AppContext;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class WebService {

    private final static String betaPreUrl = "https://betapre.api.service.example/";
    private final static String betaUrl = "https://beta.api.service.example/";
    private final static String preUrl = "https://pre.api.service.example/";

    public static String buildUrl(String url, boolean inPreFirst) {
        // Legacy mode picks between two fixed bases that already end in a slash, while the default
        // path takes its base from AppTools and adds the slash itself.
        if (AppTools.isLegacyMode()) {
            return inPreFirst && PreReleaseConfig.isPreReleaseValid() ? betaPreUrl + url : betaUrl + url;
        }
        // The pre-release base is used only when the caller asks for it and the pre-release config
        // reports valid; POST calls pass false, GET calls pass true.
        if (inPreFirst && PreReleaseConfig.isPreReleaseValid()) {
            return preUrl + url;
        }
        String baseUrl = AppTools.getApiBaseUrl(AppContext.getContext());
        return baseUrl + "/" + url;
    }

    public static String appendSoftId(String url) {
        // Starts the query string, so the url passed in must not carry one already.
        return url + "?soft_id=104";
    }

    public static <T> void postRequest(String url, Map<String, String> params, ResultCallback<T> resultCallback, Class<T> tClass) {
        String reqUrl = buildUrl(url, false);
        // Parameters are signed against the url before the soft_id query is appended.
        com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest("POST", appendSoftId(reqUrl), MeituRequestHelper.getHeadersWithAuth(), MeituRequestHelper.signParams(reqUrl, params));
        GraceHttpClient.getInstance().executeAsync(request, new com.renvozo.grace.http.g.ResponseCallback() {
            @Override
            public void onFailure(com.renvozo.grace.http.GraceHttpRequest failedRequest, Exception exception) {
                // resultCallback may be null here; every delivery in this method is guarded.
                if (resultCallback != null) {
                    resultCallback.onResult(-1, null);
                }
            }

            @Override
            public void onResponse(com.renvozo.grace.http.HttpResponse httpResponse) {
                try {
                    String str = httpResponse.getBody();
                    Debug.verbose("WebService", reqUrl + ":" + str);
                    JSONObject json = new JSONObject(str);
                    int code = json.getInt("code");
                    // A non-zero code is passed through with null data; code 0 with no target
                    // class also ends here, as 0 with null.
                    if (code != 0 || tClass == null) {
                        if (resultCallback != null) {
                            resultCallback.onResult(code, null);
                        }
                    } else {
                        // getString hands back the data value as text, which is returned as is for
                        // String targets or parsed by Gson otherwise; a missing code or data field
                        // throws and is reported as -1.
                        String dataStr = json.getString("data");
                        if (String.class.isAssignableFrom(tClass)) {
                            if (resultCallback != null) {
                                resultCallback.onResult(0, (T) dataStr);
                            }
                        } else {
                            T result;
                            result = GsonUtils.getGson().fromJson(dataStr, tClass);
                            if (resultCallback != null) {
                                resultCallback.onResult(0, result);
                            }
                        }
                    }
                } catch (Exception e) {
                    Debug.error(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(-1, null);
                    }
                }
            }
        });

    }

    public static <T> void getRequest(String url, @NonNull ResultCallback<T> resultCallback, Class<T> tClass) {
        String reqUrl = buildUrl(url, true);
        com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest("GET", appendSoftId(reqUrl), MeituRequestHelper.getHeadersWithAuth());
        GraceHttpClient.getInstance().executeAsync(request, new com.renvozo.grace.http.g.ResponseCallback() {
            @Override
            public void onFailure(com.renvozo.grace.http.GraceHttpRequest failedRequest, Exception exception) {
                // Unlike postRequest, the failure path does not check for null, so a callback is
                // required here.
                resultCallback.onResult(-1, null);
            }

            @Override
            public void onResponse(com.renvozo.grace.http.HttpResponse httpResponse) {
                try {
                    String str = httpResponse.getBody();
                    Debug.verbose("WebService", reqUrl + ":" + str);
                    JSONObject json = new JSONObject(str);
                    int code = json.getInt("code");
                    if (code != 0 || tClass == null) {
                        if (resultCallback != null) {
                            resultCallback.onResult(code, null);
                        }
                    } else {
                        String dataStr = json.getString("data");
                        if (String.class.isAssignableFrom(tClass)) {
                            if (resultCallback != null) {
                                resultCallback.onResult(0, (T) dataStr);
                            }
                        } else {
                            T result;
                            // Uses getGson rather than the shared instance, so integer fields read
                            // "" or "null" as 0 instead of failing.
                            result = getGson().fromJson(dataStr, tClass);
                            if (resultCallback != null) {
                                resultCallback.onResult(0, result);
                            }
                        }
                    }
                } catch (Exception e) {
                    Debug.error(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(-1, null);
                    }
                }
            }
        });

    }

    public interface ResultCallback<T> {
        void onResult(int code, T data);
    }

    public static Gson getGson() {
        // A new Gson is built on every call; the adapter is registered for both the boxed and the
        // primitive int type so fields of either kind use it.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        builder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        return builder.create();
    }

    public static class IntegerTypeAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Both "" and "null" become 0; an element that is not a primitive can make
                // getAsString throw, which is swallowed so the getAsInt call below decides.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
                    return 0;
                }
            } catch (Exception ignore) {
            }

            // A value such as "12" parses to 12, while "abc" raises NumberFormatException,
            // rethrown as JsonSyntaxException, which in getRequest becomes a -1 result.
            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

    }
}
