/*
 * Starts a purchase of the page's ipProductId, with PurchaseScript receiving the outcome as the
 * purchase callback. If a subscription UI handler exists and reports the materialId as not
 * prompted, the page gets ERROR_CODE_2001 with an empty message and no purchase starts. With no
 * handler registered, the purchase goes ahead.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.util.PhotoLogger;

class PurchaseHandler extends BaseCommandScript.ModelCallback<PurchaseScript.Model> {
    final PurchaseScript script;

    PurchaseHandler(PurchaseScript host, Class<PurchaseScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(PurchaseScript.Model model) {
        PhotoLogger.logDebug("buy: " + model.toString());
        SubsUiHandler callback = ColSdk.getInstance()
                .getSubsCallback();
        if (callback != null && !callback.isSubsPrompted(this.script.getActivity(), model.materialId)) {
            CommonWebView webView = this.script.getWebView();
            if (webView != null)
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(this.script.getHandler(), ScriptUtil
                        .buildErrorJson(ScriptUtil.ERROR_CODE_2001, "")));
            return;
        }
        PurchaseManager api = (PurchaseManager) ColSdk.getInstance().getSubsApi();
        // Outcomes reach the page through PurchaseScript's callback methods, not from here.
        api.purchase(model.ipProductId, this.script, this.script.getActivity());
    }
}
