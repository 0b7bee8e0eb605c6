package com.telriren.iconsticker.patchedworld.codingUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Records whether the canvas was built on a bitmap; the no-argument constructor always reports
 * false.
 */
public class BitmapBackedCanvas extends Canvas {
    private final boolean bitmapBacked;

    public BitmapBackedCanvas() {
        bitmapBacked = false;
    }

    public boolean isBitmapBacked() {
        return bitmapBacked;
    }

    /**
     * Construct a canvas with the specified bitmap to draw into.
     *
     * @param bitmap The bitmap must be mutable.
     * @throws IllegalStateException if the bitmap is not mutable.
     */
    public BitmapBackedCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
        bitmapBacked = true;
    }
}
