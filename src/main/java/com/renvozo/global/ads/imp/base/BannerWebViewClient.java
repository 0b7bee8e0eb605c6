/*
 * A WebViewClient for HTML banner views that reports WebView load errors to a BannerListener as
 * text messages, or to AdLog when there is no listener. It also hands every link navigation to a
 * UrlOpener built with a fixed set of actions. Clicks are reported only while the banner view is
 * ready, and the ready flag is cleared right after. The constructor also resets the image-load
 * flag when the view is an HtmlBannerWebView.
 */
package com.renvozo.global.ads.imp.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.renvozo.global.ads.util.AdLog;

import java.util.EnumSet;

class BannerWebViewClient extends WebViewClient {

    private static final String TAG = BannerWebViewClient.class.getSimpleName();

    /**
     * The set of actions passed to UrlOpener.Builder.setActions on every navigation handled by
     * shouldOverrideUrlLoading.
     */
    private final EnumSet<UrlAction> urlActions = EnumSet.of(UrlAction.HANDLE_US_SCHEME,
            UrlAction.IGNORE_ABOUT_SCHEME,
            UrlAction.OPEN_APP_MARKET,
            UrlAction.OPEN_NATIVE_BROWSER,
            UrlAction.OPEN_IN_APP_BROWSER,
            UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
            UrlAction.US_DEEP_LINK);

    /**
     * The error callbacks check this for null and fall back to AdLog; the UrlOpener callbacks call
     * it directly.
     */
    private BannerListener listener;
    private BaseHtmlWebView webView;
    private Context context;

    BannerWebViewClient(BannerListener listener, Context context, final BaseHtmlWebView webView) {
        this.listener = listener;
        this.webView = webView;
        // Only an HtmlBannerWebView has the image-load flag, so other BaseHtmlWebView types are
        // left unchanged.
        if (webView instanceof HtmlBannerWebView) {
            ((HtmlBannerWebView) webView).setIsImgLoadSuccess(false);
        }
        this.context = context;

    }

    /**
     * Empty override, so nothing is reported when a page starts loading.
     */
    @Override
    public void onPageStarted(final WebView view, final String url,
                              final Bitmap favicon) {
    }

    /**
     * Older error callback, deprecated from API 23; it builds one message from the error code,
     * description and failing URL.
     */
    @Override
    public void onReceivedError(final WebView view, final int errorCode,
                                final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onWebViewErrorMsg("onReceivedError:" + errorCode + ",description:" + description + ", failingUrl:" + failingUrl);
        } else {
            AdLog.error(TAG, "onReceivedError:" + errorCode + ",description:" + description + ", failingUrl:" + failingUrl);
        }
    }

    /**
     * Runs only on API 21 and above. The URL stays the literal text "null" when the request or its
     * URL is missing, so a message is always built.
     */
    @RequiresApi(api = 21)
    @Override
    public void onReceivedHttpError(final WebView view,
                                    final WebResourceRequest request, final WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String url = "null";
        if (request != null && request.getUrl() != null) {
            url = request.getUrl().toString();
        }
        if (listener != null) {
            listener.onWebViewErrorMsg("onReceivedError:" + view + ",url=" + url + ",errorResponse:" + errorResponse);
        } else {
            AdLog.error(TAG, "onReceivedError:" + view + ",url=" + url + ",errorResponse:" + errorResponse);
        }
    }

    /**
     * API 23 variant; with an error, errorCode becomes the code followed by ", description:" and
     * the description text.
     */
    @RequiresApi(api = 23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String url = "null";
        if (request != null && request.getUrl() != null) {
            url = request.getUrl().toString();
        }
        String errorCode = "null";
        if (error != null) {
            errorCode = error.getErrorCode() + ", description:" + error.getDescription();
        }
        if (listener != null) {
            listener.onWebViewErrorMsg("onReceivedError:" + view + "url:" + url + ", error:" + errorCode);
        } else {
            AdLog.error(TAG, "onReceivedError:" + view + "url:" + url + ", error:" + errorCode);
        }
    }

    /**
     * Defers to the default WebViewClient handling, which cancels the load on an SSL error.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Every URL is handed to UrlOpener together with the current ready flag, and true is returned,
     * so the WebView never navigates by itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        AdLog.debug(TAG, "shouldOverrideUrlLoading:" + url);
        new UrlOpener.Builder()
                .setActions(urlActions)
                .setActionCallback(new UrlOpener.ActionCallback() {

                    @Override
                    public void onAction(@NonNull final String clickUri, @NonNull final UrlAction action) {
                        // Clearing ready right after reporting means later actions report no
                        // further click until something calls setReady again.
                        if (webView.isReady()) {
                            listener.onClicked();
                            webView.clearReady();
                            try {
                                // Only a URI whose scheme is "mobdeeplink" is also sent to
                                // onUriOpened; a parse exception is swallowed, so the click
                                // already reported stands.
                                if (!TextUtils.isEmpty(clickUri)) {
                                    Uri uri = Uri.parse(clickUri);
                                    if ("mobdeeplink".equals(uri.getScheme())) {
                                        listener.onUriOpened(uri);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onActionFailed(@NonNull final String clickUri, @NonNull final UrlAction action) {
                        // Reports the same error code that onFailLoad uses.
                        listener.onFailed(122);
                    }

                })
                .setLoadCallback(new UrlOpener.LoadCallback() {
                    @Override
                    public void onClose() {
                        listener.onCollapsed();
                    }

                    @Override
                    public void onFailLoad() {
                        listener.onFailed(122);
                    }

                    @Override
                    public void onFinishLoad() {
                        // Passes this client's banner view, not the WebView argument of the
                        // enclosing call.
                        listener.onLoaded(webView);
                    }
                })
                .build().open(context, url, webView.isReady());

        // Returning true tells the WebView that the URL has been handled here.
        return true;
    }

}
