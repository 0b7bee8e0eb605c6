package com.renvozo.library.component.segmentdetector;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvozo.core.realtimesegment.MTRealtimeSegmentGPU;
import com.renvozo.library.gl.engine.buffer.FrameBuffer;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

/**
 * The older GPU DetectorEngine (MODE_LEGACY): MTRealtimeSegmentGPU fed with the frame's texture
 * only. Like GpuSegmentDetector it needs the model file produced by prepareShader.
 */
final class LegacyGpuSegmentDetector implements DetectorEngine {
    private final MTRealtimeSegmentGPU gpuSegmenter;

    LegacyGpuSegmentDetector(AssetManager assets, String shaderPath, String modelFile, Context applicationContext) {
        this.gpuSegmenter = new MTRealtimeSegmentGPU(shaderPath, modelFile, assets, applicationContext);
    }

    @Override
    public void segment(RenderFrameData frameData, FrameBuffer bufferData, boolean reset, boolean isRecoveredWatermark, int frameInterval, float detectScale, float threshold) {
        // Writes the mask into bufferData's texture at bufferData's size.
        gpuSegmenter.RunWithGlTexture(frameData.frameBuffer.getTexture().getId(),
                bufferData.getTexture().getId(),
                bufferData.getWidth(),
                bufferData.getHeight(),
                frameData.imageData.orientation,
                isRecoveredWatermark,
                frameInterval,
                detectScale,
                threshold);
    }

    @Override
    public void release() {
        gpuSegmenter.release();
    }
}
