// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict extends PListObject {
    private final Map<java.lang.String, PListObject> entries = new LinkedHashMap<>();

    public void put(java.lang.String key, PListObject value) {
        entries.put(key, value);
    }

    public PListObject getConfigurationObject(java.lang.String key) {
        return entries.get(key);
    }

    /** The string value of the key, or null when absent or not a string. */
    public String getConfiguration(java.lang.String key) {
        PListObject value = entries.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The integer value of the key, or null when absent or not an integer. */
    public Integer getConfigurationInteger(java.lang.String key) {
        PListObject value = entries.get(key);
        return value instanceof Integer ? (Integer) value : null;
    }

    public Integer getConfigurationIntegerWithDefault(java.lang.String key, Integer defaultValue) {
        Integer value = getConfigurationInteger(key);
        return value != null ? value : defaultValue;
    }
}
