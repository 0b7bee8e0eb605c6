package app.galdarix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

/**
 * The native banner ad of the AI beauty panel: loaded into the ad view as soon as the presenter is
 * made, shown in its container only while the panel's loading state is up, released with the panel.
 */
public class NativeAdPresenter {

    private final Activity activity;
    private final View container;
    private final NativeAdView adView;
    private NativeAd nativeAd;
    private boolean adClicked;

    public NativeAdPresenter(Activity activity, View container, NativeAdView adView, OnAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.adView = adView;
        nativeAd = HWBusinessSDK.getNativeAd(activity.getString(R.string.ad_slot_banner_ai_beauty));
        if (nativeAd != null) {
            nativeAd.setOnAdListener(listener);
            nativeAd.show(activity, adView);
        }
        setVisible(false);
    }

    /**
     * The container shows only when asked to and an ad is there to show.
     */
    public void setVisible(boolean visible) {
        container.setVisibility(visible && nativeAd != null && nativeAd.hasCacheAd() ? View.VISIBLE : View.GONE);
    }

    /**
     * A third-party banner view is centred in the ad view.
     */
    public void addBannerAd(AdData adData, View bannerView) {
        if (adData != null && "banner".equals(adData.getAdType())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.removeAllViews();
            adView.addThirdPartyNativeAdView(bannerView, params);
        }
    }

    /**
     * Opens the clicked ad once.
     */
    public void showAd(AdData adData) {
        if (adClicked) {
            return;
        }
        adClicked = true;
        AdClickHandler.handleAdClick(activity, adData);
    }

    public void release() {
        if (nativeAd != null) {
            nativeAd.setOnAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        container.setVisibility(View.GONE);
    }
}
