/*
 * Contract with two URL operations, loadUrl and postUrl, each taking only the URL string.
 */
package com.zenralor.browone.listener;

public interface UrlLoader {
    void loadUrl(String url);

    void postUrl(String url);
}
