package com.renvozo.library.util.text;

/**
 * Text helpers of the library.
 */
public class StringUtils {

    /** The number as decimal text. */
    public static String valueOf(int value) {
        return String.valueOf(value);
    }
}
