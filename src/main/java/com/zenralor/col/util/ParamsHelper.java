package com.zenralor.col.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralor.col.BuildConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the store SDK's requests and web pages: the server address, the user-agent mark of
 * the store pages, the network check, and the parameters as the pages' init script takes them.
 */
public final class ParamsHelper {
    private static String baseUrl;

    private ParamsHelper() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Appended to the web view's user agent, so the store pages know the SDK and its version.
     */
    public static String getUserAgentSuffix() {
        return " IPStoreSDK/" + BuildConfig.VERSION_NAME;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The parameters with their values as JavaScript string literals, as the pages' init script
     * inserts them ("key: 'value'").
     */
    public static HashMap<String, String> toParamMap(HashMap<String, String> params) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.put(entry.getKey(), JSONObject.quote(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return result;
    }
}
