/*
 * String helpers for joining arrays, comparing strings while treating null and empty as equal, and
 * encoding or decoding URL-style query strings in UTF-8.
 */
package com.zenralor.arrayone.lines.base;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to process string
 */
public final class StringUtils {

    private static final String TAG = "StringUtil";

    public static final String CHARSET = "UTF-8";

    public static String joinWithString(String[] keys, String split) {

        if (keys == null) {
            return "";
        }

        // The starting capacity allows one separator plus one character per key, with a minimum of
        // 16; the builder grows as needed.
        int capacity = Math.max(16, (split.length() + 1) * keys.length);

        final StringBuilder sb = new StringBuilder(capacity);

        // A one-character separator is appended as a char, and (char) 0 marks the multi-character
        // case. A NUL separator therefore falls back to appending the string, which gives the same
        // output.
        final char charValue = (split.length() == 1 ? split.charAt(0) : (char) 0);

        for (int i = 0; i < keys.length; i++) {

            if (i != 0) {
                if (charValue != (char) 0) {
                    sb.append(charValue);
                } else {
                    sb.append(split);
                }
            }

            // Null array elements are appended as the text "null". For example, {"a", "b"} with ",
            // " gives "a, b".
            sb.append(keys[i]);

        }

        return sb.toString();
    }

    public static String joinWithChar(String[] keys, char split) {

        if (keys == null) {
            return "";
        }

        int capacity = Math.max(16, keys.length);

        final StringBuilder sb = new StringBuilder(capacity);

        for (int i = 0; i < keys.length; i++) {

            if (i != 0) {
                sb.append(split);
            }

            sb.append(keys[i]);

        }

        return sb.toString();
    }

    public static boolean equalsNullSafe(String lhs, String rhs){
        // null and "" count as equal, so equalsNullSafe(null, "") is true; all other pairs are
        // compared with TextUtils.equals.
        return (TextUtils.isEmpty(lhs) && TextUtils.isEmpty(rhs)) || TextUtils.equals(lhs, rhs);
    }

    public static String toQueryString(Map<String, String> dataMap) {
        StringBuilder builder = new StringBuilder();
        // Pairs with an empty key or value are skipped, and pairs appear in the map's iteration
        // order. URLEncoder turns a space into '+', so {"a b": "1"} gives "a+b=1".
        for (String key : dataMap.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = dataMap.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            try {
                builder.append(URLEncoder.encode(key, StringUtils.CHARSET));
                builder.append("=");
                builder.append(URLEncoder.encode(value, StringUtils.CHARSET));
            } catch (UnsupportedEncodingException e) {
                AnalyticsLog.error(TAG, "This method requires UTF-8 encoding support");
            }
        }

        return builder.toString();
    }

    public static Map<String, String> parseQueryString(String query) {
        Map<String, String> values = new HashMap<String, String>();
        String[] keyValues = query.split("&");
        for (String keyValue : keyValues) {
            // Only the first two '=' parts are used, so "a=b=c" maps a to b. A pair like "a="
            // splits into a single part and is dropped. A repeated key keeps its last value.
            String[] keyValueContents = keyValue.split("=");
            if (keyValueContents.length >= 2) {
                try {
                    values.put(URLDecoder.decode(keyValueContents[0], StringUtils.CHARSET),
                            URLDecoder.decode(keyValueContents[1], StringUtils.CHARSET));
                } catch (UnsupportedEncodingException e) {
                    AnalyticsLog.error(TAG, "This method requires UTF-8 encoding support");
                }
            }
        }
        return values;
    }


}
