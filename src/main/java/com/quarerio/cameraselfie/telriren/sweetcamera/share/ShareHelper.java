package com.quarerio.cameraselfie.telriren.sweetcamera.share;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the ad view of a share or confirm screen and takes it away when the screen is done with
 * it (the share finished, the feedback on the ad was sent, the album was left).
 */
public class ShareHelper {
    private View adView;

    public void bindView(View view) {
        adView = view;
    }

    /**
     * Starts following the ad view the user acts on.
     */
    public void begin(View view) {
        bindView(view);
    }

    public void clear() {
        if (adView != null) {
            if (adView instanceof ViewGroup) {
                ((ViewGroup) adView).removeAllViews();
            }
            adView.setVisibility(View.GONE);
            adView = null;
        }
    }

    public void end() {
        clear();
    }

    public void releaseAdView(ViewGroup container) {
        bindView(container);
        clear();
    }
}
