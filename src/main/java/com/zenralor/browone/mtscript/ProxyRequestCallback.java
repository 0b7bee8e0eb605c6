/*
 * Turns the page's JSON parameters into a MTCommandRequestProxyScript.Model and passes it to the
 * script's handleRequest. Each known key is read with an opt getter, so a missing key becomes "",
 * false or 0.
 */
package com.zenralor.browone.mtscript;

import com.zenralor.browone.utils.BrowserUtils;

import org.json.JSONObject;

class ProxyRequestCallback extends BaseCommandScript.ModelCallback<MTCommandRequestProxyScript.Model> {
    final MTCommandRequestProxyScript script;

    ProxyRequestCallback(MTCommandRequestProxyScript script, Class<MTCommandRequestProxyScript.Model> modelClass) {
        script.super(modelClass);
        this.script = script;
    }

    @Override
    protected void parseJson(String json) {
        // A null payload ends the command here, and handleRequest is never called.
        if (json == null) {
            return ;
        }
        MTCommandRequestProxyScript.Model model = new MTCommandRequestProxyScript.Model();
        // Invalid JSON is swallowed and the default Model, with null strings, false and 0, is
        // still delivered. handleRequest then stops at one of its checks, at the latest the
        // empty-url check.
        try {
            JSONObject jsonObject = new JSONObject(json);
            model.data = jsonObject.optString("data");
            model.url = jsonObject.optString("url");
            model.cache_key = jsonObject.optString("cache_key");
            model.show_loading = jsonObject.optBoolean("show_loading");
            model.show_error = jsonObject.optBoolean("show_error");
            // optString on a nested object returns its JSON text, which unescapeHash parses again.
            // data is handled the same way by parseParams.
            model.headers = jsonObject.optString("headers");
            model.timeoutInterval = jsonObject.optInt("timeoutInterval");
        } catch (Exception ignored) {
            // do nothing.
        }
        onParsed(model);
    }

    @Override
    public void onParsed(MTCommandRequestProxyScript.Model value) {
        BrowserUtils.logDebug("CommonWebView[MTCommandRequestProxyScript]", "onReceiveValue:" + value);
        script.handleRequest(value);
    }
}
