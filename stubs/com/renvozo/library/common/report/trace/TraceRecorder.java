// Stand-in for the SDK's crash-report trace (not served by any registry): keeps the last trace lines
// and the report settings that go with a crash report.
package com.renvozo.library.common.report.trace;

import java.util.ArrayList;
import java.util.List;

public class TraceRecorder {

    private static final int MAX_LINES = 50;
    private static final List<String> LINES = new ArrayList<>();
    private static int netState;
    private static boolean logOpen;
    private static long reportLimit;
    private static String reportKey;

    public static synchronized void record(String line) {
        LINES.add(line);
        if (LINES.size() > MAX_LINES) {
            LINES.remove(0);
        }
    }

    public static synchronized List<String> getLines() {
        return new ArrayList<>(LINES);
    }

    /** 0 while loading, 1 loaded, -1 failed. */
    public static void setNetState(int state) {
        netState = state;
    }

    public static int getNetState() {
        return netState;
    }

    public static void setLogOpen(boolean open) {
        logOpen = open;
    }

    public static boolean isLogOpen() {
        return logOpen;
    }

    public static void setReportLimit(long limit) {
        reportLimit = limit;
    }

    public static long getReportLimit() {
        return reportLimit;
    }

    public static void setReportKey(String key) {
        reportKey = key;
    }

    public static String getReportKey() {
        return reportKey;
    }
}
