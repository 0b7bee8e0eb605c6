// Stand-in for the app-wall ad SDK (not served by any registry): the SDK's image loader; no ad image server can be reached here, so every load fails.
package com.ixvevel.sweetselfie.base.common.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance(Context context) {
        return INSTANCE;
    }

    public void load(String url, ImageLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedLoad("image server unavailable", url));
    }
}
