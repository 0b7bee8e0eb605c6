// Stand-in for the Facebook Audience Network SDK (not served by any registry): a native banner ad (never loads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private View registeredView;

    public NativeBannerAd(Context context, String placementId) {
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

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view, ImageView iconView) {
        registeredView = view;
    }
}
