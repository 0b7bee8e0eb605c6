/*
 * Handles the page's setTitle command. isAvailable hands parsing to SetTitleCallback, which passes
 * the Model content to the WebView's chrome client as the received title and then acknowledges the
 * page. needsUiThread returns false.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * 设置页面标题
 */
public class MTCommandSetTitleScript extends BaseCommandScript {
    @SuppressWarnings("WeakerAccess")
    public static final String SET_TITLE = "setTitle";


    public MTCommandSetTitleScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new SetTitleCallback(this, MTCommandSetTitleScript.Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public String content;
    }
}
