/*
 * Writes a bitmap as a JPEG to a freshly generated image path stored on the photo data, using
 * BitmapSaver. It reports success only when the save call succeeds and the file then exists on
 * disk.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.util.BitmapSaver;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.io.FileUtils;

public class ScreenShotSaver {

    public boolean  savePhoto(@NonNull SelfiePhotoData selfiePhotoData, Bitmap saveBitmap){
        // The new path is stored before any check, so the photo data carries it even when the
        // method returns false.
        selfiePhotoData.setmSavePath(PathUtil.createSaveImagePath());
        if (!BitmapUtils.isAvailable(selfiePhotoData.getScreenShotBitmap())){
            return false;
        }
        boolean isSaveSuccess = BitmapSaver.saveBitmap(saveBitmap, (int)0,
                selfiePhotoData.getmSavePath(), Bitmap
                        .CompressFormat.JPEG, true);
        if (isSaveSuccess){
            isSaveSuccess =  FileUtils.isFileExist(selfiePhotoData.getmSavePath());
            selfiePhotoData.setmSavePath(selfiePhotoData.getmSavePath());
        }
        return isSaveSuccess;
    }


}
