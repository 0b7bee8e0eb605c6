package com.renvozo.library.k.g;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Short-named storage helpers.
 */
public class d_2 {

    /** True when external storage is mounted. */
    public static boolean d() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when external storage can be written. */
    public static boolean e() {
        return d() && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** The app's files folder path. */
    public static String b(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The app's external files folder (the internal one when there is none). */
    public static File e(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
