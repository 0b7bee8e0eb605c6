/*
 * Measures and logs elapsed times through one shared instance, only when AppTools.isLegacyMode()
 * is true; otherwise every method does nothing. reset() restarts the timer and zeroes the total.
 * Each recordCost adds the timer's lap value to totalCost and logs it with a key. logTotalCost
 * adds one last lap and logs the accumulated sum, so it reflects only laps since the last reset.
 */
package com.elrovio.camera;

import android.util.Log;

import com.elrovio.util.AppTools;
import com.elrovio.util.PerfTimer;

public class HomeOptimizeTimer {
    private static final String TAG = "HomeOptimize";
    private static HomeOptimizeTimer instance;
    private PerfTimer timer;
    private long totalCost;

    private HomeOptimizeTimer() {
        timer = PerfTimer.create();
    }

    /**
     * Creates the instance on first use under a class-level lock, with a second null check inside
     * the lock.
     */
    public static HomeOptimizeTimer getInstance() {
        if (instance == null) {
            synchronized (HomeOptimizeTimer.class) {
                if (instance == null) {
                    instance = new HomeOptimizeTimer();
                }
            }
        }
        return instance;
    }

    public void recordCost(String key) {
        if (AppTools.isLegacyMode()) {
            long interval = timer.lap();
            totalCost += interval;
            Log.e(TAG, "|-- " + interval + " --|" + key + ",MethodTimeUtils");
        }
    }

    public void reset() {
        if (AppTools.isLegacyMode()) {
            timer.reset();
            timer.start();
            totalCost = 0;
        }
    }

    public void logTotalCost() {
        if (AppTools.isLegacyMode()) {
            long interval = timer.lap();
            totalCost += interval;
            Log.e(TAG, "|-- " + totalCost + " --|" + "总花费,");
        }
    }
}
