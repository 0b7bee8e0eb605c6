package com.renvozo.library.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers of the library: validity, decoding within a size, scaling and saving. The
 * several names for the validity check are the names the callers use.
 */
public class BitmapUtils {

    /** True for a bitmap that is there and not recycled. */
    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean isAvailableBitmap(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static boolean isValid(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Builds the bitmap's drawing cache ahead of its first draw. */
    public static void prepare(Bitmap bitmap) {
        if (isAvailable(bitmap)) {
            bitmap.prepareToDraw();
        }
    }

    /** {width, height} of the image file without decoding it; {0, 0} when unreadable. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes a file, or an asset of that name when no such file exists.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the file subsampled by powers of two so that it is no larger than needed for
     * maxWidth x maxHeight, then scales it down to fit inside that size.
     */
    public static Bitmap loadBitmapMaxSize(String path, int maxWidth, int maxHeight) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (size[0] / (sample * 2) >= maxWidth && size[1] / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (!isAvailable(bitmap)) {
            return null;
        }
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return ratio < 1f ? scaleBitmapByRatio(bitmap, ratio, true) : bitmap;
    }

    public static Bitmap loadBitmapFitSize(String path, int width, int height) {
        return loadBitmapMaxSize(path, width, height);
    }

    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        return loadBitmapMaxSize(path, width, height);
    }

    /** The bitmap scaled to exactly width x height. */
    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        if (!isAvailable(bitmap) || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled, keeping its aspect, to fit inside maxWidth x maxHeight. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (!isAvailable(bitmap) || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return scaleBitmapByRatio(bitmap, ratio, false);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio, boolean recycleSource) {
        return scaleBitmapByRatio(bitmap, ratio, recycleSource);
    }

    /**
     * The bitmap scaled by ratio; the source is recycled when recycleSource is true and a new
     * bitmap was made.
     */
    public static Bitmap scaleBitmapByRatio(Bitmap bitmap, float ratio, boolean recycleSource) {
        if (!isAvailable(bitmap) || ratio <= 0f || ratio == 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap to path (quality 100), making its folder; true when written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (!isAvailable(bitmap) || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
