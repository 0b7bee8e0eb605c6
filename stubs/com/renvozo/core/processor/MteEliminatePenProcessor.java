// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// The native eraser (inpainting) is not available: the image passes through unchanged.
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class MteEliminatePenProcessor {
    public static boolean eliminatePen(NativeBitmap bitmap, Bitmap mask) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
