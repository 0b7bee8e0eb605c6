/*
 * Saves an image a page asks for: DownloadHelper queues the download and the page is told at once,
 * with the target path on success or code 110 on failure, without waiting for the download to
 * finish.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.download.DownloadHelper;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.browone.utils.WebFileHelper;

/**
 * 下载图片
 */
public class MTCommandDownloadImageScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "saveImage";

    public MTCommandDownloadImageScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new DownloadImageHandler(this, Model.class));
        return true;
    }

    protected void saveImage(Model download) {
        String script;
        if (DownloadHelper.saveImage(download.url)) {
            // The path is computed again from the URL with the same WebFileHelper call that
            // DownloadHelper used for the destination.
            String path = WebFileHelper.createPhotoPathForUrl(download.url);
            script = JavaScriptFactory.buildPostMessageScript(getHandler(), "{code:0, path:'" + path + "'}");
        } else {
            // 110 is the same failure code the drawImage and getImageBase64 scripts send.
            script = JavaScriptFactory.buildResultCodeScript(getHandler(), 110);
        }
        loadUrl(script);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        public String url;
    }
}
