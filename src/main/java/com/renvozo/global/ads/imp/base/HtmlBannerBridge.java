/*
 * Passes state to the page's JavaScript htmlbridge object by loading javascript: URLs into the
 * HtmlBannerWebView. For example, setViewable(true) loads
 * "javascript:htmlbridge.setIsViewable(true)". These URLs carry the "javascript:" prefix that
 * BaseHtmlWebView.loadUrl requires.
 */
package com.renvozo.global.ads.imp.base;

import android.util.Log;

import androidx.annotation.NonNull;

public class HtmlBannerBridge {
    private HtmlBannerWebView webView;

    public HtmlBannerBridge(HtmlBannerWebView webView) {
        this.webView = webView;
    }

    void setState(boolean state) {
        String injState = "htmlbridge.setState(" + state + ")";
        injectScript(injState);
    }

    void setViewable(boolean state) {
        String injVisibility = "htmlbridge.setIsViewable(" + state + ")";
        injectScript(injVisibility);
    }

    void injectScript(@NonNull final String script) {
        // With no view there is nothing to inject into, so the script is only logged and then
        // dropped.
        if (webView == null) {
            Log.e("HtmlBannerBridge",
                    "Attempted to inject Javascript into H5 WebView while was not attached:\n\t" + script);
            return;
        }
        try {
            Log.e("HtmlBannerBridge", "Injecting Javascript into H5 WebView:" + script);
            webView.loadUrl("javascript:" + script);
        } catch (Exception e) {
        }
    }
}
