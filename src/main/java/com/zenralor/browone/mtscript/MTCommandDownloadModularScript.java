/*
 * Starts a module download that a page requests: when both the module name and URL are non-empty
 * they go to DataUtils.downloadModule with the activity, web view, script handler and refresh
 * flag, and the page gets a reply either way.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.DataUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 下载模块
 */
public class MTCommandDownloadModularScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "downloadmodule";

    public MTCommandDownloadModularScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new DownloadModularHandler(this, Model.class));
        return true;
    }

    protected void downloadModule(Model download) {
        String url = download.url;
        String module = download.module;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(module)) {
            DataUtils.downloadModule(getActivity(), module, url, getWebView(), scriptHandler, download.disableRefresh);
        }
        // Sent after DataUtils.downloadModule returns, and also when the request was skipped for
        // an empty field, so the reply alone does not show whether a download began.
        loadUrl(buildPostMessageScript());
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public String module;
        public String url;
        public boolean disableRefresh;
    }
}
