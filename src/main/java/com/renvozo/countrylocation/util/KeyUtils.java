package com.renvozo.countrylocation.util;

/**
 * A file-name-safe key for a text such as a url: its hex MD5.
 */
public class KeyUtils {

    public static String toKey(String text) {
        return HashUtils.hash(text == null ? "" : text);
    }
}
