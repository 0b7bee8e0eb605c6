// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// The CPU real-time segmenter, which works on the frame's Y plane. Without the native library there is no
// segmentation: running leaves the mask texture as it is.
package com.renvozo.core.realtimesegment;

import android.content.Context;
import android.content.res.AssetManager;

public class MTRealtimeSegmentCPU {
    private final String shaderPath;

    public MTRealtimeSegmentCPU(String shaderPath, AssetManager assets, Context context) {
        this.shaderPath = shaderPath;
    }

    public void RunWithY(byte[] yData, int width, int height, int stride, int orientation, int outputTexture,
                         int outputWidth, int outputHeight, boolean isRecoveredWatermark, int frameInterval,
                         float detectScale, float threshold) {
    }

    public void release() {
    }
}
