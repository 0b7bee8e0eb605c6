/*
 * Paints two solid black bands straight onto the given bitmap, either left and right or top and
 * bottom, each one eighth of that side; the bitmap is changed in place and nothing is returned.
 */
package com.elrovio.camera.beauty.confirm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapBorderUtil {

    public static void drawBlackBorders(Bitmap bitmap,boolean isVertical) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        RectF rect = null;
        RectF rect2 = null;
        // With isVertical, a 1000-pixel-wide bitmap is blacked from x 0 to 125 and from 875 to
        // 1000, leaving the middle 75 percent visible.
        if (isVertical) {
            // Drawing black borders on the left and right sides
            rect = new RectF(0, 0, bitmap.getWidth() * 0.125f, bitmap.getHeight());
            rect2 = new RectF(bitmap.getWidth() * 0.875f, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            // Drawing black borders on the upper and lower sides
            rect = new RectF(0, 0, bitmap.getWidth() * 1f, bitmap.getHeight() * 0.125f);
            rect2 = new RectF(0, bitmap.getHeight() * 0.875f, bitmap.getWidth() * 1f, bitmap.getHeight() * 1f);
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(rect, paint);
        canvas.drawRect(rect2, paint);
    }
}
