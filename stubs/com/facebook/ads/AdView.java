// Stand-in for the Facebook Audience Network SDK (not served by any registry): a banner view (stays empty).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    @Override
    public void loadAd(Ad.LoadAdConfig config) {
        NoFill.report(this, config);
    }
}
