package com.renvozo.global.ads.imp;

import android.content.Context;

/** Video card of a portrait ad (VCViewFactory picks it by the ad's width and height). */
public class VCViewP extends VCViewBase {
    public VCViewP(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    protected float getDefaultAspectRatio() {
        return 9f / 16f;
    }
}
