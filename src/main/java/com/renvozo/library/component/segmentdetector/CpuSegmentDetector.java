package com.renvozo.library.component.segmentdetector;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvozo.core.realtimesegment.MTRealtimeSegmentCPU;
import com.renvozo.library.gl.engine.buffer.FrameBuffer;
import com.renvozo.library.renderarch.arch.data.frame.ImageData;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

/**
 * The CPU DetectorEngine (MODE_CPU, and the fallback while the GPU shader is not ready): it
 * segments the frame's Y plane and needs no model file.
 */
final class CpuSegmentDetector implements DetectorEngine {
    private final MTRealtimeSegmentCPU cpuSegmenter;

    CpuSegmentDetector(AssetManager assets, String shaderPath, Context applicationContext) {
        this.cpuSegmenter = new MTRealtimeSegmentCPU(shaderPath, assets, applicationContext);
    }

    @Override
    public void segment(RenderFrameData frameData, FrameBuffer bufferData, boolean reset, boolean isRecoveredWatermark, int frameInterval, float detectScale, float threshold) {
        ImageData imageData = frameData.imageData;
        // Writes the mask into bufferData's texture at bufferData's size.
        cpuSegmenter.RunWithY(imageData.data,
                imageData.width,
                imageData.height,
                imageData.stride,
                imageData.orientation,
                bufferData.getTexture().getId(),
                bufferData.getWidth(),
                bufferData.getHeight(),
                isRecoveredWatermark,
                frameInterval,
                detectScale,
                threshold);
    }

    @Override
    public void release() {
        cpuSegmenter.release();
    }
}
