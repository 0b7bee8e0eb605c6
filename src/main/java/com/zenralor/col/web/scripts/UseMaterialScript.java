/*
 * Lets the web page ask to use a material. onParsed checks the request, strips quote characters
 * from materialId and posts a MaterialRunnable to the main thread. That runnable asks the app's
 * SubsUiHandler to show its subscription dialog. The handler answers later through a
 * MaterialCallback, which posts either empty JSON or error 1001 to the page. Invalid requests are
 * answered at once with error 1001 "Internal error!".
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
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * 使用素材
 */
public class UseMaterialScript extends BaseCommandScript {

    public static final String NAME = "useMaterial";

    public UseMaterialScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new UseMaterialAction(this, Model.class));
        return true;
    }

    public static class Model implements UnProguard {
        /**
         * 需要使用的素材ID
         */
        public String materialId;

        @Override
        public String toString() {
            return "Model{" + "materialId='" + materialId + '\'' + '}';
        }
    }

    /**
     * Holds the reply target for one dialog. The web view is held weakly, so an open dialog does
     * not keep a destroyed web view alive; a reply that arrives after the web view is collected is
     * only logged.
     */
    public static class MaterialCallback implements SubsUiHandler.ConfirmCallback {

        private final String materialId;
        private final WeakReference<CommonWebView> webViewRef;
        /**
         * This is the script's getHandler() value, taken when the runnable runs, so replies go to
         * the page callback of the original request.
         */
        private final String callbackName;

        public MaterialCallback(String materialId, CommonWebView webView, String callbackName) {
            this.materialId = materialId;
            this.webViewRef = new WeakReference<>(webView);
            this.callbackName = callbackName;
        }

        @Override
        public void onResult(String subsId) {
            final CommonWebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(callbackName, ScriptUtil.emptyJson()));
            } else {
                PhotoLogger.logWarn("webview already release!");
            }
        }

        @Override
        public void onResultWithExtra(String subsId, String code) {
            final CommonWebView webView = webViewRef.get();
            if (webView != null) {
                // The code supplied by the handler becomes the message of error 1001.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(callbackName, ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_1001, code)));
            } else {
                PhotoLogger.logWarn("webview already release!");
            }
        }
    }

    class UseMaterialAction extends ModelCallback<Model> {

        final UseMaterialScript script;

        UseMaterialAction(UseMaterialScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
            // A missing handler, a null model and an empty materialId all get the same 1001
            // "Internal error!" reply, and none of them shows a dialog.
            if (handler == null || model == null || TextUtils.isEmpty(model.materialId)) {
                PhotoLogger.logError("Use Material Fail!");
                CommonWebView webView = script.getWebView();
                if (webView == null) {
                    return;
                }
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript(script.getHandler(), ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_1001, "Internal error!")));
                return;
            }
            String materialId = "";
            try {
                // Removes every double and single quote, so "\"m_12\"" becomes m_12. If the
                // stripping throws, the unstripped id is used instead.
                materialId = model.materialId.replace("\"", "").replace("\'", "");
            } catch (Exception e) {
                PhotoLogger.logErrorWithThrowable("", e);
                materialId = model.materialId;
            }
            // The handler is fetched again inside run. If it has been removed by then, no dialog
            // is shown and the page gets no reply.
            ThreadUtils.runOnMainThread(new MaterialRunnable(this, materialId));
        }

        class MaterialRunnable implements Runnable {

            final UseMaterialAction action;
            final String materialId;

            MaterialRunnable(UseMaterialAction action, String materialId) {
                this.action = action;
                this.materialId = materialId;
            }

            @Override
            public void run() {
                final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
                if (handler != null) {
                    handler.showSubsDialogWithCallback(action.script.getActivity(), materialId, new MaterialCallback(materialId, action.script.getWebView(), action.script.getHandler()));
                }
            }
        }
    }
}
