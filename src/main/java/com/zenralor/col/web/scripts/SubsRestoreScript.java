/*
 * Restores subscriptions for the web page. onParsed asks PurchaseManager.queryMaterials for
 * records, with this script as the SubsListCallback, and the answer arrives in onSubsList or
 * onSubsListError. A received list goes unfiltered to the app's SubsUiHandler. It is then turned
 * into JSON holding the restorable subscription ids and each one's related product ids. Nothing is
 * posted while the activity is finishing or after the web view is gone.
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
import com.zenralor.col.R;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.core.SubsPlatform;
import com.zenralor.col.storage.bean.SubsShortBean;
import com.zenralor.col.util.CommonDialog;
import com.zenralor.col.util.PhotoLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员记录恢复
 */
public class SubsRestoreScript extends BaseCommandScript implements SubsPlatform.SubsListCallback {

    public static final String NAME = "restoreSubs";

    public SubsRestoreScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new RestoreSubsAction(this, Model.class));
        return true;
    }

    @Override
    public void onSubsListError(int code, String message) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The dialog appears only for ERROR_PLAY_CONNECT_FAILURE. Every error, that one
            // included, is still posted to the page as code 1001 with the platform's message, so
            // the incoming code is not passed on.
            if (code == ScriptUtil.ERROR_PLAY_CONNECT_FAILURE) {
                // google play is not available
                CommonDialog.showCommonDialog(activity, R.string.google_play_can_not_connect, R.string.google_play_can_not_connect_detail, R.string.confirm, R.string.common_tips);
            }
            CommonWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            webView.loadUrl(JavaScriptFactory.buildPostMessageScript(getHandler(), ScriptUtil.buildErrorJson(ScriptUtil.ERROR_CODE_1001, message)));
        }
    }

    @Override
    public void onSubsList(List<SubsShortBean> list) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
            if (handler != null) {
                // The handler receives the raw list, null entries included, before the filtering
                // below.
                handler.onSubsLoaded(list);
            }
            // 可恢复
            List<String> subIds = new ArrayList<>();
            // 会员ID--相关产品ID
            Map<String, List<String>> relateIds = new HashMap<>();
            // Null entries are skipped. A duplicated subscription id appears twice in subIds, but
            // in relateIds the later bean's product ids replace the earlier ones. For example,
            // beans (A,[p1]) and (A,[p2]) give subsId ["A","A"] and material {A:[p2]}.
            for (SubsShortBean subsShortBean : list) {
                if (subsShortBean == null) {
                    continue;
                }
                subIds.add(subsShortBean.getSubId());
                relateIds.put(subsShortBean.getSubId(), subsShortBean.getProductIds());
            }
            try {
                List<String> results = subIds;
                // An empty list gives an empty array, so the page gets subsId [] and material {}
                // rather than null.
                String[] validStr = results.size() > 0 ? results.toArray(new String[results.size()]) : new String[0];
                CommonWebView webView = getWebView();
                if (webView == null) {
                    return;
                }
                Gson gson = new Gson();
                // Gson takes the JSON keys from CallbackResult's field names, so renaming subsId
                // or material changes what the page receives.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript((getHandler()), gson.toJson(new CallbackResult(validStr, relateIds))));
            } catch (Exception e) {
                PhotoLogger.logErrorWithThrowable("validate json error!", e);
                CommonWebView webView = getWebView();
                if (webView == null) {
                    return;
                }
                Gson gson = new Gson();
                // If building the reply throws, the page still gets an answer: an empty id array
                // with material null. Gson omits null fields by default, so the material key is
                // left out entirely.
                webView.loadUrl(JavaScriptFactory.buildPostMessageScript((getHandler()), gson.toJson(new CallbackResult(new String[]{}, null))));
            }
        }
    }

    /**
     * Reply shape sent to the page. subsId holds the restorable subscription ids, and material
     * maps each id to its related product ids.
     */
    private static class CallbackResult implements UnProguard {

        /**
         * 可恢复的会员ID
         */
        public String[] subsId;
        /**
         * 会员ID: 相关联的产品id
         */
        public Map<String, List<String>> material;

        public CallbackResult(String[] subsId, Map<String, List<String>> material) {
            this.subsId = subsId;
            this.material = material;
        }
    }

    public static class Model implements UnProguard {
    }

    class RestoreSubsAction extends ModelCallback<Model> {

        final SubsRestoreScript script;

        RestoreSubsAction(SubsRestoreScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug("SubsRestore");
            final PurchaseManager manager = (PurchaseManager) ColSdk.getInstance().getSubsApi();
            manager.queryMaterials(2, script, script.getActivity());
        }
    }

}
