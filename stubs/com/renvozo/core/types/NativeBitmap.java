// Stand-in for the vendor's native bitmap holder (libmttypes, not served by any registry; no .so here).
// It holds the real pixels in an android.graphics.Bitmap, so images pass through the project's code unchanged.
package com.renvozo.core.types;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.nio.Buffer;
import java.util.concurrent.atomic.AtomicLong;

public class NativeBitmap {
    private static final AtomicLong sNextHandle = new AtomicLong(1);

    private Bitmap mImage;
    private long mNativeInstance;

    public NativeBitmap() {
        this(null);
    }

    private NativeBitmap(Bitmap image) {
        mImage = image;
        mNativeInstance = sNextHandle.getAndIncrement();
    }

    public static NativeBitmap createBitmap() {
        return new NativeBitmap();
    }

    /** An empty (transparent) bitmap of the given size. */
    public static NativeBitmap createBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new NativeBitmap();
        }
        return new NativeBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** A copy of the given bitmap's pixels. */
    public static NativeBitmap createBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return new NativeBitmap();
        }
        return new NativeBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    /** Draws the bitmap into the native bitmap, scaled to fill it (the native bitmap takes the bitmap's size if empty). */
    public static void drawBitmap(Bitmap bitmap, NativeBitmap nativeBitmap) {
        if (bitmap == null || nativeBitmap == null) {
            return;
        }
        if (nativeBitmap.mImage == null) {
            nativeBitmap.mImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            return;
        }
        new Canvas(nativeBitmap.mImage).drawBitmap(bitmap, null,
                new Rect(0, 0, nativeBitmap.getWidth(), nativeBitmap.getHeight()), null);
    }

    public long nativeInstance() {
        return mNativeInstance;
    }

    public long getPixelsPointer() {
        return mImage == null ? 0 : mNativeInstance;
    }

    public int getWidth() {
        return mImage == null ? 0 : mImage.getWidth();
    }

    public int getHeight() {
        return mImage == null ? 0 : mImage.getHeight();
    }

    /** A copy of the pixels as a Bitmap (null when empty). */
    public Bitmap getImage() {
        return mImage == null ? null : mImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Replaces the pixels with a copy of the given bitmap. */
    public void setImage(Bitmap bitmap) {
        mImage = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void copyPixelsToBuffer(Buffer buffer) {
        if (mImage != null) {
            mImage.copyPixelsToBuffer(buffer);
        }
    }

    public NativeBitmap copy() {
        return createBitmap(mImage);
    }

    public NativeBitmap scale(int width, int height) {
        if (mImage == null || width <= 0 || height <= 0) {
            return new NativeBitmap();
        }
        return new NativeBitmap(Bitmap.createScaledBitmap(mImage, width, height, true));
    }

    /** The pixels this holder draws into (used by NativeCanvas). */
    Bitmap bitmapForDrawing() {
        return mImage;
    }

    public boolean isRecycled() {
        return mNativeInstance == 0;
    }

    public void recycle() {
        if (mImage != null && !mImage.isRecycled()) {
            mImage.recycle();
        }
        mImage = null;
        mNativeInstance = 0;
    }
}
