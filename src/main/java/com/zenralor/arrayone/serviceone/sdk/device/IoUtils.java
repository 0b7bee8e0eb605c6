package com.zenralor.arrayone.serviceone.sdk.device;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers: copy all bytes, close without throwing. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Copies every byte of the input to the output; returns the count. Neither is closed; read or write failures surface unchecked. */
    public static long copy(InputStream input, OutputStream output) {
        return com.zenralor.arrayone.lines.base.IoUtils.copy(input, output);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // nothing to do
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeAll(Closeable... closeables) {
        if (closeables != null) {
            for (Closeable c : closeables) {
                closeQuietly(c);
            }
        }
    }
}
