package com.renvozo.global.ads.imp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.renvozo.global.ads.imp.webview.BaseWebView;
import com.renvozo.global.ads.util.AdLog;

/**
 * Base WebView for HTML ads.
 */
public class BaseHtmlWebView extends BaseWebView implements WebViewTouchHelper.Listener {
    /**
     * Receives every touch event from the listener installed by installTouchListener, and reports
     * back through this view's Listener methods.
     */
    private final WebViewTouchHelper touchHelper;
    /**
     * Gates click reporting in BannerWebViewClient, which clears it after each reported click, so
     * another click needs a new setReady.
     */
    private boolean ready;

    public BaseHtmlWebView(Context context) {
        super(context);

        disableScrollbarsAndZoom();
        getSettings().setJavaScriptEnabled(true);

        touchHelper = new WebViewTouchHelper(context, this);
        touchHelper.setListener(this);

        // enablePlugins is only called on API 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            enablePlugins(true);
        }

        setBackgroundColor(Color.TRANSPARENT);
    }

    private void disableScrollbarsAndZoom() {
        // Disable scrollbars.
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);

        // Disable zoom.
        getSettings().setSupportZoom(false);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setReady() {
        ready = true;
    }

    @Override
    public void clearReady() {
        ready = false;
    }

    public void enableTouchHandling() {
        installTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    void installTouchListener() {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // The helper sees every event, including the move events consumed below.
                touchHelper.onTouchEvent(event);

                // Consume move events so the content is not scrolled or zoomed.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * Loads a URL into this WebView. For this WebView, we only allow the loading of "javascript:"
     * URLs, which allows us to continue signaling the WebView while still disallowing navigation to
     * other locations.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadUrl(final String url) {
        if (url == null) {
            return;
        }

        AdLog.debug("Loading url: " + url);
        // Any other URL is dropped silently, so page navigation only happens through the
        // WebViewClient.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url);
        }
    }

    void loadHtml(final String html) {
        // Gives the HTML a fixed http origin, and relative URLs in the ad resolve against it.
        loadDataWithBaseURL("http://sdk.adhost.example", html, "text/html", "utf-8", null);
    }


}
