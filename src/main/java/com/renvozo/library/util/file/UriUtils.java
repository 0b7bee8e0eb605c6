package com.renvozo.library.util.file;

import android.content.Context;
import android.net.Uri;

/**
 * Uri helpers of the library.
 */
public class UriUtils {

    /** The file path behind a file:// or content:// uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        return com.renvozo.library.k.g.UriUtils.getPath(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
