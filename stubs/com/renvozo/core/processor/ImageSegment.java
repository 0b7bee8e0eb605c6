// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Mask helpers in Java. The smart (brush-guided) segmentation is native and not available: adding points
// leaves the mask as it is, and undo/redo have no steps.
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import java.util.List;

public class ImageSegment {
    private int brushRadius;
    private NativeBitmap image;

    /** Puts each pixel's brightness into its alpha (white opaque, black transparent). */
    public static boolean processMaskToAlpha(Bitmap mask) {
        return processMaskToAlphaByColor(mask, 0);
    }

    /** Like processMaskToAlpha; brightness at or below the threshold becomes fully transparent. */
    public static boolean processMaskToAlphaByColor(Bitmap mask, int threshold) {
        if (mask == null || mask.isRecycled() || !mask.isMutable()) return false;
        int w = mask.getWidth(), h = mask.getHeight();
        int[] px = new int[w * h];
        mask.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int v = (px[i] >> 16) & 0xFF;
            if (v <= threshold && threshold > 0) v = 0;
            px[i] = v << 24 | (px[i] & 0x00FFFFFF);
        }
        mask.setPixels(px, 0, w, 0, 0, w, h);
        return true;
    }

    /** Fills the mask with a radial focus: white at the focus point (fractions of the size), fading to black. */
    public static boolean getMaskWithFocus(NativeBitmap mask, float focusX, float focusY) {
        if (mask == null || mask.isRecycled() || mask.getWidth() <= 0) return false;
        int w = mask.getWidth(), h = mask.getHeight();
        float cx = focusX * w, cy = focusY * h, r = Math.min(w, h) / 2f;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.hypot(x - cx, y - cy) / r;
                int v = Math.max(0, Math.min(255, Math.round((1.5f - d) * 255)));
                px[y * w + x] = 0xFF000000 | v << 16 | v << 8 | v;
            }
        }
        mask.setImage(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    public void setImage(NativeBitmap image, FaceData faceData, InterPoint interPoint, int width, int height,
                         int maxSteps, int mode, int brushRadius, boolean useFace, boolean flag) {
        this.image = image;
        this.brushRadius = brushRadius;
    }

    public void setBrushRadius(int radius) {
        brushRadius = radius;
    }

    public boolean addPoints(List<PointF> points, boolean erase, boolean end, Bitmap result, Bitmap paintMask) {
        return false;
    }

    public boolean undo(Bitmap result, int steps) {
        return false;
    }

    public boolean redo(Bitmap result, int steps) {
        return false;
    }
}
