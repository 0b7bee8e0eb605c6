package com.telriren.iconsticker.patchedworld.util.file;

import android.text.TextUtils;

import java.io.File;

public final class DirectoryUtils {

    private DirectoryUtils() {
    }

    /** Makes sure the directory exists; false when it can't be made. */
    public static boolean prepare(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
