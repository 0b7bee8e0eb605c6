/*
 * Declares the reporting and recording settings that a camera strategy adapter exposes, and
 * creates the concrete MTCameraSimpleStrategyAdapter. createDefault returns the shared instance
 * built from a default builder, while StrategyAdapterBuilder.build always returns a fresh one.
 */
package com.renvozo.library.camera.strategy.adapter;

import com.renvozo.library.camera.strategy.CameraStrategy;

public abstract class StrategyAdapter extends ThemeStrategyAdapter {

    /**
     * Built once when this class initializes, so the default config is fetched from CameraStrategy
     * a single time.
     */
    private static StrategyAdapterBuilder DEFAULT_BUILDER
            = new StrategyAdapterBuilder()
            .withConfig(CameraStrategy.getInstance().fetchDefaultStrategy())
            .enabled(true);


    public StrategyAdapter(StrategyAdapterBuilder builder) {
        super(builder);
    }

    public static class StrategyAdapterBuilder extends AdapterBuilder<StrategyAdapterBuilder> {
        public StrategyAdapter build() {
            return new MTCameraSimpleStrategyAdapter(this);
        }
    }

    public static StrategyAdapter createDefault() {
        return MTCameraSimpleStrategyAdapter.getInstance(DEFAULT_BUILDER);
    }

    public abstract boolean isInTeemoList(String key);
    public abstract String getBuglyReportKey();
    public abstract long getBuglyReportOotLimit();
    public abstract Boolean getAsyncRecord();
    public abstract Boolean getAsyncRecordFence();
    public abstract Long getMaxRecordPendingCount();
    public abstract String getTestVersion();
    public abstract boolean isInfoCollectionOpen();
    public abstract boolean isBuglyLogOpen();

}
