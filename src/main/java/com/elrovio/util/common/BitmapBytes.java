package com.elrovio.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.bitmap.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Bitmap helpers of the camera and editor: raw pixel and JPEG bytes, decoding from files and
 * assets, cropping, scaling and saving. The plain bitmap work goes through the library's
 * BitmapUtils.
 */
public class BitmapBytes {

    /** The pixels as raw bytes in the bitmap's own layout (RGBA for ARGB_8888); null if unusable. */
    public static byte[] toBytes(Bitmap bitmap) {
        if (!BitmapUtils.isAvailable(bitmap)) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    /** The bitmap as JPEG bytes of the given quality; null if unusable. */
    public static byte[] toBytes(Bitmap bitmap, int quality) {
        if (!BitmapUtils.isAvailable(bitmap)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static void recycle(Bitmap bitmap) {
        BitmapUtils.recycle(bitmap);
    }

    public static int[] getImageSize(String path) {
        return BitmapUtils.getImageSize(path);
    }

    /** Decodes a file, or an asset of that name; mutable asks for a bitmap that can be drawn on. */
    public static Bitmap loadBitmap(Context context, String path, boolean mutable) {
        Bitmap bitmap = BitmapUtils.loadBitmap(context, path);
        if (mutable && bitmap != null && !bitmap.isMutable()) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
            return copy;
        }
        return bitmap;
    }

    /** Decodes an asset; premultiplied false keeps straight alpha. Null when it can't be read. */
    public static Bitmap decodeAsset(Context context, String assetPath, boolean premultiplied) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPremultiplied = premultiplied;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** The image file decoded to fit inside maxSize x maxSize, as a native bitmap; null if unreadable. */
    public static NativeBitmap decodeNativeBitmap(String path, int maxSize) {
        Bitmap bitmap = BitmapUtils.loadBitmapMaxSize(path, maxSize, maxSize);
        return bitmap == null ? null : NativeBitmap.createBitmap(bitmap);
    }

    public static Bitmap allocateBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Draws src over dst, scaled to dst's size. */
    public static void copyBitmap(Bitmap src, Bitmap dst) {
        if (!BitmapUtils.isAvailable(src) || !BitmapUtils.isAvailable(dst)) {
            return;
        }
        new Canvas(dst).drawBitmap(Bitmap.createScaledBitmap(src, dst.getWidth(), dst.getHeight(), true), 0, 0, null);
    }

    /**
     * The centre part of the bitmap with width / height = ratio; the source is recycled when
     * recycleSource is true and a new bitmap was made.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, float ratio, boolean recycleSource) {
        if (!BitmapUtils.isAvailable(bitmap) || ratio <= 0f) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (recycleSource && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * The bitmap scaled, keeping its aspect, to fit inside maxWidth x maxHeight; a smaller one is
     * enlarged only when upscale is true.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight, boolean recycleSource, boolean upscale) {
        if (!BitmapUtils.isAvailable(bitmap)) {
            return bitmap;
        }
        float ratio = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (ratio >= 1f && !upscale) {
            return bitmap;
        }
        return BitmapUtils.scaleBitmapByRatio(bitmap, ratio, recycleSource);
    }

    /** Saves the bitmap as a JPEG in the app's share cache; its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        String path = new File(dir, "share_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG) ? path : null;
    }
}
