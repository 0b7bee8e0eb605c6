/*
 * Builds cache directory paths, using the app's folder on external storage when it is mounted and
 * write permission is granted. Otherwise it falls back to the internal cache directory. Paths come
 * from AppContext's context, so AppContext.init must run first, and the public directory paths all
 * end with a separator.
 */
package com.renvozo.global.billing.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

public class StorageUtil {

    public static String getCacheDirPath() {
        return AppContext.getContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getCacheSubdir(String dir) {
        // With dir "logs", external storage gives <external
        // storage>/Android/data/<pkg>/cache/logs/, and the fallback gives <internal cache>/logs/.
        StringBuilder sb = new StringBuilder();
        if (isExternalStorageWritable()) {
            sb.append(getExternalRootPath());
            sb.append("cache");
            sb.append(File.separator);
        } else {
            sb.append(getCacheDirPath());
        }
        sb.append(dir).append(File.separator);
        // The path is returned whether or not the directory could be created.
        ensureDirectory(sb.toString());
        return sb.toString();
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    private static String getAndroidDataPath() {
        return "Android/data/" + getPackageName();
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        boolean b = Environment.MEDIA_MOUNTED.equals(state);
        if (!b) return false;
        int res = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true for an existing directory and false when the path exists as a file. Otherwise
     * it returns what mkdirs reports after creating any missing parents.
     */
    public static boolean ensureDirectory(String dstPath) {
        File dir = new File(dstPath);
        if (dir.exists()) {
            return dir.isDirectory();
        } else {
            return dir.mkdirs();
        }
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + getAndroidDataPath() + File.separator;
    }
}
