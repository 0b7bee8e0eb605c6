/*
 * Handles the page's link command, which opens a URL inside the app through the script handler's
 * openPage or in an external app through an ACTION_VIEW intent. After dispatching it replies to
 * the page: a result code when a local page was requested but the URL is not a local file,
 * otherwise the post-message script.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.util.io.FileUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

import java.util.HashMap;

/**
 * 统一脚本：业务的跳转,包括内部跳转H5和跳转第三方
 */
public class MTCommandOpenWebViewScript extends BaseCommandScript {
    public static final String COMMAND_NAME = "link";
    private static final int TYPE_IN_APP = 1;
    private static final int TYPE_EXTERNAL = 2;

    public MTCommandOpenWebViewScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ModelCallback<Model>(Model.class) {
            @Override
            public void onParsed(Model model) {
                handleModel(model);
            }
        });
        return true;
    }

    protected void handleModel(Model model) {
        String url = model.url;
        int type = model.type;

        // Any type other than 1 or 2, such as 0 when the field is absent, falls back to in-app
        // opening.
        if (type != TYPE_IN_APP && type != TYPE_EXTERNAL) {
            type = TYPE_IN_APP;
        }

        switch (type) {
            case TYPE_IN_APP:
                ScriptFlags scriptFlags = new ScriptFlags();
                // The share-button and header flags are carried to openPage in ScriptFlags, with
                // hideHeader stored in the visible field.
                scriptFlags.enabled = model.show_shareButton;
                scriptFlags.visible = model.hideHeader;
                openPage(model.islocal, url, toJson2(model.data), scriptFlags);
                break;
            case TYPE_EXTERNAL:
                Activity activity = getActivity();
                if (activity != null && !TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // If no app can handle the URL the exception is caught, and the reply
                        // below is still sent.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // This check runs for both types, so an external link with islocal set and a non-local URL
        // also gets the 110 result code.
        if (model.islocal && !FileUtils.isLocalFile(model.url)) {
            loadUrl(JavaScriptFactory.buildResultCodeScript(getHandler(), 110));
        } else {
            loadUrl(buildPostMessageScript());
        }
    }

    public void openPage(boolean islocal, String url, String data, ScriptFlags scriptFlags) {
        Activity activity = getActivity();
        // Without a script handler or an activity the request is dropped silently.
        if (scriptHandler != null && activity != null) {
            scriptHandler.openPage(activity, islocal, url, data, scriptFlags);
        }
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    public static class Model implements UnProguard {
        //网页的地址
        public String url;
        //打开方式 1.应用内打开 2.外部打开
        public int type;
        // 是否展示分享按钮 用于透传到打开网页脚本
        public boolean show_shareButton;
        // 是否隐藏头部 用于透传到打开网页脚本
        public boolean hideHeader;
        // 是否是本地的H5
        public boolean islocal;

        public HashMap data;
    }
}
