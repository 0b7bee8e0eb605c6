// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// The native eye brightening is not available: the image passes through unchanged.
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class EyeBrightProcessor {
    public static boolean autoBrightEyeOstu(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint, float alpha) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean brightProc(NativeBitmap bitmap, int level, int radius) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
