package com.renvozo.library.camera.statistics.fps;

import androidx.annotation.MainThread;

import com.renvozo.library.camera.statistics.StatisticsDataStore;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.Map;

/**
 * Fps统计相关
 */
public interface FpsStatistics extends StatisticsDataStore {
    /**
     * Merges the sampled analysis entities into the current records.
     *
     * @param outputTime
     * @param analysisEntities
     */
    @MainThread
    void mergeAnalysis(long outputTime, final Map<String, FpsSampler.AnalysisEntity> analysisEntities);

    /**
     * Refresh input fps through giving input fps duration
     *
     * @param duration
     */
    @MainThread
    void refreshInputFps(long duration);

    /**
     * True while the current app version still needs data collected.
     */
    boolean hasPendingVersion();

    /**
     * Whether quit-camera collection is capped; FpsStatisticsData always answers false.
     */
    boolean isQuitCameraLimited();

}
