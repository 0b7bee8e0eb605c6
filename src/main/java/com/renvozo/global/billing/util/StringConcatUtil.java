/*
 * Joins any number of strings, using plain concatenation for fewer than four and one StringBuilder
 * otherwise. A null element becomes "null", and no arguments give an empty string.
 */
package com.renvozo.global.billing.util;

/**
 * 字符串拼接工具类
 */

public class StringConcatUtil {

    public static String concat(String... strings) {
        if (strings.length < 4) {
            String result = "";
            final int len = strings.length;
            for (int i = 0; i < len; i++) {
                result += strings[i];
            }
            return result;
        }
        return StringConcatUtil.appendAll(new StringBuilder(), strings).toString();
    }

    /**
     * Appends into the caller's builder and returns that same builder for chaining.
     */
    public static StringBuilder appendAll(StringBuilder sb, String... elements) {
        for (String e : elements) {
            sb.append(e);
        }
        return sb;
    }
}
