package com.zenralor.arrayone.serviceone.sdk.lifecycle;

import android.os.SystemClock;

/**
 * A value handed to listeners together with when it was made: startTime is the wall clock
 * (System.currentTimeMillis) and endTime the time since boot (SystemClock.elapsedRealtime), both
 * taken at construction.
 */
public class ResultCallback<T> {
    public final T value;
    public final long startTime;
    public final long endTime;

    public ResultCallback(T value) {
        this.value = value;
        this.startTime = System.currentTimeMillis();
        this.endTime = SystemClock.elapsedRealtime();
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ResultCallback{value=" + value + ", startTime=" + startTime + "}";
    }
}
