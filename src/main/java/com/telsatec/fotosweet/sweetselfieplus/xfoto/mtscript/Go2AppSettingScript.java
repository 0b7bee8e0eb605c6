/*
 * Opens the app's system settings for the hosting activity through AppSettingLauncher when a web
 * page issues this command, then always returns true.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.shortcut.AppSettingLauncher;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;

public class Go2AppSettingScript extends BaseCommandScript {

    public Go2AppSettingScript(Activity activity, CommonWebView webView, Uri url) {
        super(activity, webView, url);
    }

    @Override
    public boolean isAvailable() {
        AppSettingLauncher.getInstance().with(getActivity()).start();
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
