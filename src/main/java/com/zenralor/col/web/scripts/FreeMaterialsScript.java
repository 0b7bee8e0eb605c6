/*
 * Web command named "freeMaterials" that logs a warning and then dispatches to
 * FreeMaterialsHandler, which replies with the subscribed ids.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.util.PhotoLogger;

public class FreeMaterialsScript extends BaseCommandScript {
    public static final String NAME = "freeMaterials";

    public FreeMaterialsScript(Activity mainActivity, CommonWebView commonWebView, Uri uri) {
        super(mainActivity, commonWebView, uri);
    }

    public static class Model implements UnProguard {

    }

    @Override
    public boolean isAvailable() {
        PhotoLogger.logWarn("Not support in current version");
        dispatchParams(new FreeMaterialsHandler(this, Model.class));
        return true;
    }

    /**
     * Reply shape; Gson writes the public materialIds field as a JSON array.
     */
    static class CallbackResult implements UnProguard {
        public String[] materialIds;

        public CallbackResult(String[] materialIds) {
            this.materialIds = materialIds;
        }

    }

    /**
     * Returns false, so this command is not marked for the UI thread.
     */
    @Override
    public boolean needsUiThread() {
        return false;
    }
}
