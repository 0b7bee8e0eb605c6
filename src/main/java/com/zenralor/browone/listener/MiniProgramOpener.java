/*
 * Holds an openMiniProgram hook whose body ignores its activity, web view and model and makes a
 * single BrowserUtils call with a tag and a message.
 */
package com.zenralor.browone.listener;

import android.app.Activity;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.MTCommandMiniProgramScript;
import com.zenralor.browone.utils.BrowserUtils;

public class MiniProgramOpener {
    public void openMiniProgram(Activity activity, CommonWebView webView, MTCommandMiniProgramScript.Model model) {
        BrowserUtils.e("CommonWebView", "call onOpenWeChatMiniProgram");
    }
}
