package com.elrovio.advertisiting;

import android.os.Bundle;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

/**
 * The full-screen ad of the share page's "AD" platform (slot ad_slot_selfie_save_icon): shows the
 * slot's native ad; a click opens it once, the close button or a failed ad leaves the page.
 */
public class ImageShareAdvertActivity extends BaseActivity {

    private NativeAd nativeAd;

    private boolean adClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share_advert);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nativeAd = HWBusinessSDK.getNativeAd(getString(R.string.ad_slot_selfie_save_icon));
        if (nativeAd == null || !nativeAd.hasCacheAd()) {
            finish();
            return;
        }
        nativeAd.setOnAdListener(new OnAdListener() {
            @Override
            public void onFailed(int errorCode) {
                finish();
            }

            @Override
            public void onClick(AdData adData) {
                if (adClicked) {
                    return;
                }
                adClicked = true;
                AdClickHandler.handleAdClick(ImageShareAdvertActivity.this, adData);
            }
        });
        nativeAd.show(this, (NativeAdView) findViewById(R.id.native_ad_view));
    }

    /** The page is an ad itself: no resume ad over it. */
    @Override
    protected boolean shouldSkipResume() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.setOnAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }
}
