package com.renvozo.global.ads.imp.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvozo.global.ads.util.AdCommons;

/**
 * Loads an HTML page off screen and follows it until it navigates to Google Play (code 0),
 * fails (1) or stays without reaching Play for the timeout (2, with the last URL seen). The
 * listener is told once, on the main thread. Must be created on the main thread.
 */
public class WebViewLoader {
    public static final long TIMEOUT_MS = 10_000L;

    public interface Listener {
        void onResult(ResolveResult result);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private WebView webView;
    private String lastUrl;
    private boolean done;

    public WebViewLoader(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads the HTML with the base URL; mimeType and encoding default to text/html, utf-8. */
    @SuppressLint("SetJavaScriptEnabled")
    public void load(String html, String baseUrl, String mimeType, String encoding) {
        if (context == null) {
            finish(new ResolveResult(ResolveResult.PAGE_FAILED, null));
            return;
        }
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return check(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                check(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                finish(new ResolveResult(ResolveResult.PAGE_FAILED, failingUrl));
            }
        });
        handler.postDelayed(() -> finish(new ResolveResult(ResolveResult.PAGE_TIMEOUT, lastUrl)), TIMEOUT_MS);
        webView.loadDataWithBaseURL(empty(baseUrl) ? null : baseUrl, html,
                empty(mimeType) ? "text/html" : mimeType, empty(encoding) ? "utf-8" : encoding, null);
    }

    private boolean check(String url) {
        if (url == null) {
            return false;
        }
        lastUrl = url;
        if (AdCommons.isGooglePlayUrl(url)) {
            finish(new ResolveResult(ResolveResult.GOOGLE_PLAY, url));
            return true;
        }
        return false;
    }

    private void finish(ResolveResult result) {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            final WebView view = webView;
            webView = null;
            handler.post(view::destroy);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
