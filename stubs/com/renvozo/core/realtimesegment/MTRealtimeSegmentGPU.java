// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// The GPU real-time segmenter. Without the native library there is no GPU segmentation: GL3 support is
// reported missing, shader preparation fails and running leaves the mask texture as it is.
package com.renvozo.core.realtimesegment;

import android.content.Context;
import android.content.res.AssetManager;

public class MTRealtimeSegmentGPU {
    private final String shaderPath;
    private final String modelFile;

    public MTRealtimeSegmentGPU(String shaderPath, String modelFile, AssetManager assets, Context context) {
        this.shaderPath = shaderPath;
        this.modelFile = modelFile;
    }

    public static boolean checkGL3Support() {
        return false;
    }

    public static boolean PrepareShader(String shaderEncryptPath, String modelSavePath, AssetManager assets, Context context) {
        return false;
    }

    public void RunWithGlTextureAndY(int inputTexture, int inputType, int outputTexture, int outputWidth,
                                     int outputHeight, Object yData, int orientation, boolean flag, int stride,
                                     int width, int height, boolean isRecoveredWatermark, int frameInterval,
                                     float detectScale, float threshold) {
    }

    /** The older entry point: the frame's texture alone, without the Y plane. */
    public void RunWithGlTexture(int inputTexture, int outputTexture, int outputWidth, int outputHeight,
                                 int orientation, boolean isRecoveredWatermark, int frameInterval,
                                 float detectScale, float threshold) {
    }

    public void release() {
    }
}
