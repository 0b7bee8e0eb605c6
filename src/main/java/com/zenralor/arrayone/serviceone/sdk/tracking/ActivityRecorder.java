package com.zenralor.arrayone.serviceone.sdk.tracking;

/**
 * Records what an activity showed (the app may set one on the TeemoContext builder).
 *
 * @param <A> the activity
 * @param <I> what is recorded of it
 */
public interface ActivityRecorder<A, I> {
    void record(A activity, I info);
}
