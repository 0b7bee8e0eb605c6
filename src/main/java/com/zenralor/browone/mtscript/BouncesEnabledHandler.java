package com.zenralor.browone.mtscript;

import android.app.Activity;

import com.zenralor.browone.listener.WebBridge;

/**
 * 设置是否允许滚动到 webview 边界
 */
class BouncesEnabledHandler extends BaseCommandScript.ModelCallback<MTCommandBouncesEnabledScript.Model> {
    final MTCommandBouncesEnabledScript owner;

    BouncesEnabledHandler(MTCommandBouncesEnabledScript owner, Class<MTCommandBouncesEnabledScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandBouncesEnabledScript.Model model) {
        Activity activity = owner.getActivity();
        WebBridge bridge = owner.scriptHandler;
        if (bridge != null && activity != null) {
            bridge.setOrientation(activity, model.value);
        }
        owner.loadUrl(owner.buildPostMessageScript());
    }
}
