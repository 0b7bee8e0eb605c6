// Stand-in for the vendor's native canvas over a NativeBitmap (libmttypes, not served by any registry).
// It draws with android.graphics.Canvas into the pixels the NativeBitmap stand-in holds.
package com.renvozo.core.types;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class NativeCanvas {
    private final NativeBitmap mTarget;

    public NativeCanvas(NativeBitmap target) {
        mTarget = target;
    }

    /** Draws src (or all of bitmap) into dst (or the whole target). */
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        Bitmap target = mTarget == null ? null : mTarget.bitmapForDrawing();
        if (bitmap == null || target == null) {
            return;
        }
        new Canvas(target).drawBitmap(bitmap, src,
                dst != null ? dst : new Rect(0, 0, target.getWidth(), target.getHeight()), null);
    }
}
