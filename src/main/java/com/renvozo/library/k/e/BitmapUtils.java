package com.renvozo.library.k.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: check, load, scale, crop, round and save.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** True for a bitmap that can be drawn (not null, not recycled). */
    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** True for a native bitmap that holds pixels (not null, not recycled, non-empty). */
    public static boolean isAvailable(com.renvozo.core.types.NativeBitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** A copy of the bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Recycles a bitmap that is still alive. */
    public static void recycle(Bitmap bitmap) {
        if (isAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    /** Decodes a file at full size. */
    public static Bitmap loadBitmap(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable t) {
            Debug.error(TAG, t);
            return null;
        }
    }

    /** Width and height of an image file without decoding it: {width, height}. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    /** Decodes a file subsampled so it is not much larger than maxWidth x maxHeight. */
    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        int sample = 1;
        while (size[0] / (sample * 2) >= maxWidth && size[1] / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        o.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, o);
        } catch (Throwable t) {
            Debug.error(TAG, t);
            return null;
        }
    }

    /** Scales by a ratio; the source is recycled when asked and a new bitmap was made. */
    public static Bitmap scale(Bitmap src, float ratio, boolean recycleSource) {
        if (!isAvailable(src)) {
            return null;
        }
        int w = Math.max(1, Math.round(src.getWidth() * ratio));
        int h = Math.max(1, Math.round(src.getHeight() * ratio));
        Bitmap out = Bitmap.createScaledBitmap(src, w, h, true);
        if (recycleSource && out != src) {
            src.recycle();
        }
        return out;
    }

    /** Scales down to fit inside maxWidth x maxHeight, keeping the aspect; never scales up. */
    public static Bitmap scaleDownToFit(Bitmap src, int maxWidth, int maxHeight) {
        if (!isAvailable(src)) {
            return null;
        }
        float ratio = Math.min(maxWidth * 1f / src.getWidth(), maxHeight * 1f / src.getHeight());
        if (ratio >= 1f) {
            return src;
        }
        return scale(src, ratio, false);
    }

    /**
     * Scales to fit inside maxWidth x maxHeight; keepRatio keeps the aspect, recycleSource
     * recycles the source when a new bitmap was made.
     */
    public static Bitmap scale(Bitmap src, float maxWidth, float maxHeight, boolean keepRatio, boolean recycleSource) {
        if (!isAvailable(src)) {
            return null;
        }
        float sx = maxWidth / src.getWidth();
        float sy = maxHeight / src.getHeight();
        if (keepRatio) {
            sx = sy = Math.min(sx, sy);
        }
        Matrix m = new Matrix();
        m.setScale(sx, sy);
        Bitmap out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        if (recycleSource && out != src) {
            src.recycle();
        }
        return out;
    }

    /** Cuts a rectangle out of a bitmap. */
    public static Bitmap crop(Bitmap src, int left, int top, int width, int height) {
        if (!isAvailable(src)) {
            return null;
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        width = Math.min(width, src.getWidth() - left);
        height = Math.min(height, src.getHeight() - top);
        return Bitmap.createBitmap(src, left, top, width, height);
    }

    /** Rounds the corners of a bitmap; the source is recycled when asked. */
    public static Bitmap roundCorners(Bitmap src, float radius, boolean recycleSource) {
        if (!isAvailable(src)) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        if (recycleSource) {
            src.recycle();
        }
        return out;
    }

    /** Writes a bitmap to a file (quality 100); false on failure. */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (!isAvailable(bitmap) || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return false;
        }
    }
}
