/*
 * Lets a page send an Android broadcast: the action must start with "com.renvozo", the page's data
 * string goes in the "data" extra, and the web view's current URL goes in the source_url extra
 * before the page gets a reply.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 发送广播
 */
public class MTCommandBroadcastScript extends BaseCommandScript {

    public static final String COMMAND_NAME = "broadcast";
    public final static String SOURCE_URL_KEY = "source_url";

    public MTCommandBroadcastScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new BroadcastHandler(this, Model.class));
        return true;
    }

    protected boolean sendBroadcast(Model model) {

        // Rejected actions, empty ones included, return true with no reply to the page.
        if (TextUtils.isEmpty(model.action) || !model.action.startsWith("com.renvozo")) {
            // 只处理以 com.renvozo 开头的 action
            return true;
        }

        try {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(model.action);
                if (model.data != null) {
                    intent.putExtra("data", model.data);
                }
                // If reading the URL or sending throws, the catch below swallows it and the page
                // gets no reply.
                intent.putExtra(SOURCE_URL_KEY, getWebView().getUrl());
                activity.sendBroadcast(intent);

                BrowserUtils.logDebug("MTScript", "send broadcast - action:" + model.action + " data:" + model.data + " url: " + intent.getStringExtra(SOURCE_URL_KEY));

                // The reply is sent only after the broadcast, and only when an activity exists.
                loadUrl(buildPostMessageScript());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public String action;
        public String data;
    }
}
