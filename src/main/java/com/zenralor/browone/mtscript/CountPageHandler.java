/*
 * Reports a page-stay event to the web view's time-event listener: type "start" goes to loadUrl
 * with the page ID and every other type to postUrl, then the page gets a reply.
 */
package com.zenralor.browone.mtscript;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.UrlLoader;

/**
 * 页面停留事件
 */
class CountPageHandler extends BaseCommandScript.ModelCallback<MTCommandCountPageScript.Model> {
    final MTCommandCountPageScript owner;

    CountPageHandler(MTCommandCountPageScript owner, Class<MTCommandCountPageScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandCountPageScript.Model model) {
        CommonWebView webView = owner.getWebView();
        if (webView != null) {
            final UrlLoader timeEventListener = webView.getWebPageTimeEventListener();
            if (timeEventListener != null) {
                // Matching is exact and case-sensitive.
                if ("start".equals(model.type)) {
                    timeEventListener.loadUrl(model.page_id);
                } else {
                    timeEventListener.postUrl(model.page_id);
                }
            }
            // The reply goes out only when the web view exists, even if no listener is set.
            owner.loadUrl(owner.buildPostMessageScript());
        }
    }
}
