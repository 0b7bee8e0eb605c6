/*
 * Handles the "subsTeamsService" command. No parameters are parsed, because Model is empty. The
 * app's SubsUiHandler, when registered, is told through onSubsDialogShown and given the script's
 * activity. No reply is posted to the web page, and isAvailable returns true as soon as the
 * callback is handed to dispatchParams.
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

public class SubsTeamsServiceScript extends BaseCommandScript {

    public static final String NAME = "subsTeamsService";

    public SubsTeamsServiceScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new TeamsServiceAction(this, Model.class));
        return true;
    }

    public static class Model implements UnProguard {
    }

    class TeamsServiceAction extends ModelCallback<Model> {

        final SubsTeamsServiceScript script;

        TeamsServiceAction(SubsTeamsServiceScript script, Class<Model> cls) {
            super(cls);
            this.script = script;
        }

        @Override
        protected void onParsed(Model model) {
            PhotoLogger.logDebug(NAME);
            final SubsUiHandler handler = ColSdk.getInstance().getSubsCallback();
            // With no registered handler, the command is logged and otherwise ignored.
            if (handler != null) {
                handler.onSubsDialogShown(script.getActivity());
            }
        }
    }

}
