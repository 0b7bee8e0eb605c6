/*
 * A BaseHtmlWebView for HTML banners that passes window attach and focus changes to the page
 * through HtmlBannerBridge. When setListener is called, it enables touch handling and installs a
 * BannerWebViewClient. That client's BannerListener calls go through BannerListenerAdapter to a
 * BannerLoader.BannerEventListener. The class also holds an image-load flag, which the client
 * resets to false.
 */
package com.renvozo.global.ads.imp.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class HtmlBannerWebView extends BaseHtmlWebView {
    private HtmlBannerBridge bridge;

    private Context context;
    public boolean imgLoadSuccess = false;

    public HtmlBannerWebView(final Context context) {
        super(context);
        this.context = context;
        // The bridge keeps a reference to this view and injects its scripts through this view's
        // loadUrl.
        bridge = new HtmlBannerBridge(this);
    }

    /**
     * Each call installs a new client wrapping the given listener; until it is called, link clicks
     * and load errors are not reported.
     */
    public void setListener(BannerLoader.BannerEventListener listener) {
        super.enableTouchHandling();
        setWebViewClient(new BannerWebViewClient(new BannerListenerAdapter(listener),
                context, this));
    }

    public boolean isImgLoadSuccess() {
        return imgLoadSuccess;
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            Log.e("HtmlBannerBridge", "onAttachedToWindow= ");
            if (bridge != null) {
                // The page is told it is viewable before super.onAttachedToWindow runs; any
                // exception in this method is swallowed.
                bridge.setViewable(true);
            }
            super.onAttachedToWindow();
        } catch (Exception e) {
        }
    }


    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        try {
            Log.e("HtmlBannerBridge", "onWindowFocusChanged  hasWindowFocus = " + hasWindowFocus);
            if (bridge != null) {
                // Window focus is passed on as htmlbridge.setState(true) when gained and
                // setState(false) when lost.
                bridge.setState(hasWindowFocus);
            }
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (Exception e) {
        }
    }

    public void setIsImgLoadSuccess(boolean imgLoadSuccess) {
        this.imgLoadSuccess = imgLoadSuccess;
    }

    /**
     * Each method forwards straight to the matching BannerEventListener method; for example,
     * onFailed(122) becomes onBannerFailed(122).
     */
    static class BannerListenerAdapter implements BannerListener {
        private final BannerLoader.BannerEventListener listener;

        public BannerListenerAdapter(final BannerLoader.BannerEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoaded(final BaseHtmlWebView webView) {
            listener.onBannerLoaded(webView);
        }

        @Override
        public void onClicked() {
            listener.onBannerClicked();
        }

        @Override
        public void onCollapsed() {
            listener.onBannerCollapsed();
        }

        @Override
        public void onFailed(final int error) {
            listener.onBannerFailed(error);
        }

        @Override
        public void onWebViewErrorMsg(final String msg) {
            listener.onWebViewErrorMsg(msg);
        }

        @Override
        public void onUriOpened(Uri uri) {
            listener.onUriOpened(uri);
        }
    }
}
