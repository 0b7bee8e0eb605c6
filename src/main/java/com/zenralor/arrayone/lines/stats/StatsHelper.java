package com.zenralor.arrayone.lines.stats;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.GidContext;

/**
 * The gid SDK's context as the statistics of the app read it (null before the SDK is built).
 */
public class StatsHelper {

    @Nullable
    private final GidContext context;

    public StatsHelper(@Nullable GidContext context) {
        this.context = context;
    }

    @Nullable
    public GidContext getContext() {
        return context;
    }
}
