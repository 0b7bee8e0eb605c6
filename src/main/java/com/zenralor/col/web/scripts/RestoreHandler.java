/*
 * Handles the restore command by asking the purchase manager for owned materials, with
 * RestoreScript as the callback that posts the answer to the page.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.col.ColSdk;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.util.PhotoLogger;

class RestoreHandler extends BaseCommandScript.ModelCallback<RestoreScript.Model> {
    final RestoreScript script;

    RestoreHandler(RestoreScript host, Class<RestoreScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(RestoreScript.Model model) {
        PhotoLogger.logDebug(RestoreScript.NAME);
        PurchaseManager api = (PurchaseManager) ColSdk.getInstance().getSubsApi();
        api.queryMaterials(2, this.script, this.script.getActivity());
    }
}
