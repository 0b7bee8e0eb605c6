/*
 * Passes a parsed sharePageInfo Model to scriptHandler.shareContent, in the order image URL,
 * title, description, link. It also supplies a SharePageInfoListener that reports the outcome back
 * to the page through this callback's script.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;

import com.zenralor.browone.utils.BrowserUtils;

class SharePageInfoCallback extends BaseCommandScript.ModelCallback<MTCommandSharePageInfoScript.Model> {
    final MTCommandSharePageInfoScript script;

    SharePageInfoCallback(MTCommandSharePageInfoScript script, Class<MTCommandSharePageInfoScript.Model> modelClass) {
        script.super(modelClass);
        this.script = script;
    }

    @Override
    public void onParsed(MTCommandSharePageInfoScript.Model model) {
        final String shareContent = model.description;
        final String shareImageUrl = model.image;
        final String link = model.link;
        final String shareTitle = model.title;
        BrowserUtils.logDebug("MTScript", "title==" + shareTitle + "==localUri=" + script.getUriDecoded()
                + " shareContent=" + shareContent + " shareImageUrl=" + shareImageUrl
                + " link:" + link);
        Activity activity = script.getActivity();
        // With no scriptHandler or no activity, nothing is shared and no listener is created, so
        // the page gets no reply.
        if (script.scriptHandler != null && activity != null) {
            script.scriptHandler.shareContent(activity, shareImageUrl, shareTitle, shareContent, link, new SharePageInfoListener(this));
        }
    }
}
