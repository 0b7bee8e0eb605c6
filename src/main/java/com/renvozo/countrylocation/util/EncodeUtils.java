package com.renvozo.countrylocation.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a text so it can stand in a file name or url: URL-safe Base64 without padding or line
 * breaks.
 */
public class EncodeUtils {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
