// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Pixel operations on masks in Java.
package com.renvozo.core.processor;

import android.graphics.Bitmap;

public class MteBaseEffectUtil {
    /** Thresholds the mask: red above threshold becomes high, else low (all channels, alpha kept). */
    public static boolean CASDA(Bitmap mask, int threshold, int low, int high) {
        if (mask == null || mask.isRecycled() || !mask.isMutable()) return false;
        int w = mask.getWidth(), h = mask.getHeight();
        int[] px = new int[w * h];
        mask.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int v = ((px[i] >> 16) & 0xFF) > threshold ? high : low;
            px[i] = (px[i] & 0xFF000000) | v << 16 | v << 8 | v;
        }
        mask.setPixels(px, 0, w, 0, 0, w, h);
        return true;
    }

    /** Erodes the mask: each pixel takes the darkest value within the radius (square window). */
    public static boolean minFilter(Bitmap mask, int radius) {
        if (mask == null || mask.isRecycled() || !mask.isMutable()) return false;
        if (radius <= 0) return true;
        int w = mask.getWidth(), h = mask.getHeight();
        int[] px = new int[w * h], tmp = new int[w * h];
        mask.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            int[] src = pass == 0 ? px : tmp, dst = pass == 0 ? tmp : px;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int best = src[y * w + x];
                    for (int k = -radius; k <= radius; k++) {
                        int xx = pass == 0 ? x + k : x, yy = pass == 0 ? y : y + k;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        int c = src[yy * w + xx];
                        if ((c & 0xFF) < (best & 0xFF)) best = c;
                    }
                    dst[y * w + x] = best;
                }
            }
        }
        mask.setPixels(px, 0, w, 0, 0, w, h);
        return true;
    }
}
