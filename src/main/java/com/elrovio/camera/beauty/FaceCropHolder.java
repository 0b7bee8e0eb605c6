/*
 * Holds a downscaled copy of a photo and computes its face data lazily. The two factories differ
 * in how they size the copy. getFaceData runs face detection on that copy on the first call and
 * caches the result; setFaceData fills the cache in advance. A null, recycled or empty input
 * leaves sourceBitmap null, and getFaceData then returns whatever face data was set.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;

public class FaceCropHolder {
    private static final float THUMB_SIZE = DeviceUtils.dipToPx(60.0F);
    public static final float PREVIEW_SIZE = DeviceUtils.dipToPxFloat(103.0F);
    private FaceData faceData;
    private Bitmap croppedBitmap;
    private Bitmap thumbBitmap;
    private Bitmap sourceBitmap;

    /**
     * The larger of the two ratios makes the shorter side equal size. For example, a 400x300
     * bitmap with size 150 gives max(0.5, 0.375) = 0.5, so the result is 200x150.
     */
    public static FaceCropHolder createScaled(Bitmap bitmap, float size) {
        FaceCropHolder holder = new FaceCropHolder();
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            holder.sourceBitmap = BitmapUtils.scale(bitmap, Math.max(size / bitmap.getHeight(), size / bitmap.getWidth()), false);
        }
        return holder;
    }

    public static FaceCropHolder createCenterCrop(Bitmap bitmap) {
        FaceCropHolder holder = new FaceCropHolder();
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Takes the centred square of the shorter side. A 400x300 bitmap is cropped at x=50,
            // y=0 to 300x300, then scaled so it fits THUMB_SIZE.
            int size = Math.min(bitmap.getHeight(), bitmap.getWidth());
            Bitmap sourceBitmap = BitmapUtils.crop(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size,
                    size);
            if (sourceBitmap == null) {
                return holder;
            }
            holder.sourceBitmap = BitmapUtils.scale(sourceBitmap,
                    Math.min(THUMB_SIZE / sourceBitmap.getHeight(), THUMB_SIZE / sourceBitmap.getWidth()), false);
        }
        return holder;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setFaceData(FaceData faceData) {
        this.faceData = faceData;
    }

    /**
     * Detection runs only while no face data is cached, so repeated calls reuse the first result,
     * including an empty one.
     */
    public FaceData getFaceData() {
        if (faceData == null && sourceBitmap != null) {
            faceData = FaceDetector.getInstance().detectFaceData(sourceBitmap);
        }
        return faceData;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }
}
