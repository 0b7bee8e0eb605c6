package com.renvozo.library.engine.core.statistics.event;

import com.renvozo.library.camera.MTCamera;

/**
 * The switch-ratio event: the ratios before and after are its labels.
 */
public interface ISwitchRatioStatistics extends IStatisticsEvent {

    void setRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio);
}
