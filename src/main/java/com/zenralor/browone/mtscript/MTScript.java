package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * Base of the app's own page commands (save image/video, open camera, ...). They start on the UI
 * thread and do their long work in tasks of their own.
 */
public abstract class MTScript extends BaseCommandScript {

    public MTScript(Activity activity, CommonWebView webView, Uri protocolUri) {
        super(activity, webView, protocolUri);
    }

    /**
     * Whether a repeat of this command that arrives while the previous one is still being
     * processed must wait for it (true for commands that write files, like saving an image).
     */
    public abstract boolean isNeedProcessInterval();

    /**
     * These commands do their work in execute.
     */
    @Override
    public boolean isAvailable() {
        return execute();
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    /**
     * Model callback of these commands: the parsed parameters arrive in onReceiveValue.
     */
    public abstract class MTScriptParamsCallback<T extends UnProguard> extends ModelCallback<T> {

        public MTScriptParamsCallback(Class<T> modelClass) {
            super(modelClass);
        }

        @Override
        protected void onParsed(T model) {
            onReceiveValue(model);
        }

        protected abstract void onReceiveValue(T model);
    }
}
