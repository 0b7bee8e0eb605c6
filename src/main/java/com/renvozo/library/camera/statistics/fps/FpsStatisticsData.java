/*
 * Accumulates per-interval FPS analysis entities into one keyed map, and uses a persisted app
 * version plus two persisted counters to decide whether collection should go on. A caller first
 * runs loadVersions to read the stored version, the report count and the quit count. mergeAnalysis
 * and refreshInputFps then fold new samples into analysisEntities on the main thread, and
 * computeFrameIntervalStdDev reduces the gathered render intervals to a single deviation entry.
 * reportOnce and reportQuitCount raise the persisted counters, first resetting them when the app
 * version has risen, and hasPendingVersion compares those counters with COUNT_LIMIT.
 */
package com.renvozo.library.camera.statistics.fps;

import androidx.annotation.MainThread;

import com.renvozo.library.camera.component.preview.PreviewUtils;
import com.renvozo.library.camera.statistics.store.StatisticsStoreUtil;
import com.renvozo.library.camera.util.LogUtil;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;
import com.renvozo.library.renderarch.arch.input.camerainput.SecondAnalysisEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FpsStatisticsData implements FpsStatistics {

    /**
     * Collection for a version goes on while either the report count or, with quit limiting on,
     * the quit count is below this. With 15, the fifteenth reportOnce leaves reportVersionCount at
     * 15 and ends the report-count condition.
     */
    private static final int COUNT_LIMIT = 15;
    /**
     * advanceLimitCounter sets limitReached once more than this many merges have happened since
     * the last reportOnce, so the eleventh merge is the first to set it.
     */
    private static final int LOG_LENGTH_LIMIT = 10;
    private static final String TAG = "FpsStatisticsData";
    /**
     * Last app version whose counters are persisted; it is compared with appVersion to detect an
     * upgrade.
     */
    private int storedVersion;
    /**
     * Current app version code. It is 0 when the lookup failed, which keeps isEnabled false.
     */
    private int appVersion;
    /**
     * Number of reportOnce calls recorded for storedVersion, mirrored to preferences.
     */
    private int reportVersionCount;

    /**
     * Merged results keyed by metric name. Besides the sample keys, this class writes output_fps,
     * input_fps, stuck_frame and frame_interval_studv itself.
     */
    private Map<String, FpsSampler.AnalysisEntity> analysisEntities = new HashMap<>(8);

    /**
     * Every render interval seen since the last computeFrameIntervalStdDev; renderIntervalSum
     * holds their total for the mean.
     */
    private List<Long> renderIntervals = new ArrayList<>();
    private long renderIntervalSum;
    /**
     * Counts merges since the last reportOnce and drives limitReached.
     */
    private int frameCounter;
    private boolean limitReached;

    /**
     * When false, the quit count can no longer keep collection going.
     */
    private boolean quitLimitEnabled = true;
    private int quitCount;
    private boolean enabled;

    protected void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }

    @Override
    public boolean isQuitCameraLimited() {
        return false;
    }

    public void setQuitLimitEnabled(boolean quitLimitEnabled) {
        this.quitLimitEnabled = quitLimitEnabled;
    }

    /**
     * Folds one sample map into the stored map entry by entry, skipping entries without data, then
     * records outputTime under output_fps and advances the merge counter. How an entry is merged
     * depends on its key: max_second_time keeps the larger time, frame_render_interval feeds the
     * interval list and the stuck_frame entry, and any other key is combined with plus.
     */
    @Override
    @MainThread
    public void mergeAnalysis(long outputTime, final Map<String, FpsSampler.AnalysisEntity> analysisEntities) {
        for (Map.Entry<String, FpsSampler.AnalysisEntity> entry : analysisEntities.entrySet()) {
            String key = entry.getKey();
            FpsSampler.AnalysisEntity entity = entry.getValue();

            if (!entity.hasData()) {
                continue;
            }

            FpsSampler.AnalysisEntity oldValue = this.analysisEntities.get(key);
            // If frame_render_interval has no entry yet, the existing stuck_frame entry becomes
            // the base, so stuck values from earlier merges are the starting point.
            if (oldValue == null && "frame_render_interval".equals(key)) {
                oldValue = this.analysisEntities.get("stuck_frame");
            }

            if (oldValue == null) {
                oldValue = new FpsSampler.AnalysisEntity();
                oldValue.generateReportKey(key);
            }

            // Keeps the largest sumTimeConsuming seen: stored 40 and new 55 gives 55, while new 30
            // leaves 40.
            if ("max_second_time".equals(key)) {
                if (entity.getSumTimeConsuming() > oldValue.getSumTimeConsuming()) {
                    oldValue.setSumTimeConsuming(entity.getSumTimeConsuming());
                }
            } else if ("frame_render_interval".equals(key)) {
                // This key is expected to carry a SecondAnalysisEntity; any other type here throws
                // ClassCastException.
                SecondAnalysisEntity secondAnalysisEntity = (SecondAnalysisEntity) entity;
                List<Long> list = secondAnalysisEntity.getRenderIntervalList();
                this.renderIntervals.addAll(list);
                long sum = 0;
                int count = 0;
                // Every interval adds to renderIntervalSum for the later mean, but only intervals
                // that PreviewUtils.isStuckFrame accepts count as stuck. For example, intervals
                // 16, 17 and 120 with only 120 accepted give sum 120 and count 1.
                for (Long item : list) {
                    renderIntervalSum += item;
                    if (PreviewUtils.isStuckFrame(item)) {
                        sum += item;
                        count++;
                    }
                }

                // Intervals classified as stuck frames are reported under the stuck_frame key
                if (sum > 0 && count > 0) {
                    oldValue.refreshTime(sum, count);
                    // The same object is stored under stuck_frame here and under
                    // frame_render_interval just after, so from then on both keys share one
                    // entity.
                    oldValue.generateReportKey("stuck_frame");
                    this.analysisEntities.put("stuck_frame", oldValue);
                }
            } else {
                oldValue.plus(entity);
            }

            this.analysisEntities.put(key, oldValue);

        }

        // output_fps is refreshed on every call, even when every sample entry lacked data. Its
        // presence is what FpsStatisticsLogger checks before reporting.
        FpsSampler.AnalysisEntity oldValue = this.analysisEntities.get("output_fps");
        if (oldValue == null) {
            oldValue = new FpsSampler.AnalysisEntity();
            oldValue.generateReportKey("output_fps");
        }
        oldValue.refreshTime(outputTime);
        this.analysisEntities.put("output_fps", oldValue);

        advanceLimitCounter();
    }

    /**
     * Keeps a single input_fps entry, created on the first call, and passes each duration to
     * refreshTime.
     */
    @Override
    @MainThread
    public void refreshInputFps(long cost) {
        FpsSampler.AnalysisEntity oldValue = this.analysisEntities.get("input_fps");
        if (oldValue == null) {
            oldValue = new FpsSampler.AnalysisEntity();
            oldValue.generateReportKey("input_fps");
        }
        oldValue.refreshTime(cost);
        this.analysisEntities.put("input_fps", oldValue);
    }

    protected void advanceLimitCounter() {
        frameCounter++;
        if (frameCounter > LOG_LENGTH_LIMIT) {
            limitReached = true;
        }
    }

    @MainThread
    public void computeFrameIntervalStdDev() {
        // Returns unchanged when the interval total is not positive or the list is empty, so the
        // mean never divides by zero.
        if (renderIntervalSum <= 0 || renderIntervals == null || renderIntervals.size() <= 0) {
            return;
        }
        // Computes the population standard deviation: the mean from renderIntervalSum, then the
        // average squared difference, then its square root. For example, 10, 20 and 30 give mean
        // 20, variance (100+0+100)/3 ≈ 66.7 and deviation ≈ 8.16, which the long cast stores as 8.
        double avg = (double) renderIntervalSum / renderIntervals.size();
        double var = 0;
        for (int i = 0; i < renderIntervals.size(); i++) {
            double d = renderIntervals.get(i);
            var += (d - avg) * (d - avg);
        }
        var = var / renderIntervals.size();

        double stdDev = Math.sqrt(var);
        FpsSampler.AnalysisEntity value = analysisEntities.get("frame_interval_studv");
        if (value == null) {
            value = new FpsSampler.AnalysisEntity();
        }
        value.refreshTime((long) stdDev);
        analysisEntities.put("frame_interval_studv", value);
        // The raw frame_render_interval entry is dropped once summarised, while stuck_frame stays.
        // The list and sum are reset so the next deviation covers only new intervals.
        analysisEntities.remove("frame_render_interval");

        renderIntervals.clear();
        renderIntervalSum = 0;
    }

    /**
     * All four values come back as 0 when StatisticsStoreUtil has no context, and a 0 app version
     * keeps isEnabled false.
     */
    @Override
    public void loadVersions() {
        appVersion = StatisticsStoreUtil.getAppVersionCode();
        storedVersion = StatisticsStoreUtil.getFinishedVersion();
        reportVersionCount = StatisticsStoreUtil.getFinishedVersionCount();
        quitCount = StatisticsStoreUtil.getQuitCameraCount();

        if (appVersion == 0) {
            if (LogUtil.isEnabled()) {
                LogUtil.e(TAG, "get app version failed,application instance may be null");
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return appVersion > 0 && enabled;
    }

    @Override
    public final void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * On the first report after an upgrade, for example stored 41 and app 42, stores 42 and resets
     * both counters to 0 in memory and in preferences before the caller increments one of them.
     */
    private void checkVersionChange() {
        if (appVersion > storedVersion) {
            StatisticsStoreUtil.setFinishedVersion(appVersion);
            StatisticsStoreUtil.setQuitCameraCount(0);
            StatisticsStoreUtil.setFinishedVersionCount(0);

            storedVersion = appVersion;
            reportVersionCount = 0;
            quitCount = 0;
        }
    }

    @Override
    public void reportOnce() {
        // The version check must come first so the increment lands on the current version's
        // counter.
        checkVersionChange();
        StatisticsStoreUtil.setFinishedVersionCount(++reportVersionCount);
        // Restarts the merge count that advanceLimitCounter compares with LOG_LENGTH_LIMIT;
        // limitReached itself is cleared only by clearAnalysis.
        frameCounter = 0;

        if (LogUtil.isEnabled()) {
            boolean reportCountLeadToCollect = reportVersionCount < COUNT_LIMIT;
            boolean quitLeadToCollect = quitLimitEnabled && quitCount < COUNT_LIMIT;

            LogUtil.d(TAG, "[StatisticsLog]" + "report one time,"
                            + "isFpsReportTimesLeadToCollect:" + reportCountLeadToCollect + ","
                            + "mLastReportVersionCount:" + reportVersionCount + "."
                            + "isQuitCameraTimesLeadToCollect:" + quitLeadToCollect + ","
                            + "mQuitCameraInVersionLimitEnable:" + quitLimitEnabled + ","
                            + "mLastVersionQuitCount:" + quitCount
            );
        }
    }

    @Override
    @MainThread
    public void clearAnalysis() {
        limitReached = false;
        analysisEntities.clear();
    }

    @Override
    public boolean hasPendingVersion() {
        // Pending when the app is newer than the stored version, or is the same version and still
        // under a limit; an app older than the stored version gives false. For example, stored 42,
        // app 42, report count 15 and quit count 3 with quit limiting on gives true through the
        // quit count.
        return (storedVersion < appVersion) || (storedVersion == appVersion && isWithinVersionLimit());
    }

    protected boolean isWithinVersionLimit() {
        boolean isFpsReportTimesLeadToCollect = reportVersionCount < COUNT_LIMIT;

        boolean isQuitCameraTimesLeadToCollect = quitLimitEnabled && quitCount < COUNT_LIMIT;

        return isFpsReportTimesLeadToCollect || isQuitCameraTimesLeadToCollect;
    }


    @Override
    public Map<String, FpsSampler.AnalysisEntity> copyAnalysisEntities() {
        // Shallow copy: the map is new, but the entity objects are shared with the stored map.
        Map<String, FpsSampler.AnalysisEntity> task = new HashMap<>(8);
        task.putAll(this.analysisEntities);
        return task;
    }

    @Override
    @MainThread
    public final Map<String, FpsSampler.AnalysisEntity> getAnalysisEntities() {
        // Returns the live map, so callers see later merges and clears.
        return analysisEntities;
    }

    @Override
    public boolean isLimitReached() {
        return limitReached;
    }

    /**
     * Runs the same version check as reportOnce, then raises and persists only the quit count.
     */
    public void reportQuitCount() {
        checkVersionChange();
        StatisticsStoreUtil.setQuitCameraCount(++quitCount);

        if (LogUtil.isEnabled()) {
            boolean isFpsReportTimesLeadToCollect = reportVersionCount < COUNT_LIMIT;
            boolean isQuitCameraTimesLeadToCollect = quitLimitEnabled && quitCount < COUNT_LIMIT;

            LogUtil.d(TAG, "[StatisticsLog]" + "report one time,"
                            + "isFpsReportTimesLeadToCollect:" + isFpsReportTimesLeadToCollect + ","
                            + "mLastReportVersionCount:" + reportVersionCount + "."
                            + "isQuitCameraTimesLeadToCollect:" + isQuitCameraTimesLeadToCollect + ","
                            + "mQuitCameraInVersionLimitEnable:" + quitLimitEnabled + ","
                            + "mLastVersionQuitCount:" + quitCount
            );
        }
    }

}
