/*
 * Starts a subscription purchase requested by the web page and reports the outcome back to the
 * page. onParsed reads subsId and may refuse with error 2001. Otherwise it passes the id to
 * PurchaseManager, with this script as the SubsCallback. The later callbacks reply through the
 * handler name from getHandler(): onComplete with empty JSON, and onPending, onSuccess and onError
 * with error JSON.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.ColSdk;
import com.zenralor.col.R;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.core.SubsPlatform;
import com.zenralor.col.util.CommonDialog;
import com.zenralor.col.util.PhotoLogger;

/**
 * 购买会员
 */
public class SubsPurchaseScript extends BaseCommandScript implements SubsPlatform.SubsCallback {

    public static final String NAME = "purchaseSubs";

    public SubsPurchaseScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new PurchaseSubsAction(this, Model.class));
        return true;
    }

    /**
     * A pending purchase reaches the page as error 1004, with the subsId as the message.
     */
    @Override
    public void onPending(String subsId) {
        reportFailure(ScriptUtil.ERROR_CODE_1004, subsId);
    }

    @Override
    public void onComplete(String subsId) {
        // Replies are dropped once the activity is gone or finishing, so a callback that arrives
        // after the page has closed does nothing.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            // 不向H5返回服务端校验的结果，而只是告知H5购买已经成功
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.emptyJson()));
        }
    }

    @Override
    public void onSuccess(String subsId) {
        // onSuccess is posted as error 1010 with the subsId as the message, unlike onComplete.
        reportFailure(ScriptUtil.ERROR_CODE_1010, subsId);
    }

    /**
     * Only the int code and the last String reach the page; the first String is ignored.
     */
    @Override
    public void onError(String s, int i, String s1) {
        reportFailure(i, s1);
    }


    /**
     * Shared error path. It shows the connect-failure dialog only for ERROR_PLAY_CONNECT_FAILURE,
     * then posts error JSON unless the web view is gone. A null or empty msg becomes "can't buy",
     * so reportFailure(1004, "") posts code 1004 with "can't buy".
     */
    private void reportFailure(int code, String msg) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (code == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
                CommonDialog.showCommonDialog(activity,
                        R.string.google_play_can_not_connect, R.string.google_play_can_not_connect_detail,
                        R.string.confirm,
                        R.string.common_tips);
            }
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.buildErrorJson(code, TextUtils.isEmpty(msg) ? "can't buy" : msg)));
        }
    }

    public static class Model implements UnProguard {

        /**
         * 需要购买的会员产品ID
         */
        public String subsId;

        @Override
        public String toString() {
            return "Model{"
                    +
                    ", subsId='" + subsId + '\''
                    +
                    '}';
        }
    }

    class PurchaseSubsAction extends ModelCallback<Model> {

        final SubsPurchaseScript script;

        PurchaseSubsAction(SubsPurchaseScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug("SubsBuy: " + model.toString());
            final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
            // The early reply fires only when a handler exists and isSubsLocked returns false: the
            // page gets error 2001 with an empty message, and no purchase starts. With no handler,
            // or when isSubsLocked returns true, the purchase goes ahead.
            if (handler != null && !handler.isSubsLocked(script.getActivity(), model.subsId)) {
                CommonWebView webView = script.getWebView();
                if (webView != null) {
                    webView.loadUrl(JavaScriptFactory.buildPostMessageScript(script.getHandler(), ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_2001, "")));
                }
                return;
            }
            // The cast requires getSubsApi to return a PurchaseManager; any other type throws
            // ClassCastException here.
            final PurchaseManager manager = (PurchaseManager) ColSdk.getInstance().getSubsApi();
            manager.purchase(model.subsId, script, script.getActivity());
        }
    }

}
