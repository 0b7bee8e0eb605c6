package com.elrovio.util;

import java.util.Map;

import okhttp3.Headers;

/**
 * The request header helpers under another name: {@link MeituRequestHelper}'s, where
 * getHeaders/getOkHttpHeaders are the signed common headers.
 */
public class RequestHeaderHelper extends MeituRequestHelper {

    public static Map<String, String> getHeaders() {
        return getHeadersWithAuth();
    }

    public static Headers getOkHttpHeaders() {
        return buildOkHttpHeaders();
    }
}
