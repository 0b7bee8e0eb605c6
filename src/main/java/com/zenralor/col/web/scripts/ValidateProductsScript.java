/*
 * Looks up store details for product ids sent by the web page. onParsed passes ipProductIds to
 * PurchaseManager.queryValidProducts, with this script as the callback. onValidProducts posts the
 * valid products, the invalid ids and the optimal value as JSON, while onValidError posts error
 * JSON with the platform's code and message. All replies go to the page callback named by
 * getHandler().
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
import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.core.models.ValidProductsModel;
import com.zenralor.col.util.PhotoLogger;

import java.util.Arrays;
import java.util.List;

/**
 * 获取商品校验信息
 */
public class ValidateProductsScript extends BaseCommandScript implements PurchasePlatform.ValidProductsCallback {

    public static final String NAME = "validateProducts";

    public ValidateProductsScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ValidateProductsAction(this, Model.class));
        return true;
    }

    @Override
    public void onValidProducts(List<ValidProductsModel> validList, List<String> invalidList, int optimal) {
        Activity activity = getActivity();
        // Unlike onValidError, this path also drops the reply when the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            try {
                // Copies invalidList into an array. A null or empty list becomes an empty array,
                // so the page gets [] rather than null, and ["a","b"] becomes invalidIPProductIds
                // ["a","b"].
                String[] invalidStr =
                        invalidList != null && invalidList.size() > 0 ? new String[invalidList.size()]
                                : new String[0];
                if (invalidStr.length > 0) {
                    for (int i = 0; i < invalidList.size(); i++) {
                        invalidStr[i] = invalidList.get(i);
                    }
                }
                Gson gson = new Gson();
                // Gson uses CallbackResult's field names as JSON keys: products,
                // invalidIPProductIds and usePrice. A null validList is left out of the output,
                // because Gson skips nulls by default.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), gson.toJson(new CallbackResult(validList, invalidStr, optimal))));
            } catch (Exception e) {
                PhotoLogger.logErrorWithThrowable("validate json error!", e);
                // If building or loading the JSON throws, the error is logged and the page gets a
                // fixed error string instead of the result.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), "{error: \\'failure\\'}"));
            }
        }
    }

    @Override
    public void onValidError(int code, String message) {
        // For a connect failure, only a warning is logged, and only when an activity exists. No
        // dialog is shown here, and the error is posted below like any other.
        if (code == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
            Activity activity = getActivity();
            if (activity != null) {
                // callback with google play connect failure
                PhotoLogger.logWarn("validate fail because of google play connect failure!");
            }
        }
        // There is no activity or finishing check on this path, so the page is answered as long as
        // the web view exists.
        CommonWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.buildErrorJson(code, message)));
    }

    private static class CallbackResult implements UnProguard {

        /**
         * 有效的商品
         */
        public List<ValidProductsModel> products;
        /**
         * 无效的商品id
         */
        public String[] invalidIPProductIds;
        /**
         * Carries the optimal value from the platform unchanged.
         */
        public int usePrice;

        public CallbackResult(List<ValidProductsModel> validList, String[] invalidList, int optimal) {
            products = validList;
            invalidIPProductIds = invalidList;
            usePrice = optimal;
        }
    }

    public static class Model implements UnProguard {

        /**
         * 'inapp' by default
         */
        public String payMode = "inapp";
        /**
         * 需要校验的商品id
         */
        public String[] ipProductIds;

        @Override
        public String toString() {
            return "Model{"
                    +
                    "ipProductIds=" + Arrays.toString(ipProductIds) + '}';
        }
    }

    class ValidateProductsAction extends ModelCallback<Model> {

        final ValidateProductsScript script;

        ValidateProductsAction(ValidateProductsScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug(NAME + ":" + model.toString());
            final PurchaseManager manager = (PurchaseManager) ColSdk.getInstance().getSubsApi();
            manager.queryValidProducts(model.ipProductIds, script, script.getActivity());
        }
    }

}
