// Stand-in for the vendor plist parser of the image-effect core library (com.renvozo.core.parse, not served by any registry).
// An ordered dictionary of plist values; a plist array is held with the keys item0, item1, ...
package com.renvozo.core.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MteDict<T> {
    public Map<String, T> keyValue = new LinkedHashMap<>();

    public void setObjectForKey(String key, T value) {
        keyValue.put(key, value);
    }

    public int size() {
        return keyValue.size();
    }

    public T objectForKey(String key) {
        return keyValue.get(key);
    }

    public T objectForIndex(int index) {
        if (index < 0 || index >= keyValue.size()) return null;
        return new ArrayList<>(keyValue.values()).get(index);
    }

    /** Position of the key in insertion order, or -1. */
    public int indexOfKey(String key) {
        int i = 0;
        for (String k : keyValue.keySet()) {
            if (k.equals(key)) return i;
            i++;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public MteDict<T> dictForKey(String key) {
        T value = keyValue.get(key);
        return value instanceof MteDict ? (MteDict<T>) value : null;
    }

    public String stringValueForKey(String key) {
        T value = keyValue.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int intValueForKey(String key) {
        T value = keyValue.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof String) {
            try {
                return (int) Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public boolean booleanValueForKey(String key) {
        T value = keyValue.get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        if (value instanceof String) {
            String s = ((String) value).trim();
            return "true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s) || "1".equals(s);
        }
        return false;
    }
}
