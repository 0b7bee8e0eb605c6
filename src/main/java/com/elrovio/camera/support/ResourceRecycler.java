/*
 * Null-checking helpers that free a native bitmap unless it is already recycled, and clear face
 * detection data.
 */
package com.elrovio.camera.support;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

/**
 * 资源清理工具类，用于清理无用的Bitmap或者FaceData
 *
 */
public class ResourceRecycler {


    /**回收Bitmap*/
    public static void recycleBitmap(NativeBitmap image) {
        // The isRecycled check stops a second call from recycling the same bitmap again.
        if (image != null && !image.isRecycled())
            image.recycle();
    }

    /**清除人脸识别的临时数据*/
    public static void clearFaceData(FaceData faceData) {
        if (faceData != null) {
            faceData.clear();
        }
    }
}
