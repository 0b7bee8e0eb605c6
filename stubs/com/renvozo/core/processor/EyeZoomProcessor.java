// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// The native eye enlarging is not available: the image passes through unchanged.
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class EyeZoomProcessor {
    public static boolean renderProc(Bitmap bitmap, PointF eyesRatio, float enlargeRatio, int radius) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
