package com.zenralor.sweetphoto.api;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of an API request, kept in the order they were put.
 */
public class RequestParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public java.util.HashMap<String, Object> toMap() {
        return new java.util.HashMap<>(params);
    }

    /**
     * The parameters as an URL query ("a=1&b=x%20y"), values encoded.
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }
}
