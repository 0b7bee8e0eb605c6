/*
 * Forwards a page's counting event to the web view's page-log listener when one is set, otherwise
 * to the script's handler, then replies to the page.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;

class CountHandler extends BaseCommandScript.ModelCallback<MTCommandCountScript.Model> {
    final MTCommandCountScript owner;

    CountHandler(MTCommandCountScript owner, Class<MTCommandCountScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandCountScript.Model model) {
        if (model != null && !TextUtils.isEmpty(model.eventId)) {
            Activity activity = owner.getActivity();
            // With no activity the method returns before replying, unlike the null-model case,
            // which still replies.
            if (activity == null) {
                return;
            }
            CommonWebView webView = owner.getWebView();
            if (webView != null && webView.getWebPageLogEventListener() != null) {
                webView.getWebPageLogEventListener().dispatchEvent(activity, model.eventId, model.attributes, model.type);
            } else if (owner.scriptHandler != null) {
                owner.scriptHandler.sendMessage(activity, model.eventId, model.attributes);
            }
        }
        owner.loadUrl(owner.buildPostMessageScript());
    }
}
