package com.renvozo.library.engine.core.statistics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide statistics state: the result of the last remote-config fetch (-2 = none to report,
 * -1/0/1 = the result waiting for the next report) and, per event, its last state ("s" started,
 * "e" ended, "c" cleared), last logged step and last total time in ms.
 */
public class StatisticsTracker {

    private static volatile int fetchRemoteResult = -2;
    private static final Map<String, String> states = new ConcurrentHashMap<>();
    private static final Map<String, Integer> steps = new ConcurrentHashMap<>();
    private static final Map<String, Long> totalTimes = new ConcurrentHashMap<>();

    public static int getFetchRemoteResult() {
        return fetchRemoteResult;
    }

    public static void setFetchRemoteResult(int result) {
        fetchRemoteResult = result;
    }

    public static void markState(String eventName, String state) {
        states.put(eventName, state);
        if ("s".equals(state)) {
            steps.remove(eventName);
        }
    }

    public static void recordStep(String eventName, int step) {
        steps.put(eventName, step);
    }

    public static void recordTotalTime(String eventName, long millis) {
        totalTimes.put(eventName, millis);
    }

}
