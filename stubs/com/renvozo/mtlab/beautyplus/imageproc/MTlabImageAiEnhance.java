// Stand-in for the vendor image-processing library (com.renvozo.mtlab.<vendor>, native, not served by any registry; no .so here).
// The native AI enhancer is not available: the bitmap is left as it is.
package com.renvozo.mtlab.beautyplus.imageproc;

import android.graphics.Bitmap;

public class MTlabImageAiEnhance {
    public enum EnhanceType { TYPE_GENERATE, TYPE_ENHANCE }

    private final String modelPath;
    private final EnhanceType type;

    public MTlabImageAiEnhance(String modelPath, EnhanceType type, boolean useGpu, boolean touchEnable) {
        this.modelPath = modelPath;
        this.type = type;
    }

    /** Enhances the bitmap in place by the given amount; false: nothing was done. */
    public boolean a(Bitmap bitmap, float value) {
        return false;
    }
}
