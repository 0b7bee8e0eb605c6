/*
 * Hooks that a CommonWebView host can implement to take over back navigation, URL overriding,
 * scheme jumps and deep links, and to observe page start, finish and load errors.
 * DefaultWebViewCallback implements every hook with no behavior.
 */
package com.zenralor.browone.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.zenralor.browone.core.CommonWebView;

public interface WebViewCallback {
    boolean handleBack(CommonWebView webView);

    boolean shouldOverrideUrl(CommonWebView webView, Uri uri);

    /**
     * Receives the URL together with the user agent, content disposition, MIME type and content
     * length, and returns a boolean.
     */
    boolean handleSchemeJump(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    boolean handleDeepLink(CommonWebView webView, Uri uri);

    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    /**
     * The error is reported as an integer code plus a description and the failing URL.
     */
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
