package com.renvozo.grace.http;

/**
 * Default timeouts of the client, in milliseconds: connect, read and write.
 */
public class HttpTimeouts {
    public static final long CONNECT_TIMEOUT_MS = 15_000L;
    public static final long READ_TIMEOUT_MS = 30_000L;
    public static final long WRITE_TIMEOUT_MS = 30_000L;
}
