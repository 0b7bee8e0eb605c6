/*
 * Starts the reward-video flow for the material ids sent by the page. A missing UI handler, model
 * or id list makes it post an error with ERROR_CODE_1001 and "internal error!". Otherwise
 * PlayRewardVideoTask opens the list dialog on the main thread, and the page gets an immediate
 * empty JSON acknowledgement. The actual outcome arrives later through RewardVideoCallback.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;

class PlayRewardVideoHandler extends BaseCommandScript.ModelCallback<PlayRewardVideoScript.Model> {
    final PlayRewardVideoScript script;

    PlayRewardVideoHandler(PlayRewardVideoScript host, Class<PlayRewardVideoScript.Model> modelClass) {
        host.super(modelClass);
        this.script = host;
    }

    @Override
    protected void onParsed(PlayRewardVideoScript.Model model) {
        SubsUiHandler callback = ColSdk.getInstance()
                .getSubsCallback();
        // An empty array counts as missing, because the length must be above zero.
        if (callback == null || model == null || model.materialIds == null || model.materialIds.length <= 0) {
            PhotoLogger.logError("can't call the incentive video now!");
            CommonWebView webView = this.script.getWebView();
            if (webView == null) {
                return;
            }
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(this.script.getHandler(), ScriptUtil
                    .buildErrorJson(ScriptUtil.ERROR_CODE_1001, "internal error!")));
            return;
        }
        // The acknowledgement below is posted without waiting for the dialog.
        ThreadUtils.runOnMainThread(new PlayRewardVideoTask(this, model, callback));
        CommonWebView webView = this.script.getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(JavaScriptFactory.buildPostMessageScript(this.script.getHandler(), ScriptUtil.emptyJson()));
    }
}
