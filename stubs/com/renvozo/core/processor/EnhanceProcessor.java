// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Builds the shadow/highlight mask in Java: the blurred luminance of the image.
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NativeBitmap;

public class EnhanceProcessor {
    public static NativeBitmap getShadowHighLightMask(NativeBitmap bitmap, int radius) {
        byte[] gray = ClarityProcessor.getGrayBlurData(bitmap, radius);
        if (gray == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int v = gray[i] & 0xFF;
            px[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        return NativeBitmap.createBitmap(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
    }
}
