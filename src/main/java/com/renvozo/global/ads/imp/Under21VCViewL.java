package com.renvozo.global.ads.imp;

import android.content.Context;

/**
 * {@link VCViewL} for Android before 5.0: there a SurfaceView inside a scrolling card is drawn
 * under the window unless it is put on the media overlay layer.
 */
public class Under21VCViewL extends VCViewL {
    public Under21VCViewL(Context context, AdConfig adConfig) {
        super(context, adConfig);
        surfaceView.setZOrderMediaOverlay(true);
    }
}
