// Stand-in for the app-wall ad SDK (not served by any registry): the SDK's global state: the app context, package and app id.
package com.ixvevel.sweetselfie.base.controller;

import android.content.Context;

public class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    private volatile Context context;
    private volatile String appId = "";

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public String getAppId() {
        return appId;
    }
}
