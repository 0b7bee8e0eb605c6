/*
 * Web command named "customerService" with an empty Model; isAvailable passes a
 * CustomerServiceHandler to dispatchParams and reports true.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;

public class CustomerServiceScript extends BaseCommandScript {
    public CustomerServiceScript(Activity activity, CommonWebView webView, Uri scheme) {
        super(activity, webView, scheme);
    }

    public static final String NAME = "customerService";

    /**
     * No fields, since the command takes no parameters from the page.
     */
    public static class Model implements UnProguard {

    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new CustomerServiceHandler(this, Model.class));
        return true;
    }

    /**
     * Returns true, marking this command for the UI thread.
     */
    @Override
    public boolean needsUiThread() {
        return true;
    }
}
