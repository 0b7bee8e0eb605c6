package com.renvozo.library.common.time;

/**
 * Monotonic clock for the camera statistics: times are nanoseconds (System.nanoTime), and
 * differences of them are turned into milliseconds.
 */
public class TimeUtils {

    public static long now() {
        return System.nanoTime();
    }

    public static long currentTime() {
        return now();
    }

    /** Milliseconds in a difference of two {@link #now()} times. */
    public static long elapsed(long nanos) {
        return nanos / 1_000_000L;
    }

    public static long toDuration(long nanos) {
        return elapsed(nanos);
    }

    public static long toMillis(long nanos) {
        return elapsed(nanos);
    }
}
