/*
 * Serves a web page's request for purchased products. isAvailable has dispatchParams parse the
 * command's parameters into a Model, and RestoreModelCallback.onParsed then asks the SDK's
 * PurchaseManager to query materials, passing the outer script and its activity. onMaterialsError
 * sends an error back to the page as a postMessage script carrying code 1001. It does nothing if
 * the activity is null or finishing, or if there is no web view.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.util.PhotoLogger;

public class PurchasedProductsScript extends RestoreScript {
    public static final String PURCHASED_PRODUCTS_TAG = "purchasedProducts";
    
    public PurchasedProductsScript(Activity activity,
                                   CommonWebView wv,
                                   Uri data) {
        super(activity, wv, data);
    }

    @Override
    public boolean isAvailable() {
        //回调成功即可
        dispatchParams(new RestoreModelCallback(this, Model.class));
        // Returns true as soon as parsing is dispatched, whatever the parse or query later yields,
        // because the answer reaches the page asynchronously.
        return true;
    }

    @Override
    public void onMaterialsError(int code, String error) {
        // Stops before touching the web view while the activity is gone or finishing, so no script
        // is loaded into a page being torn down.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A Play connection failure is only logged here, and the page still gets the same 1001
        // error as for any other code.
        if(code == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
            PhotoLogger.logWarn("validate fail because of google play connect failure!");
        }

        CommonWebView wv = getWebView();
        if(wv == null) {
            return;
        }
        // Every incoming code is reported to the page as 1001, and only the message text varies.
        String result = ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_1001, error);
        String script = JavaScriptFactory.buildPostMessageScript(getHandler(), result);
        wv.loadUrl(script);
    }

    class RestoreModelCallback extends BaseCommandScript.ModelCallback<Model> {
        /**
         * Kept explicitly so onParsed can hand the outer script, not this callback, to the query.
         */
        final PurchasedProductsScript script;
        RestoreModelCallback(PurchasedProductsScript script, Class clz) {
            super(clz);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug("purchasedProducts");

            PurchaseManager mgr = (PurchaseManager)ColSdk.getInstance().getSubsApi();
            // The parsed model is not read; its arrival alone triggers the query.
            mgr.queryMaterials(1, script, script.getActivity());
        }
    }
}
