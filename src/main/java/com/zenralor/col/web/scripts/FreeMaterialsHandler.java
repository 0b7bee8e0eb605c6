/*
 * Answers the freeMaterials command with the ids the purchase manager reports as subscribed. The
 * ids are serialized by Gson as a CallbackResult and posted to the page through the script's
 * handler name.
 */
package com.zenralor.col.web.scripts;

import com.google.gson.Gson;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.col.core.PurchaseManager;

import java.util.List;

class FreeMaterialsHandler extends BaseCommandScript.ModelCallback<FreeMaterialsScript.Model> {
    final FreeMaterialsScript script;

    FreeMaterialsHandler(FreeMaterialsScript host, Class<FreeMaterialsScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(FreeMaterialsScript.Model model) {
        // getSubsApi must return a PurchaseManager here, or the cast throws ClassCastException.
        PurchaseManager api = (PurchaseManager) ColSdk.getInstance().getSubsApi();
        List<String> list = api.getSubscribedIds();
        // A null or empty list becomes an empty array, so the page gets {"materialIds":[]}; a list
        // of "a" and "b" gives {"materialIds":["a","b"]}.
        String[] ids = (list == null || list.size() <= 0) ? new String[0] : list.<String>toArray(new String[list.size()]);
        // The id list is read before this check, so the query still runs when the WebView is
        // already gone.
        CommonWebView webView = this.script.getWebView();
        if (webView == null) {
            return;
        }
        Gson gson = new Gson();
        String param = gson.toJson(new FreeMaterialsScript.CallbackResult(ids));
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(this.script.getHandler(), param));
    }
}
