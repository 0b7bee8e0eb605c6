/*
 * Answers the web page with 1 if recordHelper reports recording for this activity and 0 otherwise,
 * posted to the page's handler through MTJs.postMessage. isAvailable always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.common.AudioRecordHelper;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

public class StartRecordScript extends BaseCommandScript {
    private AudioRecordHelper recordHelper;

    public StartRecordScript(Activity activity, CommonWebView webView, Uri url, AudioRecordHelper recordHelper) {
        super(activity, webView, url);
        this.recordHelper = recordHelper;
    }

    private String buildStartScript() {
        // recordHelper is dereferenced without a check, so it must be non-null.
        int data = recordHelper.isRecording(getActivity()) ? 1 : 0;
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(getHandler()).append(",");
        builder.append("data: ").append(data).append("});");
        return builder.toString();
    }

    @Override
    public boolean isAvailable() {
        String script = buildStartScript();
        if (!TextUtils.isEmpty(script)) {
            loadUrl(script);
        }

        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
