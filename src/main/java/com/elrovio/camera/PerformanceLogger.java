/*
 * Debug timer singleton that logs camera step timings at error level, and does nothing unless
 * AppTools.isLegacyMode() is true. Call reset to restart the shared PerfTimer, then logStep for
 * each stage and logTotal at the end.
 */
package com.elrovio.camera;

import android.util.Log;

import com.elrovio.util.AppTools;
import com.elrovio.util.PerfTimer;

/**
 * 用于调试相机性能数据
 */
public class PerformanceLogger {
    private static final String TAG = "XCamera";
    private static PerformanceLogger instance;
    private PerfTimer timer;
    /**
     * Running sum of the logged readings; only reset sets it back to zero.
     */
    private long totalCost;

    private PerformanceLogger() {
        timer = PerfTimer.getInstance();
    }

    /**
     * Created lazily under a class lock on the first call; later calls return the same instance.
     */
    public static PerformanceLogger getInstance() {
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    public void logStep(String tag) {
        if (AppTools.isLegacyMode()) {
            // Each reading is added to totalCost and printed with the tag between bars.
            long step = timer.elapsed();
            totalCost += step;
            Log.e(TAG, "|-- " + step + " --|" + tag);
        }
    }

    public void reset() {
        if(AppTools.isLegacyMode()) {
            timer.reset();
            timer.start();
            totalCost = 0;
        }
    }

    public void logTotal() {
        if(AppTools.isLegacyMode()) {
            long step = timer.elapsed();
            totalCost += step;
            // Adds one last timer reading to totalCost and prints the sum.
            Log.e(TAG, "|-- " + totalCost + " --|总花费,");
        }
    }


}
