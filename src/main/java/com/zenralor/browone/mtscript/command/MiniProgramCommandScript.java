/*
 * Handles URIs whose host is "miniprogram" by building an MTCommandMiniProgramScript, giving it
 * the shared default handler and running it.
 */
package com.zenralor.browone.mtscript.command;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.MTCommandMiniProgramScript;
import com.zenralor.browone.mtscript.UrlCommandScript;

public class MiniProgramCommandScript extends UrlCommandScript {

    @Override
    public boolean canHandle(CommonWebView webView, Uri uri) {
        // A null URI is compared as "", so it is never handled.
        return "miniprogram".equals(uri == null ? "" : uri.getHost());
    }

    @Override
    public boolean execute(Activity activity, CommonWebView webView, Uri uri) {
        MTCommandMiniProgramScript script = new MTCommandMiniProgramScript(activity, webView, uri);
        script.setListener(getDefaultHandler());
        script.execute();
        // Success depends only on a handler being present, either the static default or the
        // WebView's own, not on what script.execute returned.
        return getDefaultHandler() != null || webView.getCommandScriptHandler() != null;
    }
}
