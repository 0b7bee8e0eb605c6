package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.graphics.Bitmap;

import com.elrovio.util.BitmapSaver;

public class BitmapSaveUtils {

    /**
     * A null savePath returns false without saving. Otherwise the result of BitmapSaver.saveJpeg
     * is returned.
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath, boolean isPng) {
        boolean success = false;
        if (savePath != null) {
            success = BitmapSaver.saveJpeg(bitmap, 0, savePath);
        }

        return success;
    }


}
