/*
 * Handles the page's customer-service command. When a subscription UI handler is registered,
 * CustomerServiceTask runs on the main thread; either way, the page receives an empty JSON reply
 * through the script's handler name.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;

class CustomerServiceHandler extends BaseCommandScript.ModelCallback<CustomerServiceScript.Model> {
    final CustomerServiceScript script;

    /**
     * host.super binds this inner ModelCallback to its enclosing script instance, which Java
     * requires when constructing a non-static inner class of another object.
     */
    CustomerServiceHandler(CustomerServiceScript host, Class<CustomerServiceScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(CustomerServiceScript.Model model) {
        PhotoLogger.logDebug(CustomerServiceScript.NAME);
        SubsUiHandler callback = ColSdk.getInstance().getSubsCallback();
        if (callback != null)
            ThreadUtils.runOnMainThread(new CustomerServiceTask(this, callback));
        else
            PhotoLogger.logError("can't call the customer service now!");

        // The reply does not wait for the task; it is posted right after scheduling, or right
        // after the log line when no handler exists.
        CommonWebView webView = this.script.getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(this.script
                .getHandler(), ScriptUtil.emptyJson()));
    }
}
