/*
 * Handles the sharePageInfo command. isAvailable hands a SharePageInfoCallback to dispatchParams,
 * which fills a Model with description, image, link and title and asks scriptHandler to show
 * sharing. SharePageInfoListener then posts the outcome back to the page. needsUiThread returns
 * true.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

/**
 * 执行分享请求
 */
public class MTCommandSharePageInfoScript extends BaseCommandScript {
    @SuppressWarnings("WeakerAccess")
    public static final String SHARE_PAGE_INFO = "sharePageInfo";

    public MTCommandSharePageInfoScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    /**
     * 初始化解析
     */
    @Override
    public boolean isAvailable() {
        // 请求分享
        dispatchParams(new SharePageInfoCallback(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        public String description;
        public String image;
        public String link;
        public String title;
    }
}
