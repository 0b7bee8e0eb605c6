package com.elrovio.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Milestones of the user's saves: the running save count, and a save within the first days
 * after install, each reported once per milestone.
 */
public class EventTracker {
    private static final String PREFS = "event_tracker";
    private static final String KEY_SAVE_COUNT = "save_count";
    private static final String KEY_INSTALL_WINDOW_DONE = "install_window_done";
    private static final long INSTALL_WINDOW_MS = 24L * 60 * 60 * 1000;
    private static final int[] SAVE_MILESTONES = {1, 3, 5, 10, 20, 50};

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts this save; the 1st, 3rd, 5th, 10th, 20th and 50th are reported as save_count_N. */
    public static void trackSaveCount(Context context) {
        SharedPreferences prefs = prefs(context);
        int count = prefs.getInt(KEY_SAVE_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_SAVE_COUNT, count).apply();
        for (int milestone : SAVE_MILESTONES) {
            if (count == milestone) {
                StatisticsReporter.logEvent(context, "save_count_" + milestone);
                break;
            }
        }
    }

    /** Reports save_in_first_day once, when a save happens within a day of the first install. */
    public static void trackInstallWindow(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_INSTALL_WINDOW_DONE, false)) {
            return;
        }
        long firstInstall;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstall = info.firstInstallTime;
        } catch (Exception e) {
            return;
        }
        prefs.edit().putBoolean(KEY_INSTALL_WINDOW_DONE, true).apply();
        if (System.currentTimeMillis() - firstInstall <= INSTALL_WINDOW_MS) {
            StatisticsReporter.logEvent(context, "save_in_first_day");
        }
    }
}
