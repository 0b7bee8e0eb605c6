package com.renvozo.global.ads.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** Encodes parameters as application/x-www-form-urlencoded text: a=1&b=x+y. */
public final class UrlEncodedUtils {
    private UrlEncodedUtils() {
    }

    public static String format(List<? extends NameValuePair> params, String encoding) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        String enc = encoding == null ? "UTF-8" : encoding;
        for (NameValuePair p : params) {
            if (p == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(p.getName(), enc));
            if (p.getValue() != null) {
                sb.append('=').append(encode(p.getValue(), enc));
            }
        }
        return sb.toString();
    }

    private static String encode(String s, String enc) {
        try {
            return URLEncoder.encode(s, enc);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
