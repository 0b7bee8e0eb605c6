/*
 * Entry point for the countPage command: parameters go to a CountPageHandler, which passes the
 * page ID to the web view's time-event listener according to the type.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * 页面停留事件
 */
public class MTCommandCountPageScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "countPage";

    public MTCommandCountPageScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new CountPageHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        /**
         * "start" selects loadUrl on the listener; any other value selects postUrl.
         */
        public String type;
        public String page_id;
    }
}
