/*
 * Pairs a value with the wall-clock time and the time elapsed since boot at which it was captured.
 */
package com.zenralor.arrayone.lines.base.events;

import android.os.SystemClock;

public class Timestamped<Param> {

    public final Param value;
    public final long wallTime;
    public final long elapsedTime;

    public Timestamped(Param value) {
        this(value, System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    /**
     * The Long arguments are unboxed into the fields, so passing null throws a
     * NullPointerException.
     */
    public Timestamped(Param value, Long wallTime, Long elapsedTime) {
        this.value = value;
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
    }
}
