/*
 * Handles the "subsPrivacyPolicy" command. It parses no parameters, because Model is empty, and
 * tells the app's SubsUiHandler, if one is registered, that the subscription page was opened,
 * passing it the script's activity. Nothing is posted back to the web page.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.util.PhotoLogger;

public class SubsPrivacyPolicyScript extends BaseCommandScript {

    public static final String NAME = "subsPrivacyPolicy";

    public SubsPrivacyPolicyScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        // This returns true right after handing over the callback, so the router treats the
        // command as dispatched whatever onParsed later does.
        dispatchParams(new PrivacyPolicyAction(this, Model.class));
        return true;
    }

    public static class Model implements UnProguard {
    }

    class PrivacyPolicyAction extends ModelCallback<Model> {

        final SubsPrivacyPolicyScript script;

        PrivacyPolicyAction(SubsPrivacyPolicyScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug(NAME);
            final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
            if (handler != null) {
                handler.onSubsPageOpened(script.getActivity());
            }
        }
    }

}
