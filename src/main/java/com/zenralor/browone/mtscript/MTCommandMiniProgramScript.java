/*
 * Handles the miniprogram command by parsing the page's id, username, path and type into a Model
 * and passing it, with the activity and web view, to a MiniProgramOpener. An opener set through
 * setListener takes precedence; otherwise the script handler is used. If neither exists, or
 * parsing yields no model, only an error is logged.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.MiniProgramOpener;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 小程序打开协议
 */
public class MTCommandMiniProgramScript extends BaseCommandScript {
    public static final String COMMAND_NAME = "miniprogram";

    /**
     * Optional override for the opener; null means the script handler returned by getScriptHandler
     * is used.
     */
    MiniProgramOpener listener = null;

    public MTCommandMiniProgramScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public void setListener(MiniProgramOpener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ModelCallback<Model>(Model.class) {
            @Override
            protected void onParsed(Model model) {
                MiniProgramOpener scriptListener = null;
                if (listener != null) {
                    scriptListener = listener;
                } else {
                    scriptListener = getScriptHandler();
                }
                // Neither a missing model nor a missing opener throws; both fall through to the
                // log line.
                if (model != null && scriptListener != null) {
                    scriptListener.openMiniProgram(getActivity(), getWebView(), model);
                } else {
                    BrowserUtils.logError("CommonWebView", "model or scriptListener == null when we received mini program script!");
                }
            }
        });
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        public String id;
        public String username;
        public String path;
        public int type;
    }
}
