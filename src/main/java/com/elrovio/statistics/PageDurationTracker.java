/*
 * Measures how long a page was shown using one shared instance: markStart records a start time,
 * markEnd an end time, then endPage or reportDuration logs the difference in milliseconds through
 * AnalyticsAgent2 and clears both. The paused and enabled flags are only stored and returned; none
 * of the timing methods read them.
 */
package com.elrovio.statistics;

import java.util.HashMap;
import java.util.Map;

public class PageDurationTracker {

    private static final String TAG = "MTPageDurationManager";

    private static PageDurationTracker instance;
    // 页面开始时间
    private long startTime;
    // 页面结束时间
    private long endTime;
    // 是否暂停
    private boolean paused;
    private boolean enabled;

    private PageDurationTracker() {
    }

    public static PageDurationTracker getInstance() {
        // Lazily creates the single instance; the second null check inside the class lock stops
        // two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PageDurationTracker.class) {
                if (instance == null) {
                    instance = new PageDurationTracker();
                }
            }
        }
        return instance;
    }

    public void endPage(String event) {
        // Uses a fresh small map, so the logged event carries only the duration entry.
        reportDuration(event, new HashMap<>(4));
    }

    public void reportDuration(String event, Map<String, String> eventMap) {
        // A start time of zero means no measurement is pending, so nothing is logged; for example
        // start 1000 and end 4500 log "3500".
        if (startTime == 0) {
            return;
        }
        long duration = endTime - startTime;
        eventMap.put("统计时间", String.valueOf(duration));
        AnalyticsAgent2.logEvent(event, eventMap);
        // Both times return to zero, so a repeated report without a new markStart is skipped.
        setStartTime(0);
        endTime = 0;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void markEnd() {
        this.endTime = System.currentTimeMillis();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void markStart() {
        this.startTime = System.currentTimeMillis();
    }
}
