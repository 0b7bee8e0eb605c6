/*
 * Posts the stored data value to the calling web page's handler as a bare number. The value is 0
 * unless setData changed it, and isAvailable always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

public class RecordRequestScript extends BaseCommandScript {

    private int data = 0;

    public RecordRequestScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    private String buildRequestScript() {
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(getHandler()).append(",");
        builder.append("data: ").append(data).append("});");

        return builder.toString();
    }

    @Override
    public boolean isAvailable() {
        String script = buildRequestScript();
        if (!TextUtils.isEmpty(script)) {
            loadUrl(script);
        }

        return true;
    }

    /**
     * Affects the reply only if called before isAvailable builds the script.
     */
    public void setData(int data) {
        this.data = data;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
