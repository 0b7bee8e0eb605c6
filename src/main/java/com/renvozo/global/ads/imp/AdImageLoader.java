/*
 * Downloads an image through DownloadCache and shows it in an ImageView once the file is on disk.
 * An empty URL or a null view is ignored, and a failed fetch leaves the view unchanged.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.cache2.DownloadCache;

public class AdImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        DownloadCache.fetch(context, url, false, new DownloadCache.FetchCallback() {
            @Override
            public void onSuccess(String key, String path, boolean fromCache) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String key, InternalAdError error) {

            }
        });
    }
}
