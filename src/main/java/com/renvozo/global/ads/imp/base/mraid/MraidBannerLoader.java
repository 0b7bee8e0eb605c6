package com.renvozo.global.ads.imp.base.mraid;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.renvozo.global.ads.imp.base.BannerLoader;

import java.util.Map;

/**
 * Loads MRAID ads: the creative's HTML in a {@link MraidBridge.MraidWebView} inside a FrameLayout
 * (BannerViewController finds the web view there), answered through {@link MraidBridge}.
 */
public class MraidBannerLoader extends BannerLoader {
    private MraidBridge.MraidWebView webView;

    @Override
    public void loadBanner(final Context context, final BannerEventListener listener, final Map<String, String> extras) {
        final String htmlData = extras.get("Html-Response-Body");
        webView = new MraidBridge.MraidWebView(context);
        webView.setListener(listener);
        final MraidBridge bridge = new MraidBridge(webView, listener);
        final FrameLayout container = new FrameLayout(context);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;
            private boolean loaded;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (failed || loaded) {
                    return;
                }
                loaded = true;
                bridge.notifyReady();
                listener.onBannerLoaded(container);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && !loaded) {
                    failed = true;
                    listener.onWebViewErrorMsg(String.valueOf(error.getDescription()));
                    listener.onBannerFailed(error.getErrorCode());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the bridge's commands are taken; the creative navigates nowhere itself.
                bridge.handleCommand(url);
                return true;
            }
        });
        webView.loadDataWithBaseURL("http://sdk.adhost.example", htmlData, "text/html", "utf-8", null);
    }

    @Override
    protected void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
