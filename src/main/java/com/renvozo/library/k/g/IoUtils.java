package com.renvozo.library.k.g;

import java.io.Closeable;

/**
 * IO helper.
 */
public class IoUtils {

    /** Closes quietly; null is fine. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // Nothing to do when closing fails.
        }
    }
}
