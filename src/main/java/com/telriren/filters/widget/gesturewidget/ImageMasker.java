package com.telriren.filters.widget.gesturewidget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * An off-screen mask the size of the canvas: a transparent ARGB bitmap with a canvas to paint the
 * mask into. Null bitmap and canvas until resize() gives it a size.
 */
public class ImageMasker {

    private final Paint copyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;

    public ImageMasker() {
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /** Makes a new empty mask of this size (a same-sized mask is only cleared). */
    public void resize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            clear();
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /** Erases the whole mask to transparent. */
    public void clear() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /** Replaces the mask with a copy of the given one, scaled to the mask's size (takes its size when none yet). */
    public void setBitmap(@Nullable Bitmap mask) {
        if (mask == null || mask.isRecycled()) {
            return;
        }
        if (bitmap == null) {
            resize(mask.getWidth(), mask.getHeight());
        }
        if (canvas != null) {
            canvas.drawBitmap(mask, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), copyPaint);
        }
    }

    public void setMaskBitmap(@Nullable Bitmap mask) {
        setBitmap(mask);
    }

    @Nullable
    public Bitmap maskBitmap() {
        return bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Nullable
    public Canvas getCanvas() {
        return canvas;
    }
}
