package com.renvozo.global.ads.imp;

import android.content.Context;

/** Video card of a landscape ad (VCViewFactory picks it by the ad's width and height). */
public class VCViewL extends VCViewBase {
    public VCViewL(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    protected float getDefaultAspectRatio() {
        return 16f / 9f;
    }
}
