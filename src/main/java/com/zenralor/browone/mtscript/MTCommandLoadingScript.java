/*
 * Handles the page's loading command: it parses a show flag, passes it to the script handler's
 * setFullscreen on the UI thread, then replies to the page with the post-message script.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * 由Web调用native通知客户端开始加载与结束加载,客户端加载动画
 */
public class MTCommandLoadingScript extends BaseCommandScript {
    public static final String COMMAND_NAME = "loading";

    public MTCommandLoadingScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean isAvailable() {
        // Because needsUiThread returns false, the handler call below is posted with runOnUiThread
        // rather than made in place.
        dispatchParams(new ModelCallback<Model>(Model.class) {
            @Override
            public void onParsed(final Model model) {
                final Activity activity = getActivity();
                // With no activity the callback stops here, so neither the handler nor the page
                // receives anything.
                if (activity == null) {
                    return;
                }
                if (scriptHandler != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scriptHandler.setFullscreen(activity, model.show);
                        }
                    });
                }
                loadUrl(buildPostMessageScript());
            }
        });
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public boolean show;
    }
}
