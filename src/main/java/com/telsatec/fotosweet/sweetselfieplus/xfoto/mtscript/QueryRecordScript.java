/*
 * Tells the calling web page whether the RECORD_AUDIO permission is granted, posting 1 if it is
 * and 0 if not to the page's handler. isAvailable always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.PermissionUtil;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

public class QueryRecordScript extends BaseCommandScript {
    public QueryRecordScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    private String buildQueryScript() {
        int data = hasRecordAudioPermission() ? 1 : 0;
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append("MTJs.postMessage({");
        builder.append("handler:").append(getHandler()).append(",");
        // Example: javascript:MTJs.postMessage({handler:cb,data:1}); the data is a bare number,
        // not a quoted string.
        builder.append("data:").append(data).append("});");

        return builder.toString();
    }

    private boolean hasRecordAudioPermission() {
        return PermissionUtil.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isAvailable() {
        String script = buildQueryScript();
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
