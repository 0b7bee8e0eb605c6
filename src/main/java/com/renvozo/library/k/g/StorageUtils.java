package com.renvozo.library.k.g;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage helpers.
 */
public class StorageUtils {

    /** True when external storage is mounted. */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when external storage can be written. */
    public static boolean isExternalStorageWritable() {
        return isExternalStorageMounted() && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** The app's files folder path. */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The app's external files folder (the internal one when there is none). */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
