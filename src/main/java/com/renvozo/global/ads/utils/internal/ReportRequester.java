/*
 * Resolves a URL to one ResolveResult for a ReportCallback. It calls HttpClient.request and reads
 * the body only on HTTP 200, then decides in a posted runnable from the stored Response. A
 * redirect URL accepted by AdCommons.isGooglePlayUrl gives code 0. A 200 page containing "<html>"
 * goes to WebViewLoader, whose result is passed on unchanged. A 200 without that marker gives 6,
 * and a failure while setting up the loader gives 1. Any other status gives 9000 plus the status,
 * and a missing Response gives 7 with the original url.
 */
package com.renvozo.global.ads.utils.internal;

import android.util.Log;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.webview.ResolveResult;
import com.renvozo.global.ads.imp.webview.WebViewLoader;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.HttpClient;
import com.renvozo.global.ads.util.ThreadUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Requests a URL and reports one ResolveResult to the callback. The flow matches RedirectResolver,
 * but without depth or URL history.
 */
public class ReportRequester {

    private HttpClient.Response response;
    /**
     * A null callback is allowed, and notifyCallback then drops every result.
     */
    private ReportCallback callback = null;

    private String url;

    public ReportRequester(String url, ReportCallback callback) {

        // Logs the URL at debug level each time a requester is built; string concatenation turns a
        // null url into "null".
        Log.d("XXX_ReportFactory", "" + url);
        this.url = url;
        this.callback = callback;
    }

    public void request() {
        // A null url is reported with code 8 right away on the caller's thread, before any network
        // work.
        if (url == null) {
            notifyCallback(new ResolveResult(8, url));
            return;
        }
        // response takes the return value of request. The runnable reads it later, and if it is
        // still unassigned then, the outcome is code 7.
        response = HttpClient.request(url, new HttpClient.ResponseListener() {
            @Override
            public void onResponse(int statusCode, HashMap<String, String> header, InputStream body, String title,
                                   int redirectDepth) {
                // Only a 200 body is read, but the branch taken below depends on statusCode, not
                // on whether html is null.
                String html = (statusCode == HttpURLConnection.HTTP_OK) ? HttpClient.readBody(body, title) : null;
                handleResult(statusCode, html);
            }

            @Override
            public void onError(int statusCode, InternalAdError error) {
                // Errors take the same path with no body. An error carrying status 500 therefore
                // reports 9500, unless the Response's redirect URL passes isGooglePlayUrl.
                handleResult(statusCode, (String) null);
            }

            private void handleResult(final int statusCode, final String html) {
                // Result handling runs in a runnable handed to ThreadUtils.post, and the
                // WebViewLoader below is created inside it.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            String redirectUrl = response.getRedirectUrl();
                            if (AdCommons.isGooglePlayUrl(redirectUrl)) {
                                AdLog.info("ParseUrlUtils", "Networking redirect url = " + redirectUrl);
                                notifyCallback(new ResolveResult(0, redirectUrl));
                            } else {
                                if (statusCode == HttpURLConnection.HTTP_OK) {
                                    // The match is literal and case-sensitive. A page whose only
                                    // root tag is "<HTML>" or "<html lang=\"en\">" falls through
                                    // to code 6.
                                    if (html != null && html.contains("<html>")) {
                                        try {
                                            WebViewLoader loader = new WebViewLoader(AdContext.getContext());
                                            loader.setListener(new WebViewLoader.Listener() {
                                                @Override
                                                public void onResult(ResolveResult result) {
                                                    notifyCallback(result);
                                                }
                                            });
                                            // Loads the fetched markup directly, with empty
                                            // strings for the three other arguments. The outcome
                                            // comes back later through the listener.
                                            loader.load(html, "", "", "");
                                        } catch (Exception e) {
                                            // Exceptions thrown by the loader constructor,
                                            // setListener or load end up here as code 1.
                                            notifyCallback(new ResolveResult(1, redirectUrl));
                                        }
                                    } else {
                                        notifyCallback(new ResolveResult(6, redirectUrl));
                                    }
                                } else {
                                    notifyCallback(new ResolveResult(9000 + statusCode, redirectUrl));
                                }
                            }
                        } else {
                            notifyCallback(new ResolveResult(7, url));
                        }
                    }
                });

            }
        });

    }

    /**
     * Every outcome passes through here exactly once per branch taken. With a null callback the
     * result is discarded without notice.
     */
    private void notifyCallback(ResolveResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }


    public interface ReportCallback {
        void onResult(ResolveResult result);
    }

}
