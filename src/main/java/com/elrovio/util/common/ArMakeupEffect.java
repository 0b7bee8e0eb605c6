package com.elrovio.util.common;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Small helpers of the AR/makeup screens: a value in the app's default preferences, and the file
 * name of a path.
 */
public class ArMakeupEffect {

    /** Saves the value under the key in the app's default preference file. */
    public static void putString(Context context, String key, String value) {
        PrefsBase.putString(context, context.getPackageName() + "_preferences", key, value);
    }

    /** The last part of the path ("" for an empty path). */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /** The path as written in logs: its file name only. */
    public static String formatPath(String path) {
        return getFileName(path);
    }
}
