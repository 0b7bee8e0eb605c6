/*
 * Prepares the portrait segmentation model. It returns false when ImageSegmentExecutor reports it
 * unavailable. Otherwise it preloads the Face3DManager model and returns true unless that throws,
 * catching any Throwable, including linkage errors.
 */
package com.elrovio.util;

import android.content.Context;

import com.elrovio.camera.support.Face3DManager;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.renvozo.library.util.Debug.Debug;

/**
 * 人像抠图相关辅助类
 */
public class ImageSegmentHelper {
    private static final String DID_FILE_NAME = "Meitu2did2.bin";

    public static boolean initSegmentModel(Context context) {
        if (!ImageSegmentExecutor.isAvailable()) {
            return false;
        }
        try {
            Face3DManager.getInstance().preLoadModel();
            return true;
        } catch (Throwable e) {
            Debug.error(e);
        }
        return false;
    }

}
