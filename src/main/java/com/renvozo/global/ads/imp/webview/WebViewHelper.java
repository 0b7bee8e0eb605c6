package com.renvozo.global.ads.imp.webview;

import android.content.Context;
import android.webkit.WebSettings;

/** The device's default WebView user agent; the system http agent when WebView is unavailable. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static String getUserAgent(Context context) {
        try {
            if (context != null) {
                return WebSettings.getDefaultUserAgent(context);
            }
        } catch (RuntimeException ignored) {
            // no WebView provider on this device
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
