package com.elrovio.util;

import android.os.SystemClock;

/**
 * Stopwatch for timing logs: started when made, reads the milliseconds since.
 */
public class PerfTimer {

    private long startTime;

    private PerfTimer() {
        reset();
    }

    public static PerfTimer start() {
        return new PerfTimer();
    }

    public static PerfTimer create() {
        return start();
    }

    public static PerfTimer startNew() {
        return start();
    }

    public static PerfTimer newInstance() {
        return start();
    }

    public static PerfTimer getInstance() {
        return start();
    }

    /** Starts again from now. */
    public void reset() {
        startTime = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since start or the last reset. */
    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public long getElapsed() {
        return elapsed();
    }

    public long getElapsedTime() {
        return elapsed();
    }

    public long elapsedMillis() {
        return elapsed();
    }

    public long getDuration() {
        return elapsed();
    }

    /** The time since start or the last reset; the timer keeps running. */
    public long stop() {
        return elapsed();
    }

    public void restart() {
        reset();
    }

    /** The time since start or the last lap, then starts the next lap. */
    public long lap() {
        long lap = elapsed();
        reset();
        return lap;
    }
}
