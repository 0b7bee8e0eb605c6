/*
 * Answers a web page's request for a client signature: it reads the authorization string from
 * RequestSignHelper and posts it back to the page's handler through MTJs.postMessage. isAvailable
 * does all the work and always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.RequestSignHelper;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

/**
 * 客户端签名脚本
 */
public class ClientSignScript extends BaseCommandScript {

    public ClientSignScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    private String getClientSign() {
        return RequestSignHelper.getAuthorization();
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // The script always starts with "javascript:", so it is never empty and loadUrl always
        // runs.
        String script = buildScript(getHandler(), getClientSign());
        if (!TextUtils.isEmpty(script)) {
            loadUrl(script);
        }

        return true;
    }

    /**
     * 构建与JS层交互的脚本
     *
     * @param callback 回调字符
     * @param sign     签名
     * @return 脚本文本
     */
    private String buildScript(String callback, String sign) {
        // Example: handler cb1 and sign abc give javascript:MTJs.postMessage({handler:cb1,data:
        // 'abc'}); the handler is inserted unquoted, and an empty or null sign becomes '0'.
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(callback).append(",");
        if (TextUtils.isEmpty(sign)) {
            sign = "0";
        }
        builder.append("data: '").append(sign).append("'}");
        builder.append(");");
        return builder.toString();
    }
}
