package com.renvozo.hubble;

import java.io.IOException;

import okhttp3.internal.connection.RealConnection;

/**
 * Closes a pooled connection's socket, so the pool drops it instead of reusing a stale one.
 */
public class ConnectionReaper {

    public static void reap(RealConnection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.socket().close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
