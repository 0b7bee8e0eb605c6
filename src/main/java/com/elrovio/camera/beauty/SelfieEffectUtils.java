/*
 * Helpers that prepare selfie data for effects: face point detection through InterPoint,
 * conversion of fractional face boxes into pixel rectangles, and loading a downscaled preview
 * NativeBitmap from an album file, a camera JPEG or a screenshot.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.support.JpegBitmapUtils;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;

import java.util.ArrayList;

public class SelfieEffectUtils {

    public static final int DEFAULT_MODE = 0;
    public static final String TAG = "SelfieCppEffectUtils";

    /**
     * Returns null when there is no face data or no faces, so callers must handle null; otherwise
     * it runs InterPoint over the bitmap and the faces.
     */
    public static InterPoint detectFacePoints(NativeBitmap bitmap, FaceData faceData) {
        if (faceData == null || faceData.getFaceCount() <= 0) {
            return null;
        }
        InterPoint interPoint = new InterPoint();
        interPoint.run(bitmap, faceData);
        return interPoint;
    }

    /**
     * Same as the NativeBitmap overload, for an Android Bitmap.
     */
    public static InterPoint detectFacePoints(Bitmap bitmap, FaceData faceData) {
        if (faceData == null || faceData.getFaceCount() <= 0) {
            return null;
        }
        InterPoint interPoint = new InterPoint();
        interPoint.run(bitmap, faceData);
        return interPoint;
    }

    /**
     * Scales each fractional edge by the image size and rounds it. For example, width 1080 and
     * left 0.25 give 270. A null list gives null and an empty list gives an empty list.
     */
    public static ArrayList<Rect> toFaceRects(ArrayList<RectF> src, int width, int height) {
        if (src == null) {
            return null;
        }
        ArrayList<Rect> rects = new ArrayList<>();
        for (RectF f : src) {
            Rect r = new Rect();
            r.left = Math.round(width * f.left);
            r.top = Math.round(height * f.top);
            r.right = Math.round(width * f.right);
            r.bottom = Math.round(height * f.bottom);
            rects.add(r);
            Debug.verbose(TAG, "预览人脸框：" + r);
        }
        return rects;
    }

    /**
     * 加载预览的原始Bitmap
     */
    public static NativeBitmap loadEffectBitmap(@NonNull SelfiePhotoData data, int previewThumbSize) {
        // Returns null when FileUtils.exists rejects the album path or no screenshot bitmap is available.
        if (data.ismFromAlbum()) { //图库照片
            if (FileUtils.exists(data.getmAlbumPhotoPath())) {
                return MteImageLoader.loadImageFromFileToNativeBitmap(data.getmAlbumPhotoPath(), previewThumbSize, true, false);
            }
            return null;
        } else if (!data.isScreenShot()) { //相机正常拍摄图片
            Debug.verbose(TAG, "相机Jpeg尺寸：" + data.getWidth() + "x" + data.getHeight());
            // The longest side is fitted to previewThumbSize, and the cap at 1 keeps small photos
            // from being enlarged. For example, 1280 over 4000x3000 gives 0.32, while 800x600
            // gives 1.6, which becomes 1.
            float scale = (float) previewThumbSize / Math.max(data.getHeight(), data.getWidth());
            scale = Math.min(scale, 1);
            // The crop origin, ratio code, exif data, orientation and raw JPEG bytes all pass
            // through, and the scale is applied while the bitmap is created.
            return JpegBitmapUtils.createNativeBitmap(data.getX(), data.getY(), data.getWidth(), data.getHeight(), data.mTakePictureRatio, data.getExif(),
                    data.getScreenOrientation(), data.getmData(), scale);
        } else { //屏幕直接截屏图片
            Bitmap screenBitmap = data.getScreenShotBitmap();
            NativeBitmap nativeBitmap = null;
            if (screenBitmap != null) {
                // Same fitting rule as the camera branch. For example, 1080x2340 with a thumb size
                // of 1280 gives about 0.547 and a 591x1280 result.
                float scale = Math.min((float) previewThumbSize / Math.max(screenBitmap.getWidth(), screenBitmap.getHeight()), 1);
                int width = Math.round(screenBitmap.getWidth() * scale);
                int height = Math.round(screenBitmap.getHeight() * scale);
                nativeBitmap = NativeBitmap.createBitmap(width, height);
                // Draws the screenshot into the smaller native bitmap, which is how the scale
                // takes effect.
                NativeBitmap.drawBitmap(screenBitmap, nativeBitmap);
            }
            return nativeBitmap;
        }
    }
}
