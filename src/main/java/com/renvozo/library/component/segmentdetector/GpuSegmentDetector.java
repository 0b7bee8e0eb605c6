/*
 * Adapts MTRealtimeSegmentGPU to DetectorEngine. The constructor builds the native segmenter from
 * a shader path and a prepared model file. segment passes the segmenter the camera frame's texture
 * id and image data, along with the target buffer's texture and size. release frees the segmenter.
 * SegmentDetector builds this engine on the render thread, and only after the model file and its
 * lock file both exist.
 */
package com.renvozo.library.component.segmentdetector;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvozo.core.realtimesegment.MTRealtimeSegmentGPU;
import com.renvozo.library.gl.engine.buffer.FrameBuffer;
import com.renvozo.library.renderarch.arch.data.frame.ImageData;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

final class GpuSegmentDetector implements DetectorEngine {
    private final MTRealtimeSegmentGPU gpuSegmenter;

    GpuSegmentDetector(AssetManager assets, String shaderPath, String modelFile, Context applicationContext) {
        this.gpuSegmenter = new MTRealtimeSegmentGPU(shaderPath, modelFile, assets, applicationContext);
    }

    @Override
    public void segment(RenderFrameData frameData, FrameBuffer bufferData, boolean reset, boolean isRecoveredWatermark, int frameInterval, float detectScale, float threshold) {
        ImageData imageData = frameData.imageData;
        int orientation = imageData.orientation;
        int width = imageData.width;
        // The camera frame's texture is the input, and bufferData's texture is the target that
        // SegmentDetector later hands to the nodes. The image bytes, orientation and size, and the
        // three tuning values, pass through unchanged.
        gpuSegmenter.RunWithGlTextureAndY(frameData.frameBuffer.getTexture().getId(),
                1,
                bufferData.getTexture().getId(),
                bufferData.getWidth(),
                bufferData.getHeight(),
                frameData.imageData.data,
                orientation,
                true,
                width,
                frameData.imageData.width,
                frameData.imageData.height,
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
