package com.telriren.iconsticker.patchedworld.util.file;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class SavedFileUtils {

    private SavedFileUtils() {
    }

    /** Tells the media store about a saved picture so that albums show it. */
    public static void onFileSaved(String path, Context context) {
        if (path != null && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
