/*
 * A Glide BitmapTransformation that copies the source into a pooled ARGB_8888 bitmap shaped as a
 * rounded rectangle, where any corner can stay square. transform hands off to roundCorners, which
 * converts the input if needed, draws it through a BitmapShader and returns any temporary copy to
 * the pool. Drawing runs under a shared static lock that serializes only on the listed device
 * models at API 22 and does nothing elsewhere. Cache identity comes from equals, hashCode and
 * updateDiskCacheKey, the last mixing a fixed ID, the radius and the four corner flags.
 */
package com.elrovio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    /**
     * Encoded once with Key.CHARSET, so every disk cache key starts with the same bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    // 这些机型在 API 22 上绘制时需要真正加锁串行化，其余机型使用空锁
    private static final List<String> LOCK_BUGGY_MODELS = Arrays.asList("XT1085", "XT1092", "XT1093",
            "XT1094", "XT1095", "XT1096", "XT1097", "XT1098");
    /**
     * Evaluated once when the class loads, so all instances share one lock.
     */
    private static final Lock LOCK =
            LOCK_BUGGY_MODELS.contains(Build.MODEL) && Build.VERSION.SDK_INT == 22 ? new ReentrantLock() : new NoOpLock();

    private final boolean roundTopLeft;

    private final boolean roundTopRight;

    private final boolean roundBottomLeft;

    private final boolean roundBottomRight;

    public RoundedCornersTransformation(int radius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.radius = radius;
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }


    /**
     * Returns the same object when already ARGB_8888; otherwise draws it at 0,0 into a same-size
     * pooled bitmap, which roundCorners later hands back to the pool.
     */
    private Bitmap convertToArgb8888(@NonNull BitmapPool pool, @NonNull Bitmap toConvert) {
        if (Bitmap.Config.ARGB_8888.equals(toConvert.getConfig())) {
            return toConvert;
        }
        Bitmap result = pool.get(toConvert.getWidth(), toConvert.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toConvert, 0, 0, null);
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result keeps the input's size.
        return roundCorners(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another instance with the same radius and the same four corner flags.
        if (o instanceof RoundedCornersTransformation)
        {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return radius == other.radius && roundTopLeft == other.roundTopLeft
                    && roundTopRight == other.roundTopRight
                    && roundBottomLeft == other.roundBottomLeft
                    && roundBottomRight == other.roundBottomRight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-569625254, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // ByteBuffer is big-endian, so radius 16 gives bytes 00 00 00 10, followed by one byte per
        // corner flag in top-left, top-right, bottom-left, bottom-right order.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[] {
                (byte) (roundTopLeft ? 1 : 0), (byte) (roundTopRight ? 1 : 0),
                (byte) (roundBottomLeft ? 1 : 0), (byte) (roundBottomRight ? 1 : 0)});
    }

    /**
     * The caller owns the returned bitmap. The caller's input is never passed to pool.put here; only
     * an internal ARGB_8888 copy is.
     */
    public Bitmap roundCorners(@NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        Bitmap inBitmap = convertToArgb8888(pool, bitmap);

        Bitmap toTransform = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha must be on so the rounded-off corners stay transparent after the CLEAR fill below.
        toTransform.setHasAlpha(true);

        BitmapShader shader =
                new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // The rect matches the source size, so CLAMP never has to stretch edge pixels.
        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        LOCK.lock();
        try {
            Canvas canvas = new Canvas(toTransform);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // drawRoundRect rounds all four corners, then each corner whose flag is false is
            // painted over with a radius-sized square from the same shader; for radius 20 on a
            // 100x80 bitmap with only roundTopLeft true, the squares are (80,0)-(100,20),
            // (0,60)-(20,80) and (80,60)-(100,80).
            if (!roundTopLeft)
            {
                canvas.drawRect(new RectF(0, 0, radius, radius), paint);
            }
            if (!roundTopRight)
            {
                canvas.drawRect(new RectF(rect.right - radius, 0, rect.right, radius), paint);
            }
            if (!roundBottomLeft)
            {
                canvas.drawRect(new RectF(0, rect.bottom - radius, radius, rect.bottom), paint);
            }
            if (!roundBottomRight)
            {
                canvas.drawRect(new RectF(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom), paint);
            }
            // Unbinds the bitmap from the canvas before the lock is released.
            detachCanvas(canvas);
        } finally {
            LOCK.unlock();
        }

        // True only when convertToArgb8888 made a copy; that temporary copy goes back through
        // pool.put.
        if (!inBitmap.equals(bitmap)) {
            pool.put(inBitmap);
        }
        return toTransform;
    }

    private void detachCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    /**
     * Lets roundCorners call lock and unlock unconditionally; both tryLock forms always return
     * true and newCondition throws.
     */
    private static final class NoOpLock implements Lock {
        NoOpLock() {
        }

        @Override
        public void lock() {
            // do nothing.
        }

        @Override
        public void lockInterruptibly() {
            // do nothing.
        }

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, @NonNull TimeUnit unit) {
            return true;
        }

        @Override
        public void unlock() {
            // do nothing.
        }

        @NonNull
        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
