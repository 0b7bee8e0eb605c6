/*
 * Handles native ad events on the share page. Third-party ad views are scaled to the screen width
 * or placed in a fixed 300x250 dp box, failures hide the ad, and a shown ad makes the container
 * visible. It reads the fragment's shareFrom and activity directly and sets the fragment's
 * hasClickedAd flag, so only the first click per fragment reaches AdClickHandler. Shows and clicks
 * from the puzzle source are also logged.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler;
import com.elrovio.statistics.AnalyticsAgent2;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;

import java.util.HashMap;
import java.util.Map;

class ShareAdListener extends OnAdListener {
    /**
     * These three references are set once in the constructor and used by every callback.
     */
    final BaseShareFragment fragment;

    final RelativeLayout container;

    final NativeAdView adView;

    ShareAdListener(BaseShareFragment fragment, RelativeLayout container,
                    NativeAdView adView) {
        this.fragment = fragment;
        this.container = container;
        this.adView = adView;
    }

    /**
     * Image views keep their aspect ratio. Any other view, unless it is a banner of the 300*250
     * type from dfp, is scaled after layout and loses its side margins; the view is then placed
     * centred in adView.
     */
    @Override
    public void onAddThirdPartyNativeAdView(final AdData adData, final View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setAdjustViewBounds(true);
        } else {
            // Scaling waits for the first layout pass, because getMeasuredWidth is 0 before
            // measurement.
            if (!"banner_300*250".equals(adData.getAdType()) || !"dfp".equals(adData.getPlatform())) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    private boolean isBanner300x250(AdData adData ) {
                        return adData != null
                                && "banner_300*250".equalsIgnoreCase(adData.getAdType())
                                && ("mopub_mediation".equalsIgnoreCase(adData.getPlatform())
                                || "adx".equalsIgnoreCase(adData.getPlatform())
                                || "meitu_adx".equalsIgnoreCase(adData.getPlatform())
                        );
                    }

                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (isBanner300x250(adData)) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }
                            // Scale is (screen short side minus 27 dp on each side) over the view
                            // width: at 1080 px and density 3 that gives 918 px, so a 1200 px view
                            // gets 0.765.
                            float scaleX = (DeviceUtils.getScreenMinSide()
                                    - DeviceUtils.dipToPx(fragment.activity, 27.0F) * 2.0F) / view
                                    .getMeasuredWidth();
                            view.setScaleX(scaleX);
                            view.setScaleY(scaleX);
                        } catch (Exception e) {
                            Debug.printStackTrace(e);
                        }
                        // Removed after the first pass, so the scale is applied only once even if
                        // the layout changes later.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            adView.setLayoutParams(params);
        }

        // Old content is cleared so each ad replaces the previous one.
        adView.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These two platforms get a fixed 300x250 dp box instead of wrap_content.
        if ("mopub_mediation".equalsIgnoreCase(adData.getPlatform())
                || "meitu_adx".equalsIgnoreCase(adData.getPlatform())) {
            layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(300.0F), DeviceUtils.dpToPx(250.0F));
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.addThirdPartyNativeAdView(view, layoutParams);
    }

    @Override
    public void onFailed(int error) {
        super.onFailed(error);
        // These two codes leave the views as they are; any other failure hides both the container
        // and the ad view.
        if (error == 1300 || error == 1301) {
            return;
        }
        container.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onShowed(AdData adData) {
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (fragment.shareFrom == BaseShareFragment.SOURCE_PUZZLE) {
            Map<String, String> analyticsMap = new HashMap<>(4);
            analyticsMap.put("platform", adData.getPlatform());
            analyticsMap.put("ID", adData.getAdId());
            AnalyticsAgent2.logEvent("ad_puzzlesave_share_adshow", analyticsMap);
        }
    }

    /**
     * Logs puzzle-source clicks every time, but only the first click per fragment is passed on to
     * AdClickHandler.
     */
    @Override
    public void onClick(AdData adData) {
        if (!fragment.isSelfieShare() && fragment.shareFrom != BaseShareFragment
                .SOURCE_VIDEO_SHARE && fragment.shareFrom == BaseShareFragment.SOURCE_PUZZLE) {
            Map<String, String> analyticsMap = new HashMap<>(4);
            analyticsMap.put("platform", adData.getPlatform());
            analyticsMap.put("ID", adData.getAdId());
            AnalyticsAgent2.logEvent("ad_puzzlesave_share_adclk", analyticsMap);
        }

        // The flag lives on the fragment, so it persists across ad reloads on the same page.
        if (fragment.hasClickedAd) {
            return;
        }

        fragment.hasClickedAd = true;

        AdClickHandler.handleAdClick(fragment.activity, adData);
    }
}
