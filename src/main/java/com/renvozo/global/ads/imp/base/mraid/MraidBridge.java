package com.renvozo.global.ads.imp.base.mraid;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.global.ads.imp.AdMediaUtils;
import com.renvozo.global.ads.imp.base.BannerLoader;
import com.renvozo.global.ads.imp.base.BaseHtmlWebView;

/**
 * Talks to an MRAID creative in its web view: tells the page its state and visibility through the
 * page's own "mraidbridge" object and turns the page's "mraid://" commands (open, close) into
 * banner events.
 */
public class MraidBridge {
    static final String SCHEME = "mraid";

    private final MraidWebView webView;
    private final BannerLoader.BannerEventListener listener;

    MraidBridge(MraidWebView webView, BannerLoader.BannerEventListener listener) {
        this.webView = webView;
        this.listener = listener;
        webView.bridge = this;
    }

    /** Page finished: it gets its placement, state and visibility, then the ready event. */
    void notifyReady() {
        injectScript("mraidbridge.setPlacementType('inline')");
        injectScript("mraidbridge.setState('default')");
        injectScript("mraidbridge.setIsViewable(" + webView.isShown() + ")");
        injectScript("mraidbridge.notifyReadyEvent()");
    }

    void setViewable(boolean viewable) {
        injectScript("mraidbridge.setIsViewable(" + viewable + ")");
    }

    private void injectScript(String script) {
        webView.loadUrl("javascript:window.mraidbridge && " + script);
    }

    /** Handles one "mraid://command?url=..." request of the page; true when it was one. */
    boolean handleCommand(String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String command = uri.getHost();
        if ("open".equals(command)) {
            webView.handleClick(uri.getQueryParameter("url"));
        } else if ("close".equals(command)) {
            listener.onBannerCollapsed();
        }
        return true;
    }

    /** The web view an MRAID banner lives in. */
    public static class MraidWebView extends BaseHtmlWebView {
        private final Context context;
        private BannerLoader.BannerEventListener listener;
        MraidBridge bridge;

        public MraidWebView(Context context) {
            super(context);
            this.context = context;
        }

        void setListener(BannerLoader.BannerEventListener listener) {
            this.listener = listener;
        }

        /** A click on the banner: reported, then the target opens outside the app. */
        public void handleClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (listener != null) {
                listener.onBannerClicked();
                listener.onLeaveApplication();
            }
            AdMediaUtils.openInBrowser(context, url);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (bridge != null) {
                bridge.setViewable(hasWindowFocus && isShown());
            }
        }
    }
}
