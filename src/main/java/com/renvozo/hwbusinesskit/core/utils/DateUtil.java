package com.renvozo.hwbusinesskit.core.utils;

public class DateUtil {

    /**
     * Negative when first is earlier than second, 0 when equal, positive when later.
     */
    public static int compareTimestamp(long first, long second) {
        return Long.compare(first, second);
    }
}
