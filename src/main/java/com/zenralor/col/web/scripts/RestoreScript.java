/*
 * Web command named "restore" that receives the purchase manager's answer to a materials query and
 * relays it to the page. A successful query posts a CallbackResult with the owned ids. A failed
 * one posts ERROR_CODE_1001 with the failure message, and also shows a dialog on connection
 * failure. Nothing is posted once the activity is null or finishing.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.R;
import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.util.CommonDialog;
import com.zenralor.col.util.PhotoLogger;

import java.util.List;

public class RestoreScript extends BaseCommandScript implements PurchasePlatform.MaterialsCallback {
    public static final String NAME = "restore";

    public RestoreScript(Activity activity, CommonWebView commonWebView, Uri uri) {
        super(activity, commonWebView, uri);
    }

    public static class Model implements UnProguard {
        public String payMode = "inapp";
    }

    /**
     * Reply shape; Gson names the JSON key after the field, giving {"purchedIPIds":[...]}.
     */
    private static class CallbackResult implements UnProguard {
        public String[] purchedIPIds;

        public CallbackResult(String[] purchedIPIds) {
            this.purchedIPIds = purchedIPIds;
        }
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new RestoreHandler(this, Model.class));
        return true;
    }

    @Override
    public void onMaterialsError(int errCode, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // errCode only decides whether the dialog appears; the page always receives
        // ERROR_CODE_1001 together with msg.
        if (errCode == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
            CommonDialog.showCommonDialog(getActivity(),
                    R.string.google_play_can_not_connect,
                    R.string.google_play_can_not_connect_detail,
                    R.string.confirm,
                    R.string.common_tips);
        }
        CommonWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(
                JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_1001, msg)));
    }

    @Override
    public void onMaterials(List<String> materials) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // A null or empty list becomes an empty array, so the page still gets a well-formed
            // reply; a list holding "p1" gives {"purchedIPIds":["p1"]}.
            String[] ids = (materials != null && materials.size() > 0) ? materials.<String>toArray(new String[materials.size()]) : new String[0];

            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), new Gson().toJson(new CallbackResult(ids))));
        } catch (Exception e) {
            PhotoLogger.logErrorWithThrowable("validate json error!", e);
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), new Gson().toJson(new CallbackResult(new String[0]))));
        }
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }
}
