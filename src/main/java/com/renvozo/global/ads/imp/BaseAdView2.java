/*
 * Abstract base for ad views that holds the context, placement id and listener given at
 * construction and leaves loading, readiness, showing, pausing and release to subclasses.
 * onVisibilityChanged is a no-op hook for subclasses to override, and subclasses are left to
 * assign adTracker.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.view.View;

import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.core.AdCallback;

public abstract class BaseAdView2 {

    public interface AdViewListener {
        void onLoaded();

        void onFailed(int code);

        void onAttached(View view);

        void onDismissed();

        void onAdClick();
    }

    public abstract boolean isReady();

    public abstract void show();

    public abstract void pause();

    public abstract void release();

    protected AdViewListener listener;
    protected Context context;
    protected String placementId;

    protected AdCallback adTracker;

    public BaseAdView2(Context context, String placementId, AdViewListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public abstract void loadAd(Ad ad);

    public void onVisibilityChanged(boolean visible) {

    }
}
