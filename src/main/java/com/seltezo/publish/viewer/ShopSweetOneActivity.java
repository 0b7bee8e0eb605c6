/*
 * In-app browser activity. It loads the URL from the "in_app_browser_url" extra into a WebView
 * with JavaScript on and database and DOM storage off, and shows a progress bar until loading
 * completes. Back first walks the WebView history. At the start of history it closes the activity
 * and tears the WebView down by loading about:blank and destroying the WebView once that page
 * finishes.
 */
package com.seltezo.publish.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.seltezo.R;

public class ShopSweetOneActivity extends Activity {
    public static final String EXTRA_URL = "in_app_browser_url";
    private WebView webView;
    private RelativeLayout layout;
    private ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // The field is null after teardown, so back falls through to the default behavior.
        if (webView == null) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // Swapping the client makes the next finished page, about:blank, destroy the WebView
            // and clear the field.
            webView.setWebViewClient(new PageFinishedClient());
            webView.loadUrl("about:blank");
            layout.removeAllViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inappbrowser);
        layout = (RelativeLayout) findViewById(R.id.layout);

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setDomStorageEnabled(false);

        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Link navigation is loaded in this same WebView rather than being handed to another
            // app.
            view.loadUrl(url);
            return false;
        }
    }

    private class PageFinishedClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress runs from 0 to 100. The bar is hidden at 100 and shown with the current
            // value below that.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }
}
