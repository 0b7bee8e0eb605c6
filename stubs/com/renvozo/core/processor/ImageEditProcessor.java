// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Crops in Java.
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.renvozo.core.types.NativeBitmap;

public class ImageEditProcessor {
    /** Crops the bitmap to the rectangle, given as fractions (0..1) of its size, or in pixels when larger. */
    public static boolean cut(NativeBitmap bitmap, RectF rect) {
        if (bitmap == null || bitmap.isRecycled() || rect == null || bitmap.getWidth() <= 0) return false;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        boolean ratio = rect.right <= 1.0001f && rect.bottom <= 1.0001f;
        int left = Math.max(0, Math.round(ratio ? rect.left * w : rect.left));
        int top = Math.max(0, Math.round(ratio ? rect.top * h : rect.top));
        int right = Math.min(w, Math.round(ratio ? rect.right * w : rect.right));
        int bottom = Math.min(h, Math.round(ratio ? rect.bottom * h : rect.bottom));
        if (right <= left || bottom <= top) return false;
        Bitmap image = bitmap.getImage();
        bitmap.setImage(Bitmap.createBitmap(image, left, top, right - left, bottom - top));
        return true;
    }
}
