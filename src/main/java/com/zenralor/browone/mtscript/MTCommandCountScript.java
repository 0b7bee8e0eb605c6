/*
 * Entry point for the count command: parameters go to a CountHandler, which forwards the event ID,
 * attributes and type to a page-log listener or the script handler.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

import java.util.HashMap;

/**
 * 注册自定义事件统计
 */
public class MTCommandCountScript extends BaseCommandScript {
    public final static String COMMAND_NAME = "count";

    public MTCommandCountScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new CountHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public String eventId;
        public String type;
        /**
         * Passed as is to whichever receiver handles the event.
         */
        public HashMap<String, String> attributes;
    }
}
