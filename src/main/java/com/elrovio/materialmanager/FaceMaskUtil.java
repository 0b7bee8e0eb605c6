/*
 * Builds a soft skin mask for a photo. It runs skin and face-contour segmentation on the input,
 * adds the contour result onto the skin mask, blurs the sum and returns that mask bitmap. If
 * either segmentation returns null, the input bitmap itself is returned, so callers cannot assume
 * the result is a mask.
 */
package com.elrovio.materialmanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renvozo.core.processor.BlurProcessor;
import com.renvozo.library.camera.yuvutil.YuvUtils;
import com.renvozo.library.util.Debug.Debug;

import ai.body.AiEngineSegmentUtils;

import java.nio.ByteBuffer;

public class FaceMaskUtil {

    private static final String TAG = "MTDetectUtil";

    //添加人脸mask
    public static Bitmap applyFaceMask(Bitmap bitmap) {
        Bitmap maskBm = AiEngineSegmentUtils.INSTANCE.detectSkin(bitmap);
        // One-element array handed to contour detection as an out parameter; nothing here reads it
        // afterwards.
        RectF[] rectFS = new RectF[]{new RectF(0, 0, 0, 0)};
        Bitmap contourBm = AiEngineSegmentUtils.INSTANCE.detectFaceContourSkin(bitmap, rectFS);

        if (maskBm == null || contourBm == null) {
            Debug.error(TAG, "detectFaceMask Fail");
            return bitmap;
        }

        Paint paint = new Paint();
        // ADD sums source and destination channels with saturation, so a pixel marked in either
        // mask stays marked.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        Canvas canvas = new Canvas(maskBm);
        // The same rectangle, sized from the skin mask, serves as source and destination, which
        // lines the contour bitmap up with the mask pixel for pixel.
        Rect src = new Rect(0, 0, maskBm.getWidth(), maskBm.getHeight());
        canvas.drawBitmap(contourBm, src, src, paint);

        // 修改mask灰度值
        int radius = Math.max(10, maskBm.getWidth() / 50);
        boolean NEON = true;
        // The radius grows with width but never drops below 10: a 1000-pixel-wide mask gives 20,
        // and a 400-pixel one gives 10.
        BlurProcessor.stackBlur_bitmap(maskBm, radius, NEON);

        int dataWidth = maskBm.getWidth();
        int dataHeight = maskBm.getHeight();
        int dataSize = dataWidth * dataHeight;
        // Four bytes per pixel, matching what copyPixelsToBuffer writes for an ARGB_8888 bitmap.
        ByteBuffer dataBuffer = ByteBuffer.allocateDirect(dataSize * 4);
        maskBm.copyPixelsToBuffer(dataBuffer);
        ByteBuffer maskBuffer = ByteBuffer.allocateDirect(dataSize);
        YuvUtils.a(dataBuffer,
                dataWidth * 4,
                maskBuffer,
                dataWidth,
                dataHeight);
        dataBuffer.clear();
        // The result is the blurred maskBm; neither direct buffer is part of what is returned.
        return maskBm;
    }
}
