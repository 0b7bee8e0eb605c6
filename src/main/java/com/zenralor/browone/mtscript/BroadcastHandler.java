/*
 * Reads the action and data strings from a broadcast request's JSON and passes them to the owning
 * script, which decides whether to send them.
 */
package com.zenralor.browone.mtscript;

import org.json.JSONObject;

/**
 * 发送广播
 */
class BroadcastHandler extends BaseCommandScript.ModelCallback<MTCommandBroadcastScript.Model> {

    final MTCommandBroadcastScript owner;

    BroadcastHandler(MTCommandBroadcastScript owner, Class<MTCommandBroadcastScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    protected void parseJson(String json) {
        // Null input stops here with no reply to the page.
        if (json == null) {
            return;
        }

        MTCommandBroadcastScript.Model model = new MTCommandBroadcastScript.Model();

        try {
            JSONObject object = new JSONObject(json);
            model.action = object.optString("action");
            model.data = object.optString("data");
        } catch (Exception e) {
        }

        // Malformed JSON still dispatches a model whose unread fields are null; optString gives an
        // empty string for a missing key.
        onParsed(model);
    }

    @Override
    public void onParsed(MTCommandBroadcastScript.Model model) {
        owner.sendBroadcast(model);
    }
}
