/*
 * Measures one interval from start to stop. When the interval is positive it is passed to the
 * inherited refreshTime, and the start is then cleared.
 */
package com.renvozo.library.camera.statistics.timing;

import com.renvozo.library.common.time.TimeUtils;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

public class ElapsedTimer extends FpsSampler.AnalysisEntity {
    private Long startTime;

    public void reset() {
        this.startTime = null;
    }

    public void refreshAndReset(long time) {
        refreshTime(time);
        reset();
    }

    /**
     * A null argument means now, taken from TimeUtils.currentTime. Calling start again overwrites
     * the earlier start.
     */
    public void start(Long startTime) {
        if (startTime == null) {
            startTime = TimeUtils.currentTime();
        }
        this.startTime = startTime;
    }

    /**
     * Returns 0 and records nothing if start was never called or the converted duration is not
     * positive. Every path clears the start time, so a second stop also returns 0.
     */
    public long stop(Long endTime) {
        if (startTime != null) {
            if (endTime == null) {
                endTime = TimeUtils.currentTime();
            }
            long elapsed = TimeUtils.toDuration(endTime - startTime);
            if (elapsed > 0) {
                refreshAndReset(elapsed);
                return elapsed;
            }
        }
        reset();
        return 0L;
    }

    public Long getStartTime() {
        return startTime;
    }
}
