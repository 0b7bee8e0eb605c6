/*
 * Builds a MTCommandStorageScript.Model from the page's JSON key and value fields and hands it to
 * handleRequest.
 */
package com.zenralor.browone.mtscript;

import org.json.JSONObject;

class StorageCallback extends BaseCommandScript.ModelCallback<MTCommandStorageScript.Model> {
    final MTCommandStorageScript script;

    StorageCallback(MTCommandStorageScript script, Class<MTCommandStorageScript.Model> modelClass) {
        script.super(modelClass);
        this.script = script;
    }

    @Override
    protected void parseJson(String json) {
        // Null JSON ends the command without a reply.
        if (json == null) {
            return ;
        }
        MTCommandStorageScript.Model model = new MTCommandStorageScript.Model();
        // Invalid JSON is ignored and a Model with null key and value is still passed on. Missing
        // fields read as "".
        try {
            JSONObject jsonObject = new JSONObject(json);
            model.key = jsonObject.optString("key");
            model.value = jsonObject.optString("value");
        } catch (Exception ignored) {
            // do nothing.
        }
        onParsed(model);
    }

    @Override
    public void onParsed(MTCommandStorageScript.Model model) {
        script.handleRequest(model);
    }
}
