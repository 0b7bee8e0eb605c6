// Stand-in for the app-wall ad SDK (not served by any registry): an image view that loads its picture from a url (loads fail without the ad server).
package com.ixvevel.sweetselfie.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvevel.sweetselfie.base.common.image.ImageLoadListener;
import com.ixvevel.sweetselfie.base.common.image.ImageLoader;

public class MTGImageView extends AppCompatImageView {

    public MTGImageView(Context context) {
        super(context);
    }

    public MTGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance(getContext()).load(url, new ImageLoadListener() {
            @Override
            public void onSuccessLoad(Bitmap bitmap, String loadedUrl) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFailedLoad(String message, String loadedUrl) {
            }
        });
    }
}
