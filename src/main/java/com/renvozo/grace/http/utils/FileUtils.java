package com.renvozo.grace.http.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the grace http downloads.
 */
public class FileUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the file and its missing parent folders; true when the file exists afterwards. */
    public static boolean createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.exists() || file.createNewFile();
    }
}
