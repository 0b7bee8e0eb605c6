/*
 * Bridges a web-view command to the share flow. isAvailable passes a ShareHandler to
 * dispatchParams, so the command's parameters arrive as a Model in ShareHandler.onParsed, which
 * picks the share target. The activity is kept in a package-visible field because the share
 * classes reach through it for context, progress UI and intents.
 */
package com.elrovio.referral;

import android.net.Uri;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;

public class MTReferral extends BaseCommandScript {
    OneSweet4Activity activity;

    public MTReferral(OneSweet4Activity activity, CommonWebView webView, Uri readFromUri) {
        super(activity, webView, readFromUri);
        this.activity = activity;
        this.scriptHandler = webView.getMTCommandScriptListener();
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ShareHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        //文字
        public String description;
        //图像
        public String image;
        //链接
        public String link;
        //平台
        public String platform;
        //标题
        public String title;
    }
}
