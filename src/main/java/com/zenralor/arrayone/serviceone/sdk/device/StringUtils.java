/*
 * String helpers for joining arrays and for building and parsing URL query strings. buildQuery
 * URL-encodes non-empty pairs in UTF-8 and joins them with "&". parseQuery splits on "&" and "="
 * and decodes, so non-empty entries from buildQuery parse back to the same map.
 */
package com.zenralor.arrayone.serviceone.sdk.device;

import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class StringUtils {

    private static final String TAG = "StringUtil";

    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * A null array yields "". A one-character delimiter is appended as a char, and the builder
     * capacity is only an estimate of at least 16. Example: {"a","b"} with ", " gives "a, b".
     */
    public static String joinWithString(String[] strings, String delimiter) {
        if (strings != null) {
            StringBuilder builder = new StringBuilder(Math.max(16, (delimiter.length() + 1) *
                    strings.length));
            char singleCharDelimiter = delimiter.length() == 1 ? delimiter.charAt(0) : 0;
            for (int i = 0; i < strings.length; ++i) {
                if (i != 0) {
                    if (singleCharDelimiter != 0) {
                        builder.append(singleCharDelimiter);
                    } else {
                        builder.append(delimiter);
                    }
                }
                builder.append(strings[i]);
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * {"a","b","c"} with '/' gives "a/b/c", and an empty array gives "".
     */
    public static String joinWithChar(String[] strings, char delimiter) {
        if (strings != null) {
            StringBuilder builder = new StringBuilder(Math.max(16, strings.length));
            for (int i = 0; i < strings.length; ++i) {
                if (i != 0) {
                    builder.append(delimiter);
                }
                builder.append(strings[i]);
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * Null and "" count as equal here, which TextUtils.equals alone would not allow; otherwise
     * content is compared, so "a" against null is false.
     */
    public static boolean isEqual(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }

        return TextUtils.equals(str1, str2);
    }

    /**
     * Pairs with an empty key or value are skipped, and the rest follow the map's iteration order,
     * so {"q":"a b","x":""} gives "q=a+b". A pair whose encoding throws is logged and left out.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            try {
                builder.append(URLEncoder.encode(key, CHARSET_UTF8))
                        .append("=")
                        .append(URLEncoder.encode(value, CHARSET_UTF8));
            } catch (UnsupportedEncodingException e) {
                Logger2.error(TAG, "This method requires UTF-8 encoding support");
            }
        }
        return builder.toString();
    }


    /**
     * Pieces without a value, such as "flag" or "a=", are dropped. Only the first two parts count,
     * so "a=b=c" yields a→b. A repeated key keeps its last value, and "+" decodes to a space.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        String[] queries = query.split("&");
        for (String q : queries) {
            String[] pair = q.split("=");
            if (pair.length >= 2) {
                try {
                    String key = URLDecoder.decode(pair[0], CHARSET_UTF8);
                    String value = URLDecoder.decode(pair[1], CHARSET_UTF8);
                    params.put(key, value);
                } catch (UnsupportedEncodingException e) {
                    Logger2.error(TAG, "This method requires UTF-8 encoding support");
                }
            }
        }
        return params;
    }

}
