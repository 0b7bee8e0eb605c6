/*
 * Null-tolerant string helpers: an equality test that accepts nulls, and a null-to-empty
 * conversion.
 */
package com.elrovio.util;

/**
 * 字符串操作工具类
 */
public class StringUtils {

    /**
     * Two nulls count as equal, while a single null never does.
     */
    public static boolean isEqual(String str1, String str2) {
        if (str1 == str2) {
            return true;
        } else if (str1 == null || str2 == null) {
            return false;
        } else {
            return str1.equals(str2);
        }
    }

    /**
     * 将null字串转换为空字符串
     */
    public static String nullToEmpty(String str) {
        return null == str ? "" : str;
    }

}
