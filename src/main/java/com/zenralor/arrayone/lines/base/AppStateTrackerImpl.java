package com.zenralor.arrayone.lines.base;

import java.util.concurrent.atomic.AtomicInteger;

class AppStateTrackerImpl implements AppStateHandler {

    private static final String TAG = "AppAnalyzerImpl";
    /**
     * onStarted/onStopped count with this counter. onCreated/onBackground use the counts carried
     * in AppStateChange.
     */
    private AtomicInteger activityCount = new AtomicInteger(0);
    private int state = AppStateHandler.STATE_NONE;

    /**
     * The first created activity (count 0 to 1) puts the app in background until one starts.
     */
    @Override
    public int onCreated(AppStateChange s) {

        if (s.previousCount == 0 && s.currentCount == 1) {
            state = AppStateHandler.STATE_BACKGROUND;
        }

        return state;
    }

    /**
     * If no activity active, set state to be background
     */
    @Override
    public int onStopped(AppStateChange s) {

        // An unmatched stop drives the count below zero and leaves the state unchanged, since it
        // changes only at exactly 0.
        int count = activityCount.decrementAndGet();

        if (count == 0) {
            state = AppStateHandler.STATE_BACKGROUND;
        }

        return state;
    }

    /**
     * If activity active count change from 0 to 1, set state to be foreground
     */
    @Override
    public int onStarted(AppStateChange s) {

        // Only the 0-to-1 transition sets foreground. Further starts keep the current state.
        if (activityCount.incrementAndGet() == 1) {
            state = AppStateHandler.STATE_FOREGROUND;
        }

        return state;
    }

    /**
     * Set the state to background when the count goes from 1 to 0.
     */
    @Override
    public int onBackground(AppStateChange s) {
        if (s.currentCount == 0 && s.previousCount == 1) {
            state = AppStateHandler.STATE_BACKGROUND;
        }
        return state;
    }

    @Override
    public int getActiveCount() {
        return activityCount.get();
    }

}
