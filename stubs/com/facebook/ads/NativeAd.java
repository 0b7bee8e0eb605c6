// Stand-in for the Facebook Audience Network SDK (not served by any registry): a native ad (never loads, so
// its assets stay empty).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    @Override
    public void loadAd(Ad.LoadAdConfig config) {
        NoFill.report(this, config);
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
