/*
 * Glide bitmap transformation that rounds the image's corners and then draws it, inset by 10 px,
 * on a rounded rectangle filled with one colour. The result is a border of that colour, 10 px wide
 * on every side. equals, hashCode and updateDiskCacheKey all depend on radius and colour only, so
 * Glide treats two instances with equal values as the same transformation.
 */
package com.elrovio.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角边框
 */

public class RoundedBorderTransformation extends BitmapTransformation {
    /**
     * Fixed class identifier; its bytes head the disk cache key.
     */
    private static final String ID = "com.elrovio.camera.RoundedBorderCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int radius;

    private final int color;

    /**
     * A one-argument instance uses white as the border colour.
     */
    public RoundedBorderTransformation(int radius) {
        this(radius, Color.WHITE);
    }

    /**
     * outWidth and outHeight are ignored, and the output is 20 px larger than the rounded image in
     * each dimension. A 100x80 input becomes 120x100, with the image drawn at (10, 10).
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.roundedCorners(pool, toTransform, radius);
        // Created directly with Bitmap.createBitmap rather than taken from the pool, using the
        // rounded image's config.
        Bitmap transformBitmap = Bitmap.createBitmap(bitmap.getWidth() + 20, bitmap.getHeight() + 20, bitmap.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(transformBitmap);
        paint.setColor(color);
        // The same radius is used for the outer rectangle, so the border corners follow the image
        // corners.
        canvas.drawRoundRect(new RectF(0, 0, transformBitmap.getWidth(), transformBitmap.getHeight()), radius, radius, paint);
        canvas.drawBitmap(bitmap, 10, 10, paint);
        // The intermediate rounded bitmap is recycled once it has been copied into the new one.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return transformBitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedBorderTransformation && radius == ((RoundedBorderTransformation) o).radius
                && color == ((RoundedBorderTransformation) o).color;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with radius and colour, the same two fields that equals compares.
        return Util.hashCode(1413326420, Util.hashCode(radius, Util.hashCode(color)));
    }

    /**
     * Preconditions.checkArgument throws when the radius is 0 or negative, so a zero radius cannot
     * be built.
     */
    public RoundedBorderTransformation(int dirtyDrawableSize, int color) {
        Preconditions.checkArgument(dirtyDrawableSize > 0, "roundingRadius must be greater than 0.");
        radius = dirtyDrawableSize;
        this.color = color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide disk-cache key: the class ID plus the radius and colour as 4 big-endian bytes each. It must change
        // together with equals and hashCode, or cached results get mixed up.
        messageDigest.update(ID_BYTES);
        byte[] radiusData = ByteBuffer.allocate(8).putInt(radius).putInt(color).array();
        messageDigest.update(radiusData);
    }
}
