/*
 * Applies a setTitle request. The WebView's current WebChromeClient receives the Model content as
 * the page title, and then the page gets a plain acknowledgement.
 */
package com.zenralor.browone.mtscript;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SetTitleCallback extends BaseCommandScript.ModelCallback<MTCommandSetTitleScript.Model> {
    final MTCommandSetTitleScript script;

    SetTitleCallback(MTCommandSetTitleScript script, Class<MTCommandSetTitleScript.Model> modelClass) {
        script.super(modelClass);
        this.script = script;
    }

    @Override
    public void onParsed(MTCommandSetTitleScript.Model model) {
        // 设置WebView Title
        WebView webView = script.getWebView();
        if (webView != null) {
            WebChromeClient webChromeClient = null;
            // getWebChromeClient is only available from API 26. Below that the title is not
            // applied, but the acknowledgement is still sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webChromeClient = webView.getWebChromeClient();
            }
            if (webChromeClient != null) {
                // Null content is passed on as an empty title.
                webChromeClient.onReceivedTitle(webView, model.content == null ? "" : model.content);
            }
        }
        script.loadUrl(script.buildPostMessageScript());
    }
}
