/*
 * Builds a native ad view from a raw ad and hands it to the listener. loadAd creates a NativeAd2,
 * wires its load and click listeners, and starts loading. When loading succeeds, AdLoadListener
 * inflates common_native_ad_layout. It fills the icon, cover, title, description and
 * call-to-action from the loaded ad, registers the root container for clicks, and passes the view
 * to listener.onAttached. show, pause and release only forward lifecycle calls to the current
 * NativeAd2, and each does nothing until loadAd has run.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.global.ads.R;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.api.NativeAd2;
import com.renvozo.global.ads.imp.cache2.DownloadCache;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;

import java.io.FileInputStream;

public class CommonNativeAdController extends BaseAdView2 {

    /**
     * Current ad, replaced on every loadAd call; the same instance is also stored in the inherited
     * adTracker.
     */
    private NativeAd2 nativeAd;

    public CommonNativeAdController(Context context, String placementId, AdViewListener listener) {
        super(context, placementId, listener);
    }


    @Override
    public boolean isReady() {
        // Ready only once loadAd has created an ad and that ad reports itself available.
        return nativeAd != null && nativeAd.isAvailable();
    }

    @Override
    public void show() {
        // Destroys the current native ad rather than drawing anything; the view itself reaches the
        // caller through onAttached when loading succeeds.
        AdLog.debug("CommonAdView","CommonNativeAdController onDestroy");
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void pause() {
        AdLog.debug("CommonAdView","CommonNativeAdController onPause");
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }


    @Override
    public void release() {
        // Resumes the wrapped ad, pairing with pause.
        AdLog.debug("CommonAdView","CommonNativeAdController onResume");
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public void handleClick() {
        AdLog.debug("CommonAdView","CommonNativeAdController handleClick");
        if (nativeAd != null) {
            // Forwards a click with a null view argument, so the click is not tied to any
            // particular child view.
            nativeAd.onClick(null);
        }
    }

    @Override
    public void loadAd(Ad ad) {
        // One assignment keeps the field and the inherited tracker pointing at the same new ad;
        // any previous ad is simply dropped.
        adTracker = nativeAd = new NativeAd2(placementId);
        nativeAd.setCommonRawAd(ad);
        // Both listeners are attached before load() so that no early callback is missed.
        nativeAd.setLoadListener(new AdLoadListener());
        nativeAd.setClickListener(new NativeAd2.AdClickListener() {
            @Override
            public void onAdClick() {
                Log.d("CommonAdView","onAdClick: ");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdImpression() {
                Log.d("CommonAdView","onAdImpression: ");
                if (listener != null) {
                    // An impression is reported to the listener as onDismissed.
                    listener.onDismissed();
                }
            }
        });
        nativeAd.load();
    }

    public void loadImage(final Context context, final ImageView imageView, String imageUrl) {
        // An empty URL or a missing view leaves the view untouched.
        if (TextUtils.isEmpty(imageUrl) || imageView == null) {
            return;
        }
        DownloadCache.fetch(context, imageUrl, false, new DownloadCache.FetchCallback() {
            @Override
            public void onSuccess(String url, String filePath, boolean hitCache) {
                // The view becomes visible before the bitmap is decoded from the cached file path.
                imageView.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String url, InternalAdError error) {

            }
        });
    }


    public void loadGifImage(Context context, final GifImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || imageView == null) {
            return;
        }
        DownloadCache.fetch(context, imageUrl, false, new DownloadCache.FetchCallback() {
            @Override
            public void onSuccess(String url, String filePath, boolean hitCache) {
                // GIF handling is chosen from the URL suffix, not from the file contents:
                // "a/b.GIF" is streamed as a GIF, while "a/b.png" is decoded as a bitmap.
                String suffix = AdMediaUtils.getSuffixAfterDot(url);
                try {
                    if ("gif".equalsIgnoreCase(suffix)) {
                        FileInputStream fis = new FileInputStream(filePath);
                        imageView.setGifImage(fis);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        imageView.setImageBitmap(bitmap);
                    }
                    // Reached only if binding did not throw, so a failed decode leaves the view
                    // hidden.
                    imageView.setVisibility(View.VISIBLE);
                } catch (Throwable e) {
                    Log.d("CommonAdView","download image error: "+e.getMessage());
                }

            }

            @Override
            public void onError(String url, InternalAdError error) {

            }
        });
    }


    private class AdLoadListener implements NativeAd2.AdLoadListener{

        @Override
        public void onAdLoaded(NativeAd2 nativeAd) {
            // Here nativeAd is the callback argument, which shadows the controller's field.
            if (nativeAd == null) {
                return;
            }

            View view = View.inflate(context, R.layout.common_native_ad_layout, null);
            String iconUrl = nativeAd.getPicUrl();
            final ImageView iconView = (ImageView) view.findViewById(R.id.native_icon_image);
            loadImage(context, iconView, iconUrl);

            String coverUrl = nativeAd.getBackground();
            AdLog.debug("CommonAdView","CommonVideoAdController cover image:"+coverUrl);
            // The cover is loaded only when a background URL exists; otherwise the layout's
            // default cover view is left as is.
            if (!TextUtils.isEmpty(coverUrl)) {
                final GifImageView coverView = (GifImageView) view.findViewById(R.id.native_main_image);
                loadGifImage(context, coverView, coverUrl);
            }

            final TextView titleView = (AutoResizeTextView) view.findViewById(R.id.native_title);
            final TextView desView = (AutoResizeTextView) view.findViewById(R.id.native_des);
            final Button ctaBtn = (Button) view.findViewById(R.id.native_cta);
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                titleView.setText(nativeAd.getTitle());
            }else{
                // INVISIBLE rather than GONE keeps the title's space in the layout.
                titleView.setVisibility(View.INVISIBLE);
            }

            String des = nativeAd.getDesc();
            if (!TextUtils.isEmpty(des)) {
                desView.setText(des);
            }else{
                desView.setVisibility(View.INVISIBLE);
            }
            String cta = nativeAd.getButtonTxt();
            // With no button text, the button keeps the text from the layout.
            if (!TextUtils.isEmpty(cta)) {
                ctaBtn.setText(cta);
            }
            View clickableView = view.findViewById(R.id.rl_parent);
            // The whole rl_parent container is registered, so a tap anywhere in it counts as an ad
            // click.
            nativeAd.register(clickableView);

            if (listener != null) {
                listener.onAttached(view);
            }
        }

        @Override
        public void onFailed(int errorCode) {
            AdLog.debug("CommonAdView","CommonNativeAdController onFailed:"+errorCode);
            if (listener != null) {
                listener.onFailed(errorCode);
            }
        }
    }
}
