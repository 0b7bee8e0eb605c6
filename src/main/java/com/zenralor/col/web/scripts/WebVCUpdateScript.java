/*
 * Answers the "webVCUpdate" command at once with empty JSON, sent to the page callback named by
 * getHandler(), without parsing any parameters.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.UnProguard;

public class WebVCUpdateScript extends BaseCommandScript {

    public static final String NAME = "webVCUpdate";

    public WebVCUpdateScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        CommonWebView webView = getWebView();
        if (webView == null) {
            // Returns true even when there is no web view, so the router still counts the command
            // as dispatched although no reply is sent.
            return true;
        }
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.emptyJson()));
        return true;
    }

    public static class Model implements UnProguard {

        public int statusBarStyle;

        @Override
        public String toString() {
            return "Model{" + "statusBarStyle=" + statusBarStyle + '}';
        }
    }

}
