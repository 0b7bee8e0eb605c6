package com.renvozo.library.util.file;

import android.os.Environment;

/**
 * External storage state: mounted, and mounted read-write.
 */
public class StorageUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Mounted read-write (a read-only mount reports MEDIA_MOUNTED_READ_ONLY instead). */
    public static boolean isWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
