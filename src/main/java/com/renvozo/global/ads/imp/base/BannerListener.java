package com.renvozo.global.ads.imp.base;

import android.net.Uri;

/**
 * Callbacks for the states of a {@link BaseHtmlWebView}.
 */
public interface BannerListener {
    void onLoaded(BaseHtmlWebView webView);

    void onClicked();

    void onCollapsed();

    /**
     * For example 122, sent by BannerWebViewClient when opening or loading a URL fails.
     */
    void onFailed(int error);

    void onWebViewErrorMsg(String msg);

    void onUriOpened(final Uri uri);
}
