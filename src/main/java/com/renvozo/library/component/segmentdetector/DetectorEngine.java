/*
 * Contract for segmentation engines: segment processes one frame into a target buffer using the
 * given tuning values, and release frees the engine.
 */
package com.renvozo.library.component.segmentdetector;

import com.renvozo.library.gl.engine.buffer.FrameBuffer;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

interface DetectorEngine {
    void segment(RenderFrameData frameData, FrameBuffer bufferData, boolean needRest, boolean isRecoveredWatermark, int frameInterval, float detectScale, float threshold);

    void release();
}
