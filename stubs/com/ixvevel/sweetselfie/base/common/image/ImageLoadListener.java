// Stand-in for the app-wall ad SDK (not served by any registry): result of an ad image load.
package com.ixvevel.sweetselfie.base.common.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String message, String url);
}
