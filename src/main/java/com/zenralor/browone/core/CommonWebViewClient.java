package com.zenralor.browone.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of CommonWebView: web links load in the page; any other scheme (the page's
 * commands, deep links, app links) goes to the web view's command handling. Page events are
 * passed on to the web view's listener, and a finished page gets the JS bridge and its init
 * data.
 */
public class CommonWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof CommonWebView && url != null) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return ((CommonWebView) view).handleUri(uri);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof CommonWebView) {
            CommonWebView webView = (CommonWebView) view;
            webView.clearReady();
            if (webView.getCommonWebViewListener() != null) {
                webView.getCommonWebViewListener().onPageStarted(view, url, favicon);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof CommonWebView) {
            CommonWebView webView = (CommonWebView) view;
            webView.injectBridge();
            if (webView.getCommonWebViewListener() != null) {
                webView.getCommonWebViewListener().onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (view instanceof CommonWebView && ((CommonWebView) view).getCommonWebViewListener() != null) {
            ((CommonWebView) view).getCommonWebViewListener().onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
