/*
 * Defines the contract for a banner loader: a subclass builds its ad view from server-supplied
 * extras in loadBanner and reports loading, failure, expansion, clicks, collapse, opened URIs,
 * leaving the app and WebView errors through BannerEventListener, while destroy releases it.
 */
package com.renvozo.global.ads.imp.base;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.Map;

public abstract class BannerLoader {
    public abstract void loadBanner(final Context context, final BannerEventListener listener, final Map<String, String> serverExtras);

    protected abstract void destroy();

    /**
     * Callbacks for banner load and interaction events.
     */
    public interface BannerEventListener {
        void onBannerLoaded(View bannerView);

        void onBannerFailed(final int error);

        void onBannerExpanded();

        void onBannerClicked();

        void onBannerCollapsed();

        void onUriOpened(final Uri uri);

        void onLeaveApplication();

        void onWebViewErrorMsg(String msg);
    }

}
