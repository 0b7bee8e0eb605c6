package com.elrovio.camera.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.renvozo.core.types.NativeBitmap;

/**
 * Turns a captured JPEG into the native bitmap the effects work on.
 */
public class JpegBitmapUtils {

    /**
     * Decodes the JPEG, turns it upright by its EXIF rotation (degrees), cuts out the part the
     * preview showed (x, y, width, height, in upright picture pixels; the whole picture when width
     * or height is not positive or the part does not fit) and scales it by scale. The picture ratio
     * and screen orientation are already part of the cut. Null when the data does not decode.
     */
    public static NativeBitmap createNativeBitmap(int x, int y, int width, int height, int pictureRatio, int exif,
                                                  int screenOrientation, byte[] jpeg, float scale) {
        if (jpeg == null || jpeg.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        if (exif % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(exif);
            bitmap = replace(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        if (width > 0 && height > 0 && x >= 0 && y >= 0
                && x + width <= bitmap.getWidth() && y + height <= bitmap.getHeight()
                && (width != bitmap.getWidth() || height != bitmap.getHeight())) {
            bitmap = replace(bitmap, Bitmap.createBitmap(bitmap, x, y, width, height));
        }
        if (scale > 0 && scale < 1) {
            int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
            bitmap = replace(bitmap, Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true));
        }
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(bitmap);
        bitmap.recycle();
        return nativeBitmap;
    }

    private static Bitmap replace(Bitmap old, Bitmap created) {
        if (created != old) {
            old.recycle();
        }
        return created;
    }
}
