// Stand-in for the vendor image-processing library (com.renvozo.mtlab.<vendor>, native, not served by any registry; no .so here).
// The native fleck (spot) cleaner is not available: the image passes through unchanged.
package com.renvozo.mtlab.beautyplus.imageproc;

import android.graphics.Bitmap;

public class MeituFleckCleaner {
    /** Cleans flecks in image inside the skin mask, given the faces' 310-point landmarks; false: nothing was done. */
    public static boolean a(Bitmap image, Bitmap skinMask, int faceCount, float[] facePoints, int option) {
        return false;
    }
}
