package com.zenralor.arrayone.lines.base;

/**
 * One activity state change as FenteLio15Provider counts it: the number of tracked activities
 * before and after, and the state of the one that changed before and after (0 none, 1 created or
 * stopped, 2 started).
 */
class AppStateChange {
    final int previousCount;
    final int currentCount;
    final int previousState;
    final int currentState;

    AppStateChange(int previousCount, int currentCount, int previousState, int currentState) {
        this.previousCount = previousCount;
        this.currentCount = currentCount;
        this.previousState = previousState;
        this.currentState = currentState;
    }

    @Override
    public String toString() {
        return "count " + previousCount + "->" + currentCount + ", state " + previousState + "->" + currentState;
    }
}
