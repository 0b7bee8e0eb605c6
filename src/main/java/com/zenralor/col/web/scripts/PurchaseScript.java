/*
 * Web command named "purchase" that also acts as the purchase platform callback, turning each
 * outcome into a message posted to the page through the handler name. Pending and success are sent
 * as error JSON with ERROR_CODE_1004 and ERROR_CODE_1010 and the request id as the message.
 * Completion is sent as empty JSON, and errors carry their own code and message. Nothing is posted
 * once the activity is null or finishing.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.R;
import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.util.CommonDialog;

public class PurchaseScript extends BaseCommandScript implements PurchasePlatform.PurchaseCallback {
    public PurchaseScript(Activity mainActivity, CommonWebView commonWebView, Uri uri) {
        super(mainActivity, commonWebView, uri);
    }

    public static final String NAME = "purchase";

    public static class Model implements UnProguard {
        /**
         * Defaults to "inapp" when the page omits it; PurchaseHandler does not read it.
         */
        public String payMode = "inapp";
        public String materialId;
        public String ipProductId;

        @Override
        public String toString() {
            return "Model{" +
                    "materialId='" + materialId + '\'' +
                    ", ipProductId='" + ipProductId + '\'' +
                    '}';
        }
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new PurchaseHandler(this, Model.class));
        return true;
    }

    @Override
    public void onPending(String requestId) {
        notifyResult(ScriptUtil.ERROR_CODE_1004, requestId);
    }

    @Override
    public void onComplete(String requestId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        CommonWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(
                JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.emptyJson()));
    }

    @Override
    public void onSuccess(String requestId) {
        notifyResult(ScriptUtil.ERROR_CODE_1010, requestId);
    }

    @Override
    public void onError(String script, int errCode, String msg) {
        notifyResult(errCode, msg);
    }

    /**
     * A connection failure also opens a modal dialog before the page is told. An empty or null msg
     * becomes "can't buy", so onSuccess("") posts ERROR_CODE_1010 with "can't buy".
     */
    private void notifyResult(int errCode, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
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
                JavaScriptFactory.buildPostMessageScript(getHandler(),
                        ScriptUtil.buildErrorJson(errCode, TextUtils.isEmpty(msg) ? "can't buy" : msg)));
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }
}
