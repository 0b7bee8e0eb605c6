/*
 * Web command named "playRewardVideo" whose Model carries the material ids to unlock. isAvailable
 * dispatches to PlayRewardVideoHandler. RewardVideoCallback turns each outcome of the subscription
 * list dialog into a PlayRewardVideoResult posted to the page function rewardVideoCallback. Result
 * codes are 0 success, 1 failure, 2 cancelled and 3 error.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.util.PhotoLogger;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PlayRewardVideoScript extends BaseCommandScript {
    public static final String NAME = "playRewardVideo";

    public PlayRewardVideoScript(Activity activity, CommonWebView commonWebView, Uri scheme) {
        super(activity, commonWebView, scheme);
    }

    public static class Model implements UnProguard {
        public String[] materialIds;

        @Override
        public String toString() {
            return "Model{" +
                    "materialIds=" + Arrays.toString(materialIds) +
                    '}';
        }
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new PlayRewardVideoHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    /**
     * Receives the dialog outcome, possibly after the page is gone, so the WebView is held only
     * weakly. A released view makes sendResult log a warning instead of posting.
     */
    public static class RewardVideoCallback implements SubsUiHandler.PopupCallback {
        private final WeakReference<CommonWebView> viewRef;

        private final String[] materialIds;

        private final String callbackName;

        public RewardVideoCallback(String[] materialIds, CommonWebView commonWebView, String callbackName) {
            this.materialIds = materialIds;
            this.viewRef = new WeakReference<>(commonWebView);
            this.callbackName = callbackName;
        }

        @Override
        public void onConfirmWithId(String id) {
            // Reports code 1, with the chosen id as the message.
            sendResult(new PlayRewardVideoResult(RESULT_FAILURE, id, this.materialIds));
        }

        /**
         * The one path that records ownership: every requested id goes to addOwnedFromVideo before
         * code 0 is reported with the chosen id as the message.
         */
        @Override
        public void onCancelWithId(String materialId) {
            PurchaseManager api = (PurchaseManager) ColSdk.getInstance().getSubsApi();
            api.addOwnedFromVideo(materialIds, true, materialId);
            sendResult(new PlayRewardVideoResult(RESULT_SUCCESS, materialId, this.materialIds));
        }

        @Override
        public void onConfirm() {
            // Without an id, confirm reports code 3 with an empty message.
            sendResult(new PlayRewardVideoResult(RESULT_ERROR, "", this.materialIds));
        }

        /**
         * Serializes the result with Gson; code 0, message "m1" and materials "m1","m2" give
         * {"code":0,"message":"m1","materials":["m1","m2"]}. A null result would send "{}".
         */
        private void sendResult(PlayRewardVideoResult result) {
            String jsonResult;
            if (result != null)
                jsonResult = new Gson().toJson(result);
            else
                jsonResult = "{}";
            CommonWebView webView = viewRef.get();
            if (webView != null) {
                // Posts to the fixed page function name rewardVideoCallback.
                webView.loadUrl(ScriptUtil.buildCallbackScript("rewardVideoCallback", jsonResult));
            } else {
                PhotoLogger.logWarn("webview already release!");
            }
        }

        @Override
        public void onCancel() {
            // A plain cancel reports code 2 with an empty message.
            sendResult(new PlayRewardVideoResult(RESULT_CANCELLED, "", this.materialIds));
        }
    }

    /**
     * JSON reply shape; Gson reads its public fields.
     */
    private static class PlayRewardVideoResult implements UnProguard {

        public int code;
        public String message;
        public String[] materials;

        public PlayRewardVideoResult(int code, String message, String[] materials) {
            this.code = code;
            this.message = message;
            this.materials = materials;
        }
    }

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAILURE = 1;
    private static final int RESULT_CANCELLED = 2;
    private static final int RESULT_ERROR = 3;
}
