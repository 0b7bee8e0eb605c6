/*
 * Reads and writes key/value pairs in DataUtils for pages that pass isWebPage(). StorageCallback
 * parses the parameters into a Model, and handleRequest does the DataUtils call on a new thread
 * and then posts either the stored value or an acknowledgement to the page. When the isWebPage()
 * check fails, isAvailable still returns true but dispatches nothing, so the page gets no reply.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.DataUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 执行本地存储
 */
public class MTCommandStorageScript extends BaseCommandScript {
    public static final String LOCAL_STORAGE_SET = "localstorageset";
    public static final String LOCAL_STORAGE_GET = "localstorageget";

    public MTCommandStorageScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // 如果是命令，判断是否是白名单
        if (!isWebPage()) {
            BrowserUtils.logError("MTScript", "current url is not in WHITE LIST.");
            return true;
        }
        dispatchParams(new StorageCallback(this, Model.class));
        return true;
    }

    protected boolean handleRequest(final Model model) {
        final Uri localUri = getUri();
        if (localUri == null) {
            return false;
        }
        // 1.获取或者设置key
        // 2.存储
        boolean get = false;
        String host = localUri.getHost();
        // 获取
        if (host != null && LOCAL_STORAGE_GET.equals(host)) {
            get = true;
        }
        if (get) {
            // 获取
            final String key = model.key;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String data = DataUtils.getValue(key);
                    // A missing or empty value is answered with the literal {'code':110} instead
                    // of empty data.
                    if (TextUtils.isEmpty(data)) {
                        // 查找无数据
                        data = " {'code':110} ";
                    }
                    loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), data));
                }
            }, "CommonWebView-" + MTCommandStorageScript.class.getSimpleName() + "-" + "get").start();
        } else {
            // 设置
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // key and value are empty strings when the JSON lacks them, because optString
                    // defaults to "".
                    DataUtils.putValue(model.key, model.value);
                    loadUrl(buildPostMessageScript());
                }
            }, "CommonWebView-" + MTCommandStorageScript.class.getSimpleName() + "-" + "set").start();
        }
        return true;
    }

    public static class Model implements UnProguard {
        public String key;
        public String value;
    }
}
