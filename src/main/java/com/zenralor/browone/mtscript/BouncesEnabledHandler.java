/*
 * Applies a page's over-scroll request on the UI thread: true allows scrolling past the web view's
 * edges, false forbids it, then replies to the page.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.view.View;

import com.zenralor.browone.core.CommonWebView;

/**
 * 设置是否允许滚动到 webview 边界
 */
class BouncesEnabledHandler extends BaseCommandScript.ModelCallback<MTCommandBouncesEnabledScript.Model> {
    final MTCommandBouncesEnabledScript owner;

    BouncesEnabledHandler(MTCommandBouncesEnabledScript owner, Class<MTCommandBouncesEnabledScript.Model> tClass) {
        // ModelCallback is an inner class of BaseCommandScript, so its constructor is invoked on
        // the owner.
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(final MTCommandBouncesEnabledScript.Model model) {
        Activity activity = owner.getActivity();
        final CommonWebView webView = owner.getWebView();
        if (webView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setOverScrollMode(model.value ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
                }
            });
        }
        // Sent even when the activity or view was missing.
        owner.loadUrl(owner.buildPostMessageScript());
    }
}
