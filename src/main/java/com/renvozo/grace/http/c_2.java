package com.renvozo.grace.http;

/**
 * Default timeouts of the client, in milliseconds: connect (h), read (i) and write (j).
 */
public class c_2 {
    public static final long h = 15_000L;
    public static final long i = 30_000L;
    public static final long j = 30_000L;
}
