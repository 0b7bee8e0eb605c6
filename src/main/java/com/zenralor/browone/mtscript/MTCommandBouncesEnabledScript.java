/*
 * Entry point for the setWebViewBouncesEnabled command: it hands its parameters to a
 * BouncesEnabledHandler, which changes the web view's over-scroll mode and replies.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * 设置是否允许滚动到 webview 边界的脚本处理
 */
public class MTCommandBouncesEnabledScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "setWebViewBouncesEnabled";

    public MTCommandBouncesEnabledScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new BouncesEnabledHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        // False here, so the handler posts the view change to the UI thread itself.
        return false;
    }

    public static class Model implements UnProguard {
        boolean value;
    }
}
