package com.renvozo.library.engine.core.statistics.event;

import com.renvozo.library.camera.MTCamera;

/**
 * The capture event: photo size, ratio, output kind and capture type are its labels.
 */
public interface ICaptureStatistics extends IStatisticsEvent {

    void setPhotoSize(int width, int height);

    void setRatio(MTCamera.AspectRatio ratio);

    void setOutFbo(boolean outFbo);

    void setCaptureType(boolean origin, boolean effect);
}
