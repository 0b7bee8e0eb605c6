/*
 * Maps share outcomes to page messages through the owning callback's script. A message key becomes
 * {type:'key'}, cancel becomes a plain acknowledgement, and completion becomes result code 110.
 */
package com.zenralor.browone.mtscript;

import com.zenralor.browone.listener.WebBridge;

class SharePageInfoListener implements WebBridge.ResultCallback {
    final SharePageInfoCallback callback;

    SharePageInfoListener(SharePageInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(String message) {
        // Example: the message "abc" posts {type:'abc'} to the page's handler.
        callback.script.loadUrl(JavaScriptFactory.buildPostMessageScript(
                callback.script.getHandler(),
                "{type:'" + message + "'}"));
    }

    @Override
    public void onCancel() {
        callback.script.loadUrl(callback.script.buildPostMessageScript());
    }

    @Override
    public void onComplete() {
        callback.script.loadUrl(JavaScriptFactory.buildResultCodeScript(
                callback.script.getHandler(),
                110));
    }
}
