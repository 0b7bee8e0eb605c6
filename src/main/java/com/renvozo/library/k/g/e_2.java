package com.renvozo.library.k.g;

import java.io.Closeable;

/**
 * Short-named IO helper.
 */
public class e_2 {

    /** Closes quietly; null is fine. */
    public static void a(Closeable closeable) {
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
