package com.renvozo.global.ads.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.global.ads.imp.BaseAdView2;
import com.renvozo.global.ads.imp.CommonBannerAdController;
import com.renvozo.global.ads.imp.CommonNativeAdController;
import com.renvozo.global.ads.imp.CommonVideoAdController;
import com.renvozo.global.ads.imp.core.AdLoader;
import com.renvozo.global.ads.imp.core.AdResponse;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;

import java.util.HashMap;
import java.util.List;

/**
 * One view for every ad type of a placement: requests up to adNum ads, takes the first available
 * one and lets the controller of its show type (2 banner, 3 video, else native) build the content,
 * which is put into this view.
 */
public class CommonAdView extends FrameLayout {
    private static final String TAG = "CommonAdView";

    private String posId;
    private int adNum = 1;
    private int requestMode = 1;
    private boolean bannerNeedPrepareView = true;
    private CommonAdLoadListener loadListener;
    private Ad ad;
    private BaseAdView2 controller;
    private boolean attached;

    public CommonAdView(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setBannerNeedPrepareView(boolean needPrepareView) {
        bannerNeedPrepareView = needPrepareView;
    }

    public void setCommonAdLoadListener(CommonAdLoadListener listener) {
        loadListener = listener;
    }

    public void loadAd() {
        AdLog.debug(TAG, posId + " loadAd");
        AdLoader loader = new AdLoader(posId);
        loader.setRequestCount(adNum);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("request_mode", String.valueOf(requestMode));
        loader.setExtras(extras);
        loader.setListener(new AdLoader.AdLoadListener() {
            @Override
            public void onFailed(AdResponse response) {
                notifyFailed(response.getErrorCode());
            }

            @Override
            public void onLoaded(AdResponse response) {
                Ad picked = pick(response.getAds());
                if (picked == null) {
                    notifyFailed(AdResponse.NO_AD);
                } else {
                    show(picked);
                }
            }
        });
        loader.load();
    }

    private Ad pick(List<Ad> ads) {
        for (Ad a : ads) {
            if (a != null && a.isAvailAble()) {
                return a;
            }
        }
        return null;
    }

    private void show(Ad picked) {
        ad = picked;
        BaseAdView2.AdViewListener listener = new BaseAdView2.AdViewListener() {
            @Override
            public void onLoaded() {
                AdLog.debug(TAG, "content prepared");
            }

            @Override
            public void onFailed(int code) {
                notifyFailed(code);
            }

            @Override
            public void onAttached(View view) {
                removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
                attached = true;
                if (loadListener != null) {
                    loadListener.onAdLoaded(CommonAdView.this);
                }
            }

            @Override
            public void onDismissed() {
                // The controllers report the impression under this name.
                if (loadListener != null) {
                    loadListener.onAdImpression();
                }
            }

            @Override
            public void onAdClick() {
                if (loadListener != null) {
                    loadListener.onAdClicked();
                }
            }
        };
        if (picked.getAppShowType() == 2) {
            controller = new CommonBannerAdController(getContext(), posId, listener);
        } else if (picked.getAppShowType() == 3) {
            controller = new CommonVideoAdController(getContext(), posId, listener);
        } else {
            controller = new CommonNativeAdController(getContext(), posId, listener);
        }
        controller.loadAd(picked);
    }

    private void notifyFailed(int code) {
        attached = false;
        if (loadListener != null) {
            loadListener.onAdLoadFailed(this, code);
        }
    }

    /** An ad is loaded, still valid and its content is in this view. */
    public boolean isAvailable() {
        return attached && ad != null && ad.isAvailAble() && controller != null && controller.isReady();
    }

    public String getPkg() {
        return ad != null ? ad.getPkg() : "";
    }

    /** Shown or hidden: video plays only while visible. */
    public void onVisibilityChanged(boolean visible) {
        if (controller != null) {
            controller.onVisibilityChanged(visible);
        }
    }

    /** Ends the ad: the controller tears its content down. */
    public void destroy() {
        if (controller != null) {
            controller.show();
            controller = null;
        }
        attached = false;
        removeAllViews();
    }

    public interface CommonAdLoadListener {
        void onAdLoadFailed(CommonAdView view, int code);

        void onAdLoaded(CommonAdView view);

        void onAdClicked();

        void onAdImpression();
    }
}
