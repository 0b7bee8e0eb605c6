package com.zenralor.plusone.framwork.platform;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/** One image to share: a bitmap, a URI, or both. */
public class ShareImage {
    public final Bitmap bitmap;
    public final Uri imageUri;

    public ShareImage(Bitmap bitmap) {
        this(bitmap, null);
    }

    public ShareImage(Uri imageUri) {
        this(null, imageUri);
    }

    public ShareImage(String path) {
        this(null, path == null ? null : Uri.fromFile(new File(path)));
    }

    public ShareImage(Bitmap bitmap, Uri imageUri) {
        this.bitmap = bitmap;
        this.imageUri = imageUri;
    }
}
