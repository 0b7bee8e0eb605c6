/*
 * Validates subscription ids for the web page. onParsed hands subsId to
 * PurchaseManager.queryValidSubs, with this script as the ValidSubsCallback, and the platform
 * answers through onValidSubs or onValidError. Success posts the valid subscriptions, the invalid
 * ids and the platform int as JSON. Failure posts error JSON with the platform's code and message.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.ColSdk;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.core.SubsPlatform;
import com.zenralor.col.core.models.ValidSubsModel;
import com.zenralor.col.util.PhotoLogger;

import java.util.Arrays;
import java.util.List;

/**
 * 获取会员产品校验信息
 */
public class ValidateSubsScript extends BaseCommandScript implements SubsPlatform.ValidSubsCallback {

    public static final String NAME = "validateSubs";

    public ValidateSubsScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ValidateSubsAction(this, Model.class));
        return true;
    }

    @Override
    public void onValidSubs(List<ValidSubsModel> subsList, List<String> invalidSubsList, int thridPlatform) {
        Activity activity = getActivity();
        // The success reply is skipped once the activity is finishing or the web view is gone.
        if (activity != null && !activity.isFinishing()) {
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            try {
                // A null or empty invalidSubsList gives an empty array. Otherwise each id is
                // copied in order, so ["s1"] ends up as invalidSubsId ["s1"].
                String[] invalidStr =
                        invalidSubsList != null && invalidSubsList.size() > 0 ? new String[invalidSubsList.size()]
                                : new String[0];
                if (invalidStr.length > 0) {
                    for (int i = 0; i < invalidSubsList.size(); i++) {
                        invalidStr[i] = invalidSubsList.get(i);
                    }
                }
                Gson gson = new Gson();
                // The thridPlatform argument is stored in usePrice. The JSON keys follow
                // CallbackResult's fields: subs, invalidSubsId and usePrice.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), gson.toJson(new CallbackResult(subsList, invalidStr, thridPlatform))));
            } catch (Exception e) {
                PhotoLogger.logErrorWithThrowable("validate json error!", e);
                // Any exception while building or loading the JSON is logged and replaced by a
                // fixed error string for the page.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), "{error: \\'failure\\'}"));
            }
        }
    }

    @Override
    public void onValidError(int errorCode, String message) {
        // A connect failure only adds a warning log, and only when an activity exists; the page
        // still receives the code below.
        if (errorCode == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
            Activity activity = getActivity();
            if (activity != null) {
                // callback with google play connect failure
                PhotoLogger.logWarn("validate fail because of google play connect failure!");
            }
        }
        // This path has no finishing check; only a missing web view stops the reply.
        CommonWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.buildErrorJson(errorCode, message)));
    }

    private static class CallbackResult implements UnProguard {

        /**
         * 有效的会员产品
         */
        public List<ValidSubsModel> subs;
        /**
         * 无效的会员id
         */
        public String[] invalidSubsId;
        /**
         * Holds the int passed as thridPlatform to onValidSubs.
         */
        public int usePrice;

        public CallbackResult(List<ValidSubsModel> validList, String[] invalids, int usePrice) {
            subs = validList;
            this.invalidSubsId = invalids;
            this.usePrice = usePrice;
        }
    }

    public static class Model implements UnProguard {

        /**
         * 需要校验的会员id
         */
        public String[] subsId;

        @Override
        public String toString() {
            return "Model{"
                    +
                    "ipProductIds=" + Arrays.toString(subsId) + '}';
        }
    }

    class ValidateSubsAction extends ModelCallback<Model> {

        final ValidateSubsScript script;

        ValidateSubsAction(ValidateSubsScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug("subsValidate:" + model.toString());
            final PurchaseManager manager = (PurchaseManager) ColSdk.getInstance().getSubsApi();
            // The cast requires getSubsApi to return a PurchaseManager; otherwise it throws
            // ClassCastException before any query is made.
            manager.queryValidSubs(model.subsId, script, script.getActivity());
        }
    }

}
