// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// Loads and saves images with android.graphics instead of the native loader.
package com.renvozo.core.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.renvozo.core.types.NativeBitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MteImageLoader {

    /** Decodes the file so that its longer edge is at most maxEdge (0 or less: full size), optionally turned upright by its EXIF orientation. */
    public static Bitmap loadImageFromFileToBitmap(String path, int maxEdge, boolean applyExif, boolean ignored) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxEdge > 0 && longer / (options.inSampleSize * 2) >= maxEdge) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxEdge > 0 && decodedLonger > maxEdge) {
            float scale = maxEdge / (float) decodedLonger;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        if (applyExif) {
            int degrees = exifDegrees(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    public static NativeBitmap loadImageFromFileToNativeBitmap(String path, int maxEdge, boolean applyExif, boolean ignored) {
        Bitmap bitmap = loadImageFromFileToBitmap(path, maxEdge, applyExif, ignored);
        return bitmap == null ? null : NativeBitmap.createBitmap(bitmap);
    }

    public static NativeBitmap loadImageFromFileToNativeBitmap(String path, int maxEdge) {
        return loadImageFromFileToNativeBitmap(path, maxEdge, true, false);
    }

    /** Writes the image as PNG when the path ends in .png, else as JPEG at the given quality. */
    public static boolean saveImageToDisk(NativeBitmap bitmap, String path, int quality) {
        return bitmap != null && saveImageToDisk(bitmap.getImage(), path, quality);
    }

    public static boolean saveImageToDisk(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
