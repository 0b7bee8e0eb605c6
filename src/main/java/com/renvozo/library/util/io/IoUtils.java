package com.renvozo.library.util.io;

import java.io.Closeable;

/**
 * Stream helpers of the library.
 */
public class IoUtils {

    /**
     * Closes the stream or descriptor, ignoring a null one and any error on close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
