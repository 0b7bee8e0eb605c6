/*
 * Fetches a URL through HttpClient and reduces the outcome to one ResolveResult, a redirect depth
 * and a list of visited URLs. The response and error callbacks both go through handleResult, which
 * posts to ThreadUtils and inspects the Response that load stored. A redirect URL accepted by
 * AdCommons.isGooglePlayUrl is reported first, before the status is considered. An OK page
 * containing "<html>" is passed to WebViewLoader, and other cases map to fixed result codes.
 */
package com.renvozo.global.ads.utils.internal;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Requests a URL and reports a ResolveResult to the callback, with the redirect depth and the list
 * of visited URLs.
 */
public class RedirectResolver {

	private ResultCallback callback;

	private String url;

	/**
	 * Assigned from the return value of HttpClient.request, then read by the posted runnable for
	 * the redirect URL, depth and history. If it is still null when the runnable runs, code 7 is
	 * reported.
	 */
	private HttpClient.Response response;

	public RedirectResolver(String url, ResultCallback callback) {

		this.url = url;
		this.callback = callback;
	}

	public void load() {

		// A null url is reported at once on the caller's thread with code 8, depth 0 and no list,
		// and no request is made.
		if (url == null) {
			notifyCallback(new ResolveResult(8, null), 0, null);
			return;
		}

		response = HttpClient.request(url, new HttpClient.ResponseListener() {

			@Override
			public void onResponse(int statusCode, HashMap<String, String> header, InputStream body, String title,
					int redirectDepth) {

				// The body is read only on HTTP 200; every other status passes null html.
				String html = (statusCode == HttpURLConnection.HTTP_OK) ? HttpClient.readBody(body, title) : null;
				handleResult(statusCode, html);
			}

			@Override
			public void onError(int statusCode, InternalAdError error) {

				handleResult(statusCode, (String) null);
			}

			private void handleResult(final int statusCode, final String html) {

				ThreadUtils.post(new Runnable() {

					@Override
					public void run() {

						if (response != null) {
							// The callback gets its own list, which is empty rather than null when
							// the Response has no history.
							List<String> list = new ArrayList<String>();
							if (response.getHistory() != null && !response.getHistory().isEmpty()) {
								list.addAll(response.getHistory());
							}
							String redirectUrl = response.getRedirectUrl();
							// This check comes before the status test, so a qualifying redirect
							// reports code 0 even after an error status.
							if (AdCommons.isGooglePlayUrl(redirectUrl)) {
								AdLog.info("ParseUrlUtils", "Networking redirect url = " + redirectUrl);
								notifyCallback(new ResolveResult(0, redirectUrl),
										response.getDepth(), list);
							} else {
								if (statusCode == HttpURLConnection.HTTP_OK) {
									if (html != null && html.contains("<html>")) {
										try {
											WebViewLoader loader = new WebViewLoader(AdContext.getContext());
											loader.setListener(new WebViewLoader.Listener() {

												@Override
												public void onResult(ResolveResult result) {

													// The WebViewLoader step counts as one extra hop.
													// For example, two HTTP redirects followed by a page
													// resolved in the loader report depth 3.
													notifyCallback(result, response.getDepth() + 1, list);
												}
											});
											loader.load(html, "", "", "");
										} catch (Exception e) {
											// Only exceptions from building or starting the loader
											// land here with code 1. The loader's own outcome
											// arrives through onResult.
											notifyCallback(new ResolveResult(1, redirectUrl),
													response.getDepth(), list);
										}
									} else {
										notifyCallback(new ResolveResult(6, redirectUrl),
												response.getDepth(), list);
									}
								} else {
									// A non-200 status is folded into the code, so a 404 reports
									// 9404.
									notifyCallback(new ResolveResult(9000 + statusCode,
											redirectUrl), response.getDepth(), list);
								}
							}
						} else {
							// Only this case reports the original url and a null list.
							notifyCallback(new ResolveResult(7, url), 0,
									null);
						}
					}
				});
			}
		});
	}

	private void notifyCallback(ResolveResult result, int depth, List<String> list) {

		if (callback != null) {
			callback.onResult(result, depth, list);
		}
	}

	public interface ResultCallback {

		void onResult(ResolveResult result, int depth, List<String> list);
	}
}
