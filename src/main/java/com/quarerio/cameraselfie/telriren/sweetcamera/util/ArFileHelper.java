/*
 * Builds AR material paths under the app's external files directory, falling back to a fixed path
 * under external storage.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

public class ArFileHelper {

    /**
     * The result always ends with a slash, so callers append file names directly.
     */
    public static String getArDiyFileDir(@NonNull Context context) {
        return getArMaterialRootDir(context) + "/ardiy_file/";
    }

    /**
     * AR 素材根目录
     */
    private static String getArMaterialRootDir(@NonNull Context context) {
        File externalFilesDir = context.getExternalFilesDir("ar_material");
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (externalFilesDir == null) {
            externalFilesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/ar_material");
        }
        return externalFilesDir.getPath();
    }
}
