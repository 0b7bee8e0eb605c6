// Stand-in for the camera SDK's rect helper (obfuscated camera.util.e, named RectUtils here; not served by any registry):
// the preview rect as the frame sees it after a rotation (width and height swap at 90 and 270,
// about the same centre).
package com.renvozo.library.camera.util;

import android.graphics.RectF;

public class RectUtils {

    public static void rotateRect(int rotation, RectF src, RectF dst) {
        if (src == null || dst == null) {
            return;
        }
        if (rotation % 180 == 0) {
            dst.set(src);
            return;
        }
        float cx = src.centerX();
        float cy = src.centerY();
        float halfWidth = src.height() / 2f;
        float halfHeight = src.width() / 2f;
        dst.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }
}
