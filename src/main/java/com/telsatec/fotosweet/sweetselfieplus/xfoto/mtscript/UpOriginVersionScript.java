/*
 * Reports the value of AppSettings.getLastVersionCode to the calling web page, together with
 * platform "android". isAvailable always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

public class UpOriginVersionScript extends BaseCommandScript {


    public UpOriginVersionScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    @Override
    public boolean isAvailable() {
        String script = buildScript(getHandler(), AppSettings.getLastVersionCode(AppContext.getContext()));
        if (!TextUtils.isEmpty(script)) {
            loadUrl(script);
        }

        return true;
    }

    /**
     * 构建与JS层交互的脚本
     *
     * @param callback    回调字符
     * @param versionCode 版本号
     * @return 脚本文本
     */
    private String buildScript(String callback, int versionCode) {
        // Example: handler cb and 120 give javascript:MTJs.postMessage({handler:cb,result:
        // {platform: 'android',version: '120'}}); the key here is result, not data, and the
        // version is sent as a string.
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(callback).append(",");
        builder.append("result").append(": ");
        builder.append("{platform: 'android',");
        builder.append("version: '").append(versionCode).append("'}}");
        builder.append(");");
        return builder.toString();
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
