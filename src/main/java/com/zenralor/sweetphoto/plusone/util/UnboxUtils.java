/*
 * Null-safe unboxing helpers: a null wrapper gives 0, false or a default supplied by the caller,
 * and any other value is unboxed as it is.
 */
package com.zenralor.sweetphoto.plusone.util;

public class UnboxUtils {
    public static int unboxInt(Integer num) {
        return num == null? 0 : num;
    }

    public static int unboxIntOr(Integer num, int defaultValue) {
        return num == null? defaultValue : num;
    }

    public static long unboxLong(Long num) {
        return num == null? 0 : num;
    }

    public static long unboxLongOr(Long num, int defaultValue) {
        // The default is an int, widened to long when returned.
        return num == null? defaultValue : num;
    }

    public static boolean unboxBoolean(Boolean num) {
        return num == null? false : num;
    }

    public static boolean unboxBooleanOr(Boolean num, boolean defaultValue) {
        return num == null? defaultValue : num;
    }

    public static float unboxFloatOr(Float f, float defaultValue) {
        // FeedbackPicUploader uses this to turn a null server id into 0.
        return f == null? defaultValue : f;
    }
}
