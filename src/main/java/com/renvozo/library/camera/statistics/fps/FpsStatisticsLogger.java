/*
 * Gates FPS sampling results before they reach FpsStatisticsData, and sends the merged data as the
 * camera_sdk_timecosuming event through StatisticsReporter. Callers open a skip window with
 * startSkipWindow, then feed logInputFps and logFps on the main thread. Both drop samples until a
 * start time exists, and also while the window is open and fewer than 3000 have elapsed since that
 * time. onStateChanged, and logFps on an fps state change, report what has been gathered with
 * pendingStateParams, and reporting is suppressed until output_fps has been recorded.
 */
package com.renvozo.library.camera.statistics.fps;

import androidx.annotation.MainThread;
import androidx.annotation.RestrictTo;

import com.renvozo.library.camera.statistics.StatisticsReporter;
import com.renvozo.library.camera.util.LogUtil;
import com.renvozo.library.common.time.TimeUtils;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.HashMap;
import java.util.Map;

public class FpsStatisticsLogger {

    private final StatisticsReporter statsReporter;

    private final Map<String, String> commonParams = new HashMap<>(8);

    /**
     * Copy of the params from the last logFps call with fpsStateChanged set; it accompanies that
     * state's data when it is reported.
     */
    private final Map<String, String> pendingStateParams = new HashMap<>(4);

    private final FpsStatisticsData data;
    /**
     * Set after onStateChanged reports and clears, so the next logFps call that passes the other
     * checks is dropped without merging.
     */
    private boolean skipNextLog;
    private boolean lastState;

    /**
     * Null until startSkipWindow or endSkipWindow runs. While it is null, logFps returns false and
     * logInputFps ignores input.
     */
    private Long skipStartTime;
    private boolean skipWindowOff = true;

    private final AnalysisListener callback;

    /**
     * Creates a new FpsStatisticsData when none is passed, and loads versions immediately so
     * isEnabled and hasPendingVersion work from the first call.
     */
    public FpsStatisticsLogger(AnalysisListener callback,
                               StatisticsReporter reporter,
                               FpsStatisticsData data) {
        statsReporter = reporter;
        this.callback = callback;

        if (data == null) {
            this.data = new FpsStatisticsData();
        } else {
            this.data = data;
        }

        this.data.loadVersions();
    }


    /**
     * 通知允许上报统计数据
     *
     */
    public void setEnabled(boolean enabled) {
        data.setEnabled(enabled);
    }

    /**
     * 设置退出相机限制逻辑。
     *
     * @param enable 是否开启退出相机限制逻辑
     */
    public void setQuitLimitEnabled(boolean enable) {
        data.setQuitLimitEnabled(enable);
    }

    /**
     * 需在主线程调用
     */
    @MainThread
    public void onStateChanged(boolean isFrameAvailable, String id) {
        // Reports only when frame availability actually flips. Because lastState starts false, the
        // first call with true counts as a flip.
        if (data.isEnabled() && data.hasPendingVersion() && (lastState != isFrameAvailable)) {
            skipNextLog = true;
            reportTimeCost(pendingStateParams, true, false);
            // Clearing after the report makes the new state start from an empty map with
            // limitReached false.
            data.clearAnalysis();
        }
        lastState = isFrameAvailable;
    }

    /**
     * 开始 skip window，记录开始时间
     */
    public void startSkipWindow() {
        skipWindowOff = false;
        skipStartTime = TimeUtils.now();
    }

    /**
     * skip window 结束，可以上报log
     */
    public void endSkipWindow() {
        skipWindowOff = true;
        // A start time stays set, so both log methods proceed now that the window is off.
        skipStartTime = TimeUtils.now();
    }

    /**
     * 需在主线程调用
     */
    @MainThread
    public void logInputFps(long cost) {
        if (!data.isEnabled() || !data.hasPendingVersion() || skipStartTime == null) {
            return;
        }
        // TimeUtils.elapsed of the time since skipStartTime is compared with 3000, and input is
        // dropped below that while the window is open. Once endSkipWindow has run, or logFps has
        // closed the window, the check is skipped.
        if (!skipWindowOff && TimeUtils.elapsed(TimeUtils.now() - skipStartTime) < 3000) {
            if (LogUtil.isEnabled()) {
                LogUtil.d("FpsStatisticsLogger", "skip log input fps,cuz must skip first 3000 ms after frame available");
            }
            return;
        }
        data.refreshInputFps(cost);
    }

    /**
     * @return 当次上报被跳过时返回 false
     */
    @MainThread
    public boolean logFps(long outputFpsCost,
                          final Map<String, FpsSampler.AnalysisEntity> analysisEntities,
                          Map<String, String> params,
                          boolean fpsStateChanged) {
        // A null map returns false without calling the listener; any other map reaches the
        // listener whether or not it was merged.
        if (analysisEntities == null) {
            return false;
        }
        boolean logged = tryLogFps(outputFpsCost, analysisEntities, params, fpsStateChanged);
        if (callback != null) {
            callback.onAnalysis(analysisEntities);
        }
        return logged;
    }

    /**
     * 尝试记录Fps
     */
    private boolean tryLogFps(long outputFpsCost,
                              final Map<String, FpsSampler.AnalysisEntity> analysisEntities,
                              Map<String, String> params,
                              boolean fpsStateChanged) {
        // Disabled statistics, no pending version or an empty map return true, which means not
        // skipped, even though nothing is merged.
        if (!data.isEnabled() || !data.hasPendingVersion() || analysisEntities.size() == 0) {
            return true;
        }
        if (skipStartTime == null) {
            return false;
        }
        if (!skipWindowOff && TimeUtils.elapsed(TimeUtils.now() - skipStartTime) < 3000) {
            if (LogUtil.isEnabled()) {
                LogUtil.d("FpsStatisticsLogger", "skip log fps,cuz must skip first 3000 ms after frame available");
            }
            return false;
        }
        if (skipNextLog) {
            skipNextLog = false;
            return false;
        }
        // The first sample to get past the checks closes the window, so later calls skip the 3000
        // check.
        skipWindowOff = true;
        // On a state change, the previous state's data is reported with the params saved for that
        // state, and only then are those params replaced by the new ones.
        if (fpsStateChanged) {
            reportTimeCost(pendingStateParams, true, false);
            pendingStateParams.clear();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                pendingStateParams.put(entry.getKey(), entry.getValue());
            }
        }

        data.mergeAnalysis(outputFpsCost, analysisEntities);

        reportTimeCost(params, false, true);
        return true;
    }

    /**
     * hasPendingVersion check
     */
    public boolean hasPendingVersion() {
        return data.hasPendingVersion();
    }

    /**
     * Reports the collected time cost, only once output fps has been recorded.
     */
    private void reportTimeCost(Map<String, String> partParams,
                                boolean immediately, boolean useCurrentData) {
        if (!data.getAnalysisEntities().containsKey("output_fps")) {
            return;
        }
        StatisticsReporter.report(data, commonParams,
                "camera_sdk_timecosuming", statsReporter,
                immediately, useCurrentData, partParams);
    }

    /**
     * 手动上报退出相机次数
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void reportQuitCount() {
        data.reportQuitCount();
    }

    public interface AnalysisListener {
        void onAnalysis(Map<String, FpsSampler.AnalysisEntity> analysisEntities);
    }
}
