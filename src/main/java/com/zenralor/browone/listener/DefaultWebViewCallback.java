/*
 * Implements WebViewCallback with no behavior. Every boolean hook returns false and every page
 * event is ignored, so a subclass overrides only the callbacks it needs.
 */
package com.zenralor.browone.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.zenralor.browone.core.CommonWebView;

public class DefaultWebViewCallback implements WebViewCallback {
    @Override
    public boolean handleBack(CommonWebView webView) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrl(CommonWebView webView, Uri uri) {
        return false;
    }

    @Override
    public boolean handleSchemeJump(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        return false;
    }

    @Override
    public boolean handleDeepLink(CommonWebView webView, Uri uri) {
        return false;
    }

    /**
     * The page lifecycle and error callbacks have empty bodies.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }
}
