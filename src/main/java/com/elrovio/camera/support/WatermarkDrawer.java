/*
 * Loads a watermark bitmap and passes it to a video recorder at 27% of the frame width, rotated to
 * match the recording rotation and paired with a code chosen by that rotation.
 */
package com.elrovio.camera.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder.g_2;

import com.renvozo.global.billing.util.AppContext;

/**
 * 录制视频时添加水印
 */
public class WatermarkDrawer {
    public static final float WATERMARK_SCALE = 0.27f;

    public static Bitmap loadWatermark() {
        return BitmapFactory.decodeResource(AppContext.getApplication().getResources(), R.drawable.ar_watermark);
    }

    /**根据旋转角度设置录制视频的水印*/
    public static void drawWatermark(g_2 videoRecorder, int width, int rotation, boolean mirror) {
        if (videoRecorder == null) {
            return;
        }
        Bitmap watermark = loadWatermark();
        // The height keeps the bitmap's aspect ratio: for width 1080 and a 200×100 bitmap, the
        // watermark is 292 wide and 146 high.
        int waterMarkWidth = Math.round(WATERMARK_SCALE * width);
        int watermarkHeight = Math.round((float) (watermark.getHeight() * waterMarkWidth) / watermark.getWidth());
        // When mirrored, 0 and 180 swap (180 − 0 = 180, 180 − 180 = 0), while 90 and 270 stay as
        // they are.
        if (mirror && rotation % 180 == 0) {
            rotation = 180 - rotation;
        }
        // The bitmap is rotated by 90 − rotation, so 0 gives 90, 180 gives −90 and 270 gives −180;
        // at 90 the decoded bitmap is used as is.
        Bitmap newWatermark = (rotation == 90) ? watermark : com.renvozo.library.k.e.BitmapUtils.rotate(watermark, 90 - rotation);
        // For 0 and 180 the width and height arguments are swapped compared with 90 and 270,
        // following the bitmap's quarter turn. Any other angle adds no watermark.
        switch (rotation) {
            case 0:
                videoRecorder.a(newWatermark, 2, watermarkHeight, waterMarkWidth);
                return;
            case 90:
                videoRecorder.a(newWatermark, 3, waterMarkWidth, watermarkHeight);
                return;
            case 180:
                videoRecorder.a(newWatermark, 1, watermarkHeight, waterMarkWidth);
                return;
            case 270:
                videoRecorder.a(newWatermark, 0, waterMarkWidth, watermarkHeight);
                return;
            default:
                return;
        }
    }
}
