package com.seltezo.sdk.util;

/**
 * Checks that an optional SDK the video ad player plugs into is on the class path.
 */
public class AdSdkManager {

    /** Throws IllegalStateException with the message when the class cannot be loaded. */
    public static void requireClass(String className, String message) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(message, e);
        }
    }
}
