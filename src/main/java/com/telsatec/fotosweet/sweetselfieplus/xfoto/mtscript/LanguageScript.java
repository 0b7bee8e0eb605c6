/*
 * Sends the app's current language, normalized by LanguageCodeMapper, to the calling web page's
 * handler through MTJs.postMessage. isAvailable always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.LanguageUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

import com.renvozo.global.billing.util.AppContext;
import e.i.v.locale.LanguageCodeMapper;

public class LanguageScript extends BaseCommandScript {

    public LanguageScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    private String getLanguageCode() {
        return LanguageCodeMapper.normalizeLanguage(LanguageUtils.getLanguage(AppContext.getContext()));
    }

    @Override
    public boolean isAvailable() {
        String script = buildScript(getHandler(), getLanguageCode());
        if (!TextUtils.isEmpty(script)) {
            loadUrl(script);
        }

        return true;
    }

    /**
     * 构建与JS层交互的脚本
     *
     * @param callback 回调字符
     * @param language 语言
     * @return 脚本文本
     */
    private String buildScript(String callback, String language) {
        // Example: handler cb and language zh give javascript:MTJs.postMessage({handler:cb,data:
        // 'zh'}); an empty or null language is sent as 'en'.
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(callback).append(",");
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        builder.append("data: '").append(language).append("'}");
        builder.append(");");
        return builder.toString();
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
