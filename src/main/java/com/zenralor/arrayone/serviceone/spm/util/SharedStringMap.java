/*
 * Process-wide static string map: every caller reads and writes the same HashMap, and asMap
 * returns that live map, so changes through it reach all users.
 */
package com.zenralor.arrayone.serviceone.spm.util;

import java.util.HashMap;
import java.util.Map;

public class SharedStringMap {

    private static final Map<String, String> values;

    static {
        values = new HashMap<>(16);
    }

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static String remove(String key) {
        return values.remove(key);
    }

    public static String get(String key) {
        return values.get(key);
    }

    public static Map<String, String> asMap() {
        return values;
    }

    public static void clear() {
        values.clear();
    }
}
