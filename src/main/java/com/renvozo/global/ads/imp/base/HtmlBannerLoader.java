/*
 * Loads an HTML banner. loadBanner reads the markup and position id from the extras, creates an
 * HtmlBannerWebView wired to the caller's listener, reports a load event, and then loads the
 * markup. destroy releases the view.
 */
package com.renvozo.global.ads.imp.base;

import android.content.Context;

import com.renvozo.global.ads.api.Const;
import com.renvozo.global.ads.imp.core.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads HTML ads in a {@link HtmlBannerWebView}.
 */
public class HtmlBannerLoader extends BannerLoader {
    private HtmlBannerWebView webView;

    @Override
    public void loadBanner(final Context context, final BannerLoader.BannerEventListener listener, final Map<String, String> extras) {
        final String htmlData = extras.get("Html-Response-Body");
        String posId = extras.get("posid");

        // Each call replaces the field, so destroy only releases the view from the latest call.
        webView = new HtmlBannerWebView(context);
        // The listener and WebView client are set before the HTML is loaded, so callbacks from
        // that load reach the listener.
        webView.setListener(listener);

        HashMap<String, String> params = new HashMap<>();
        AdEventReporter.report(Const.Event.HtmlBanner_loadBanner
                , null, posId
                , 0
                , 0L
                , params
        );

        webView.loadHtml(htmlData);
    }

    @Override
    protected void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

}
