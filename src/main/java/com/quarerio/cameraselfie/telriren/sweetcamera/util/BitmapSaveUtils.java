package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.graphics.Bitmap;

import com.elrovio.util.BitmapSaver;

public class BitmapSaveUtils {

    /**
     * A null savePath returns false without saving. Otherwise the result of BitmapSaver.saveBitmap
     * (PNG when isPng, else JPEG) is returned.
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath, boolean isPng) {
        boolean success = false;
        if (savePath != null) {
            success = BitmapSaver.saveBitmap(bitmap, 0, savePath, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, false);
        }

        return success;
    }


}
